/*
 * Gives the same order as BooleanIntComparator, false before true and then ascending int, but
 * reads the values from BooleanIntLinkKey objects and also accepts null keys.
 */
package com.ibm.etools.references.internal.index.keys;

import java.util.Comparator;

public class BooleanIntComparatorForLinkKey implements Comparator<BooleanIntLinkKey> {
	@Override
	public int compare(BooleanIntLinkKey key1, BooleanIntLinkKey key2) {
		
		// null check
		if (key1 == null && key2 != null) {
			// A null key sorts before any non-null key, and two nulls compare equal.
			return -1;
		} else if (key1 != null && key2 == null) {
			return 1;
		} else if (key1 == null && key2 == null) {
			return 0;
		}

		boolean k1BoolVal = key1.getBoolVal();
		boolean k2BoolVal = key2.getBoolVal();

		if (k1BoolVal == k2BoolVal) {
			// same boolean, do int compare
			int k1IntVal = key1.getIntVal();
			int k2IntVal = key2.getIntVal();

			return k1IntVal < k2IntVal ? -1 : (k1IntVal == k2IntVal ? 0 : 1);
		}
		// false < true
		return k1BoolVal == k2BoolVal ? 0 : (k2BoolVal ? 1 : -1);
	}
}
