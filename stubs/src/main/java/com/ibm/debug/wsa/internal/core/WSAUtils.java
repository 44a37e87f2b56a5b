// Stand-in for the maker's application server debug adapter (com.ibm.debug.wsa, part of its
// server tools), which no registry serves. Its helpers: splitting a stored preference list.
package com.ibm.debug.wsa.internal.core;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class WSAUtils {

	/** The non-empty, trimmed items of a list stored as one string with the given separator. */
	public static List listFromString(String list, char separator) {
		List result = new ArrayList();
		if (list == null) {
			return result;
		}
		StringTokenizer tokens = new StringTokenizer(list, String.valueOf(separator));
		while (tokens.hasMoreTokens()) {
			String item = tokens.nextToken().trim();
			if (item.length() > 0) {
				result.add(item);
			}
		}
		return result;
	}
}
