/*
 * Puts the company short name and tracking number into a raw Map and sends them as GET parameters
 * to ConstValue.QUERY_URL through HttpRequester. The URL is read on every call, so changing it
 * takes effect on the next query.
 */
package util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the tracking server at ConstValue.QUERY_URL for the trace of one parcel.
 */
public class HttpClient {

	/**
	 * Returns the server's reply, or null when the request fails.
	 */
	public static String sendQueryRequest(String companyLittleName, String number) {
		Map parameters = new HashMap();
		parameters.put("company", companyLittleName);
		parameters.put("number", number);
		try {
			HttpResponser response = new HttpRequester().sendGet(ConstValue.QUERY_URL, parameters);
			// A reply object whose content is null also gives null, so callers cannot tell it from
			// a failed request.
			return response == null ? null : response.content;
		} catch (IOException e) {
			return null;
		}
	}
}
