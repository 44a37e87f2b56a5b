package com.ibm.etools.iwd.core.internal.util;

import java.util.Comparator;

/**
 * Orders version strings segment by segment, numerically where possible, with null sorted last.
 */
public class IWDVersionComparator implements Comparator<Object> {

	/**
	 * Gets the singleton instance of the version comparator.
	 *
	 * @return The singleton instance.
	 */
	public static Comparator<Object> singleton() {
		// Lazy init without synchronization; concurrent first calls may each create an instance,
		// which is harmless because the comparator holds no state.
		if(singleton_ == null) {
			singleton_ = new IWDVersionComparator();
		}
		return singleton_;
	}

	// The singleton instance.
	private static IWDVersionComparator singleton_;

	// Constant that defines the version separator token.
	private static final String VERSION_SEPARATOR = "\\."; //$NON-NLS-1$

	/*
	 * @see java.util.Comparator#compare(Object, Object)
	 */
	public int compare(Object left, Object right) {
		if( left == null && right == null ) {
			return 0;
		}

		// Nulls sort after any non-null value.
		if( left == null ) {
			return 1;
		}

		if( right == null ) {
			return -1;
		}

		String[] v1 = left.toString().split(VERSION_SEPARATOR);
		String[] v2 = right.toString().split(VERSION_SEPARATOR);
		int v1l = v1.length;
		int v2l = v2.length;
		int c;
		int size = Math.min(v1l, v2l);

		for( int i = 0; i < size; i++ ) {
			try {
				double d1 = Double.parseDouble(v1[i]);
				double d2 = Double.parseDouble(v2[i]);

				// Numeric comparison makes "10" come after "9" where a text comparison would not.
				c = Double.compare(d1, d2);

				if( c != 0 ) {
					return c;
				}
			}
			catch( NumberFormatException e ) {
				// Do nothing. Parsing failed so we will use text comparator instead.
			}

			// Also reached when numbers compare equal, so "1.0" and "1.00" still differ here by
			// text, "1.0" coming first.
			c = v1[i].compareTo(v2[i]);

			if( c != 0 ) {
				return c;
			}
		}

		// When the shared segments are equal, the version with more segments is greater: "1.0.1"
		// comes after "1.0".
		if( v1l == v2l ) {
			return 0;
		}

		if( v1l > v2l ) {
			return 1;
		}

		return -1;
	}
}
