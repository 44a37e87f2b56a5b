package com.ibm.etools.webtools.library.core;

/**
 * Web library helpers (written for the build: the common web library model is in no part; only
 * the member its callers use).
 */
public class LibraryUtil {

	private LibraryUtil() {
	}

	/**
	 * Compares two dotted version strings ("7.0.1" against "7.0") number by number, a missing
	 * number counting as 0; a part that is not a number is compared as text. Negative, zero or
	 * positive as the first version is lower than, equal to or higher than the second; a null
	 * version is lower than any other.
	 */
	public static int compareVersions(String first, String second) {
		if (first == null || second == null)
			return first == null ? (second == null ? 0 : -1) : 1;
		String[] a = first.trim().split("\\."); //$NON-NLS-1$
		String[] b = second.trim().split("\\."); //$NON-NLS-1$
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			String x = i < a.length ? a[i] : "0"; //$NON-NLS-1$
			String y = i < b.length ? b[i] : "0"; //$NON-NLS-1$
			int c;
			try {
				c = Integer.valueOf(x).compareTo(Integer.valueOf(y));
			} catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0)
				return c;
		}
		return 0;
	}
}
