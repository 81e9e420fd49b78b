/*
 * Carries one HTTP reply as public, mutable fields with no behaviour of its own. The boxed Integer
 * fields stay null until something assigns them.
 */
package util;

import java.util.Vector;

/**
 * Plain field holder for one reply, filled by HttpRequester.
 */
public class HttpResponser {
	public String urlString;
	public Integer defaultPort;
	public String file;
	public String host;
	public String path;
	public Integer port;
	public String protocol;
	public String query;
	public String ref;
	public String userInfo;
	public String contentEncoding;
	/**
	 * HttpClient reads only this field, and a null here reaches its callers as a failed query.
	 */
	public String content;
	public String contentType;
	public Integer code;
	public String message;
	public String method;
	public Integer connectTimeout;
	public Integer readTimeout;
	public Vector<String> contentCollection;
}
