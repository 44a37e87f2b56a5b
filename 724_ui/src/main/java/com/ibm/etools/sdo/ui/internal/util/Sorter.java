package com.ibm.etools.sdo.ui.internal.util;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Sorts arrays of viewer elements in the order a subclass defines.
 */
public abstract class Sorter {

	/**
	 * Returns a sorted copy of the elements; the array given is left as it is.
	 */
	public Object[] sort(Object[] elements) {
		Object[] sorted = (Object[]) elements.clone();
		Arrays.sort(sorted, new Comparator() {
			public int compare(Object o1, Object o2) {
				return Sorter.this.compare(o1, o2);
			}
		});
		return sorted;
	}

	/**
	 * Negative, zero or positive as the first element goes before, with or after the second.
	 */
	protected abstract int compare(Object o1, Object o2);
}
