/*
 * Sends an HTTP GET or POST with HttpURLConnection and gathers the reply into an HttpResponser.
 * Every public send method funnels into send. For GET, send appends the parameters as a query
 * string; for POST, it writes them as the body; in both cases it adds any request properties as
 * headers. makeContent then reads the body and copies URL and connection details. A connect or
 * write failure propagates from send as IOException, while a failure reading the reply makes
 * makeContent return null, so callers must handle both.
 */
package util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class HttpRequester {
	/**
	 * Charset used to decode replies whose Content-Type has no charset parameter; starts as the
	 * platform default and can be changed through the setter for later requests.
	 */
	private String defaultContentEncoding;

	public HttpRequester() {
		this.defaultContentEncoding = Charset.defaultCharset().name();
	}

	private HttpResponser send(String urlString, String method,
			Map parameters, Map properties) throws IOException {
		HttpURLConnection urlConnection = null;
		
		if (method.equalsIgnoreCase("GET") && parameters != null) {
			StringBuffer param = new StringBuffer();
			for (Iterator iter = parameters.keySet().iterator(); iter.hasNext();) {
				String key = (String) iter.next();
				param.append(param.length() == 0 ? "?" : "&").append(key).append("=")
						.append(URLEncoder.encode(String.valueOf(parameters.get(key)), "UTF-8"));
			}
			urlString += param;
		}
		
		URL url = new URL(urlString);
		urlConnection = (HttpURLConnection) url.openConnection();
		
		// Only the connect timeout is set, at 20 seconds; the read timeout stays at the
		// connection's default.
		urlConnection.setConnectTimeout(20000);
		urlConnection.setRequestMethod(method);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);
		urlConnection.setUseCaches(false);
		
		if (properties != null)
			for (Iterator iter = properties.keySet().iterator(); iter.hasNext();) {
				String key = (String) iter.next();
				urlConnection.addRequestProperty(key, String.valueOf(properties.get(key)));
			}

		// The body must be written before makeContent reads the input stream, because the output
		// side cannot be written once the response is read. Each pair is prefixed with "&", so
		// {a=1, b=2} is sent as "&a=1&b=2", in map iteration order, with each value URL-encoded
		// as UTF-8.
		if (method.equalsIgnoreCase("POST") && parameters != null) {
			StringBuffer param = new StringBuffer();
			for (Iterator iter = parameters.keySet().iterator(); iter.hasNext();) {
				String key = (String) iter.next();
				param.append("&").append(key).append("=")
						.append(URLEncoder.encode(String.valueOf(parameters.get(key)), "UTF-8"));
			}
			OutputStream outputStream = urlConnection.getOutputStream();
			outputStream.write(param.toString().getBytes());
			outputStream.flush();
			outputStream.close();
		}

		return makeContent(urlString, urlConnection);
	}

	private HttpResponser makeContent(String urlString,
			HttpURLConnection urlConnection) throws IOException {
		HttpResponser response = new HttpResponser();
		try {
			// getInputStream throws for error statuses such as 404, so those replies come back as
			// null rather than as a response carrying their code.
			InputStream in = urlConnection.getInputStream();
			// The charset is the Content-Type's charset parameter. Content-Encoding names a
			// compression such as gzip, not a charset.
			String contentType = urlConnection.getContentType();
			int charsetAt = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
			// For a Content-Type of text/html; charset="UTF-8", the text after charset= is cut at
			// the next semicolon and stripped of quotes and spaces, giving UTF-8.
			String encoding = charsetAt < 0 ? this.defaultContentEncoding
					: contentType.substring(charsetAt + 8).split(";")[0].replace("\"", "").trim();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, encoding));
			response.contentCollection = new Vector<String>();
			StringBuffer temp = new StringBuffer();
			String line = reader.readLine();
			while (line != null) {
				response.contentCollection.add(line);
				// In content, every line, the last included, ends with CRLF, while
				// contentCollection keeps the lines without terminators.
				temp.append(line).append("\r\n");
				line = reader.readLine();
			}

			// For GET this is the URL with the appended query string, since send rebuilt
			// urlString.
			response.urlString = urlString;

			response.defaultPort = Integer.valueOf(urlConnection.getURL().getDefaultPort());
			response.file = urlConnection.getURL().getFile();
			response.host = urlConnection.getURL().getHost();
			response.path = urlConnection.getURL().getPath();
			// getPort gives -1 when the URL names no port; defaultPort then holds the protocol's
			// port, such as 80 for http.
			response.port = Integer.valueOf(urlConnection.getURL().getPort());
			response.protocol = urlConnection.getURL().getProtocol();
			response.query = urlConnection.getURL().getQuery();
			response.ref = urlConnection.getURL().getRef();
			response.userInfo = urlConnection.getURL().getUserInfo();

			response.content = temp.toString();
			response.contentEncoding = encoding;

			response.code = Integer.valueOf(urlConnection.getResponseCode());
			response.message = urlConnection.getResponseMessage();
			response.contentType = urlConnection.getContentType();
			response.method = urlConnection.getRequestMethod();
			response.connectTimeout = Integer.valueOf(urlConnection.getConnectTimeout());
			response.readTimeout = Integer.valueOf(urlConnection.getReadTimeout());
			
			return response;
		} catch (IOException e) {
			return null;
		} finally {
			// The finally block disconnects on both the success and the null path.
			if (urlConnection != null)
				urlConnection.disconnect();
		}
	}

	public HttpResponser sendGet(String urlString, Map parameters) throws IOException {
		return send(urlString, "GET", parameters, null);
	}

	public HttpResponser sendGet(String urlString, Map parameters,
			Map properties) throws IOException {
		return send(urlString, "GET", parameters, properties);
	}

	public HttpResponser sendGet(String urlString) throws IOException {
		return send(urlString, "GET", null, null);
	}

	public HttpResponser sendPost(String urlString, Map parameters) throws IOException {
		return send(urlString, "POST", parameters, null);
	}

	public HttpResponser sendPost(String urlString, Map parameters,
			Map properties) throws IOException {
		return send(urlString, "POST", parameters, properties);
	}

	public HttpResponser sendPost(String urlString) throws IOException {
		return send(urlString, "POST", null, null);
	}

	public String getDefaultContentEncoding() {
		return this.defaultContentEncoding;
	}

	public void setDefaultContentEncoding(String defaultContentEncoding) {
		this.defaultContentEncoding = defaultContentEncoding;
	}
}
