/*
 * Object-level counterpart of StringIntPairComparator for StringIntLinkKey values. It compares
 * stringValue with String.compareTo, then intValue with -1 below every other int. If either key is
 * not a StringIntLinkKey the result is -1, whatever the argument order, and the length arguments
 * pass through unused.
 */
package com.ibm.etools.references.internal.index.keys;

import java.util.Comparator;

public class StringIntPairComparatorForLinkKey implements Comparator<LinkKey> {
    public StringIntPairComparatorForLinkKey() {
    }

    public int compare(LinkKey k1, LinkKey k2) {
        if ((k1 instanceof StringIntLinkKey)
                && (k2 instanceof StringIntLinkKey)) {
            StringIntLinkKey key1 = (StringIntLinkKey) k1;
            StringIntLinkKey key2 = (StringIntLinkKey) k2;

            int k1size = key1.stringValue.length();
            int k2size = key2.stringValue.length();

            int compareTo = compareStrings(key1.stringValue, k1size,
                    key2.stringValue, k2size);

            if (compareTo == 0) {
                compareTo = compareInts(key1.intValue, k1size,
                        key2.intValue, k2size);
            }
            return compareTo;
        }
        return -1;
    }

    public int compareStrings(String key1, int k1size, String key2, int k2size) {

        // Same ordering as the byte loop: the difference of the first differing chars, else the
        // length difference, e.g. "ab" against "abc" gives -1.
        return key1.compareTo(key2);
    }

    public int compareInts(int key1, int k1size, int key2, int k2size) {
        int k1int = key1;
        int k2int = key2;

        // -1 ranks below even Integer.MIN_VALUE and two -1s tie; other values compare signed, e.g.
        // -5 against -1 gives 1.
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
