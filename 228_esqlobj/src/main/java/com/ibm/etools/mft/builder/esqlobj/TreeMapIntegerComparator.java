/*
 * Written for this build: orders the linker's schema constants by their Integer start offsets.
 */
package com.ibm.etools.mft.builder.esqlobj;

import java.util.Comparator;

public class TreeMapIntegerComparator implements Comparator<Object> {

	public int compare(Object a, Object b) {
		return ((Integer) a).compareTo((Integer) b);
	}
}
