/*
 * Orders stored keys by the first int, then an inline string, then the second int, working on the
 * byte form without decoding the keys.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.bplustree.tree.Key;
import com.ibm.etools.references.internal.bplustree.tree.KeyInfo;

import java.nio.ByteBuffer;
import java.util.Comparator;

public class IntStringIntComparator<K extends Key> implements Comparator<KeyInfo<K>> {
    @Override
    public int compare(KeyInfo<K> k1info, KeyInfo<K> k2info) {
        ByteBuffer key1 = k1info.getActual();
        ByteBuffer key2 = k2info.getActual();
        int compareTo = KeyUtil.compareInts(key1, key2);
        if (compareTo == 0) {
            // After the first int, each key holds its string length as an unsigned short. The
            // lengths let KeyUtil step over the strings to reach the final four-byte ints.
            int k1size = ByteUtils.bytesToUnsignedShort(key1);
            int k2size = ByteUtils.bytesToUnsignedShort(key2);
            compareTo = KeyUtil.compareStrings(key1, k1size, key2, k2size);
            if (compareTo == 0) {
                compareTo = KeyUtil.compareInts(key1, k1size, 4, key2, k2size, 4);
            }
        }
        return compareTo;
    }
}
