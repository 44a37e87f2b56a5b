package com.ibm.etools.iwd.core.internal.servercom;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an HTTP response:  response code, content, content type and header fields.
 */
public class HTTPResponse {
	
	/** The HTTP response code. */
	private final int responseCode;
	
	/** The content of the HTTP response.
	 * May be null; the getter returns the empty string in that case. */
	private final String content;
	
	/** The content-type of the response.<br>
	 * Some examples: text/plain; charset=latin1<br>
	 *                application/json;charset=utf-8<br> */
	private final String contentType;
	
	/** The Map of response header fields */
	private final Map<String,List<String>> responseHeaderFields;

	/** Constructor; the values are stored as given. */
	public HTTPResponse (int responseCodeNum, String contentString,
			String contentTypeString, Map<String,List<String>> responseHeaderFieldList) {
		responseCode = responseCodeNum;
		content = contentString;
		contentType = contentTypeString;
		// The header map is stored as given, not copied, so later changes by the caller show
		// through this response.
		responseHeaderFields = responseHeaderFieldList;
	}

	/** Constructor useful for special error purposes; uses empty content,
	 *  no content type and no header fields. */
	public HTTPResponse (int responseCodeNum) {
		responseCode = responseCodeNum;
		content = "";
		contentType = null;
		// Starts with an empty map rather than null, so callers may read the headers without a
		// null check.
		responseHeaderFields = new HashMap<String,List<String>>();
	}
	
	public int getResponseCode() {
		return responseCode;
	}
	
	public String getContent() {
		// A null content is reported as the empty string, so callers never receive null here.
		return (content != null) ? content : "";
	}

	public String getContentType() {
		// As with content, a missing content type is returned as the empty string.
		return (contentType != null) ? contentType : "";
	}

	/** Returns true if the {@code responseCode} is equal to 200 or 201 */
	public boolean  isGood() {
		// Only 200 and 201 count as good. Other 2xx codes, such as 204, return false.
		if ((responseCode != 200) && (responseCode != 201)) {
			return false;
		}
		return true;
	}
	
}
