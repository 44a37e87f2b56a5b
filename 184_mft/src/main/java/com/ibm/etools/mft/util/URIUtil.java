package com.ibm.etools.mft.util;

import org.eclipse.emf.common.util.URI;

/**
 * URI string helpers.
 */
public class URIUtil {

	/** The string with its %XX escapes decoded (e.g. "a%20b" gives "a b"). */
	public static String unescapeURIString(String uriString) {
		return uriString == null ? null : URI.decode(uriString);
	}
}
