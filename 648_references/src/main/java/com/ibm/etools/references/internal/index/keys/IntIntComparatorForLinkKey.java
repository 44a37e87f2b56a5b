/*
 * Orders decoded two-int keys by the first int, then the second, with null keys placed before all
 * others.
 */
package com.ibm.etools.references.internal.index.keys;

import java.util.Comparator;

public class IntIntComparatorForLinkKey implements Comparator<IntIntLinkKey> {

    @Override
    public int compare(IntIntLinkKey k1, IntIntLinkKey k2) {
        if (k1 == null && k2 != null) {
            return -1;
        }
        if (k1 != null && k2 == null) {
            return 1;
        }
        if (k1 == null && k2 == null) {
            return 0;
        }
        IntIntLinkKey key1 = k1;
        IntIntLinkKey key2 = k2;
        
        int k1id1 = key1.getInt1();
        int k2id1 = key2.getInt1();
        // Example: (3,9) against (3,2) ties on 3, and 9 > 2 gives 1. (3,9) against (5,0) gives -1
        // without looking at the second ints.
        if (k1id1 == k2id1) {
            int k1id2 = key1.getInt2();
            int k2id2 = key2.getInt2();
            return k1id2 < k2id2 ? -1 : k1id2 == k2id2 ? 0 : 1;
        }
        return k1id1 < k2id1 ? -1 : k1id1 == k2id1 ? 0 : 1;
    }
}
