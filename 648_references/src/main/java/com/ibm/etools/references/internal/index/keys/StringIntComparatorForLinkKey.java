/*
 * Orders in-memory string-int link keys by their char arrays and then their int, skipping the
 * string comparison when both keys are pooled and share a string id.
 */
package com.ibm.etools.references.internal.index.keys;

import java.util.Comparator;

/**
 * Faster comparison than the general one that uses the KeyInfo
 */
public class StringIntComparatorForLinkKey implements Comparator<AbstractStringIntLinkKey> {

	public int compare(AbstractStringIntLinkKey k1, AbstractStringIntLinkKey k2) {
		AbstractStringIntLinkKey key1 = k1;
		AbstractStringIntLinkKey key2 = k2;
		
		if (key1.isPooled() && key2.isPooled()) {
			// Equal pool ids mean the same stored string, so only the ints can differ.
			if (key1.getPooledStringId() == key2.getPooledStringId()) {
				// Only compare ints
				int compareTo = compareInts(key1.getInt(), key2.getInt());
				return compareTo;
			}
		}

		int k1size = key1.getString().length;
		int k2size = key2.getString().length;
		int compareTo = KeyUtil.compareStrings(key1.getString(), k1size, key2.getString(), k2size);
		if (compareTo == 0) {
			compareTo = compareInts(key1.getInt(), key2.getInt());
		}
		return compareTo;
	}

	/**
	 * Unlike plain int order, -1 ranks below everything, even Integer.MIN_VALUE: compareInts(-1,
	 * Integer.MIN_VALUE) gives -1.
	 */
	public int compareInts(int key1, int key2) {
		int k1int = key1;
		int k2int = key2;

		// -1 sorts before every other value
		if (k1int == -1 && k2int != -1) {
			return -1;
		}
		else if (k1int == -1 && k2int == -1) {
			return 0;
		}
		else if (k1int != -1 && k2int == -1) {
			return 1;
		}
		return k1int < k2int ? -1 : k1int == k2int ? 0 : 1;
	}
}
