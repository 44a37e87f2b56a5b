/*
 * Object-level counterpart of the string-plus-two-ints byte ordering, working on IntStringIntKey
 * fields instead of bytes. It compares the string first, then id1, then id2, with -1 lowest in
 * each int step. Any pair where either key is not an IntStringIntKey gives -1, whatever the
 * argument order.
 */
package com.ibm.etools.references.internal.index.keys;

import java.util.Comparator;

public class StringIntIntComparatorForLinkKey implements Comparator<LinkKey> {
    public StringIntIntComparatorForLinkKey() {
    }

    public int compare(LinkKey k1, LinkKey k2) {
        if ((k1 instanceof IntStringIntKey)
                && (k2 instanceof IntStringIntKey)) {
            IntStringIntKey key1 = (IntStringIntKey) k1;
            IntStringIntKey key2 = (IntStringIntKey) k2;

            // The lengths are only passed through; neither helper uses them in its result.
            int k1size = key1.stringValue.length();
            int k2size = key2.stringValue.length();

            int compareTo = compareStrings(key1.stringValue, k1size,
                    key2.stringValue, k2size);

            if (compareTo == 0) {
                compareTo = compareInts(key1.id1, k1size,
                        key2.id1, k1size);
                if (compareTo == 0) {
                    compareTo = compareInts(key1.id2, k1size,
                            key2.id2, k2size);
                }
            }
            return compareTo;
        }
        return -1;
    }

    /**
     * String.compareTo returns the difference of the first differing UTF-16 chars, else the length
     * difference, which matches the byte comparator's char loop.
     */
    public int compareStrings(String key1, int k1size, String key2, int k2size) {

        return key1.compareTo(key2);
    }

    /**
     * -1 ranks below all other ints and two -1s tie; any other pair compares signed.
     */
    public int compareInts(int key1, int k1size, int key2, int k2size) {
        int k1int = key1;
        int k2int = key2;

        if (k1int == -1 && k2int != -1) {
            return -1;
        } else if (k1int == -1 && k2int == -1) {
            return 0;
        } else if (k1int != -1 && k2int == -1) {
            return 1;
        } else {
            return (k1int < k2int) ? -1 : ((k1int == k2int) ? 0 : 1);
        }
    }


}
