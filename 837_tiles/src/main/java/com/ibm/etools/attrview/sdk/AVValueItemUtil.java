/*
 * Static helpers that map AVValueItem arrays to display strings, values and indices. Each helper
 * accepts a null array and null entries.
 */
package com.ibm.etools.attrview.sdk;

/** Attributes view framework: helpers over lists of choices. */
public class AVValueItemUtil {
	protected AVValueItemUtil() {
	}

	public static String[] getDisplayStrings(AVValueItem[] items) {
		// A null list gives an empty array here, but null from getValues. Null entries or null
		// texts become "", so the result lines up index for index with items.
		if (items == null)
			return new String[0];
		String[] result = new String[items.length];
		for (int i = 0; i < items.length; i++)
			result[i] = items[i] != null && items[i].getDisplayString() != null ? items[i].getDisplayString() : ""; //$NON-NLS-1$
		return result;
	}

	public static String[] getValues(AVValueItem[] items) {
		if (items == null)
			return null;
		String[] result = new String[items.length];
		for (int i = 0; i < items.length; i++)
			result[i] = items[i] != null ? items[i].getValue() : null;
		return result;
	}

	/** the index of the first item matching value, -1 when none does */
	public static int getItemIndexByValue(AVValueItem[] items, String value) {
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				// Whether value matches is left to each item's matches, including any rule about
				// case or about a null value.
				if (items[i] != null && items[i].matches(value))
					return i;
			}
		}
		return -1;
	}

	public static int getItemIndexByDisplayString(AVValueItem[] items, String text) {
		// Display strings are compared exactly, and a null text finds nothing.
		if (items != null && text != null) {
			for (int i = 0; i < items.length; i++) {
				if (items[i] != null && text.equals(items[i].getDisplayString()))
					return i;
			}
		}
		return -1;
	}

	public static String getValue(AVValueItem[] items, int index) {
		// Returns null for a null list, an index out of range such as -1, or a null entry.
		return items != null && 0 <= index && index < items.length && items[index] != null ? items[index].getValue() : null;
	}
}
