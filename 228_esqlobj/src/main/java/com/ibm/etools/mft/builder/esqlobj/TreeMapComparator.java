/*
 * Written for this build: orders the linker's symbol tables by their keys, source offsets held as
 * decimal strings (negative for unparsable symbols), numerically; keys that are not numbers come
 * after the numbers, in string order.
 */
package com.ibm.etools.mft.builder.esqlobj;

import java.util.Comparator;

public class TreeMapComparator implements Comparator<String> {

	public int compare(String a, String b) {
		Long x = parse(a);
		Long y = parse(b);
		if (x != null && y != null) return x.compareTo(y);
		if (x != null) return -1;
		if (y != null) return 1;
		return a.compareTo(b);
	}

	private static Long parse(String s) {
		try {
			return Long.valueOf(s.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}
}
