package com.ibm.etools.portal.internal.utils;

import com.ibm.etools.portal.internal.model.commands.CommandUtil;

import java.util.Comparator;

/**
 * Written for the build (in no part): orders topology objects (pages, labels, containers, windows)
 * by their numeric "ordinal" parameter; objects without a numeric ordinal come last, in list order.
 */
public class OrdinalComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		return Long.compare(ordinal(o1), ordinal(o2));
	}

	private static long ordinal(Object o) {
		try {
			return Long.parseLong(CommandUtil.getOrdinal(o).trim());
		} catch (RuntimeException e) {
			return Long.MAX_VALUE;
		}
	}
}
