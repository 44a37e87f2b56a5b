package com.ibm.etools.references.internal.util;

/**
 * Small helpers.
 */
public final class Util {

	private Util() {
	}

	/**
	 * @return <code>true</code> when both are <code>null</code> or equal
	 */
	public static boolean isEqualOrBothNull(Object a, Object b) {
		if (a == null) {
			return b == null;
		}
		return a.equals(b);
	}
}
