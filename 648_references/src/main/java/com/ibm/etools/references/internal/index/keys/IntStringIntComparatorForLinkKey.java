/*
 * Orders decoded int-string-int keys, pooled or not, by the first int, then the string, then the
 * second int. Null keys come first, and -1 ranks below every other int.
 */
package com.ibm.etools.references.internal.index.keys;

import java.util.Comparator;

public class IntStringIntComparatorForLinkKey implements Comparator<AbstractIntStringPathIntKey> {

    @Override
    public int compare(AbstractIntStringPathIntKey k1, AbstractIntStringPathIntKey k2) {
        if (k1 == null && k2 != null) {
            return -1;
        }
        if (k1 != null && k2 == null) {
            return 1;
        }
        if (k1 == null && k2 == null) {
            return 0;
        }
        AbstractIntStringPathIntKey key1 = k1;
        AbstractIntStringPathIntKey key2 = k2;
        int compareTo = compareInts(key1.getInt1(), key2.getInt1());
        if (compareTo == 0) {
            // When both keys hold the same pool id, both getString calls would read the same pool
            // entry. The fetch is therefore skipped and only the second ints decide.
            if(key1.isPooled() && key2.isPooled() && key1.getPooledStringId() == key2.getPooledStringId()){
                compareTo = compareInts(key1.getInt2(), key2.getInt2());
                return compareTo;
            }
            char[] s1 = key1.getString();
            char[] s2 = key2.getString();
            compareTo = KeyUtil.compareStrings(s1, s2);
            if (compareTo == 0) {
                compareTo = compareInts(key1.getInt2(), key2.getInt2());
            }
        }
        return compareTo;
    }

    public int compareInts(int key1, int key2) {
        int k1int = key1;
        int k2int = key2;
        // -1 is handled first so it ranks lowest, even against Integer.MIN_VALUE: compareInts(-1,
        // -5) gives -1 although -1 > -5. Other values keep natural order.
        if (k1int == -1 && k2int != -1) {
            return -1;
        }
        if (k1int == -1 && k2int == -1) {
            return 0;
        }
        if (k1int != -1 && k2int == -1) {
            return 1;
        }
        return k1int < k2int ? -1 : k1int == k2int ? 0 : 1;
    }
}
