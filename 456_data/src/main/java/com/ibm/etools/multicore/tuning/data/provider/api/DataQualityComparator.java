package com.ibm.etools.multicore.tuning.data.provider.api;

/** Ranks values that several data sources supply for one field, so the better one is kept. */
public final class DataQualityComparator {
	private DataQualityComparator() {}

	/**
	 * Compares two names of one thing: negative when the second is the better one. A missing or empty name
	 * is worst; a placeholder (a bare number or a bracketed name such as "[kernel]") is better than none;
	 * between real names, the longer (a full path rather than its last segment) is better.
	 */
	public static int compareName(String current, String provided) {
		int q1 = quality(current);
		int q2 = quality(provided);
		if (q1 != q2) {
			return q1 - q2;
		}
		return q1 == 0 ? 0 : current.length() - provided.length();
	}

	private static int quality(String name) {
		if (name == null || name.trim().length() == 0) {
			return 0;
		}
		String n = name.trim();
		if (n.startsWith("[") || n.matches("\\d+")) { //$NON-NLS-1$ //$NON-NLS-2$
			return 1;
		}
		return 2;
	}
}
