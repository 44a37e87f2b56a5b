package com.ibm.etools.attrview.utils;

/**
 * Attributes view framework: string helpers of the attribute pages, parts and data (null-safe
 * comparisons, membership in a list of names, display formatting of a text value).
 */
public class StringUtil {
	protected StringUtil() {
	}

	/** Whether data holds key (case-sensitive); false when either is null. */
	public static boolean belongsTo(String key, String[] data) {
		if (key != null && data != null) {
			for (int i = 0; i < data.length; i++) {
				if (key.equals(data[i]))
					return true;
			}
		}
		return false;
	}

	/** Whether data holds key, ignoring case; false when either is null. */
	public static boolean belongsToIgnoreCase(String key, String[] data) {
		if (key != null && data != null) {
			for (int i = 0; i < data.length; i++) {
				if (key.equalsIgnoreCase(data[i]))
					return true;
			}
		}
		return false;
	}

	/** Whether names holds name, ignoring case (a selection hint among an element's hints). */
	public static boolean containsIgnoreCase(String name, String[] names) {
		return belongsToIgnoreCase(name, names);
	}

	/** Equal strings, two nulls counting as equal. */
	public static boolean compare(String a, String b) {
		if (a == null && b == null)
			return true;
		if (a == null || b == null)
			return false;
		return a.equals(b);
	}

	/** Equal arrays of equal strings in the same order, two nulls counting as equal. */
	public static boolean compare(String[] a, String[] b) {
		if (a == null || b == null)
			return a == b;
		if (a.length != b.length)
			return false;
		for (int i = 0; i < a.length; i++) {
			if (!compare(a[i], b[i]))
				return false;
		}
		return true;
	}

	/** Equal strings ignoring case, two nulls counting as equal. */
	public static boolean compareIgnoreCase(String a, String b) {
		if (a == null && b == null)
			return true;
		if (a == null || b == null)
			return false;
		return a.equalsIgnoreCase(b);
	}

	/** Whether text holds a character other than white space; false for null. */
	public static boolean hasNonWhitespace(String text) {
		if (text != null) {
			for (int i = 0; i < text.length(); i++) {
				if (!Character.isWhitespace(text.charAt(i)))
					return true;
			}
		}
		return false;
	}

	/**
	 * A text value as one display line: each run of white space (line breaks, tabs, spaces) becomes
	 * one space, and leading and trailing white space goes. null stays null.
	 */
	public static String formatText(String text) {
		if (text == null)
			return null;
		StringBuffer buf = new StringBuffer(text.length());
		boolean space = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.isWhitespace(c)) {
				space = buf.length() > 0;
			} else {
				if (space)
					buf.append(' ');
				buf.append(c);
				space = false;
			}
		}
		return buf.toString();
	}
}
