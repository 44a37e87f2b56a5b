/*
 * Orders serialized keys made of a string followed by one int, reading straight from byte buffers.
 * compare rewinds both buffers, reads each char count and compares the chars, then on a tie
 * compares the int that follows the string. -1 ranks below every other int.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.bplustree.tree.KeyInfo;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Comparator;

public class StringIntPairComparator implements Comparator<KeyInfo> {
    public StringIntPairComparator() {
    }

    public int compare(KeyInfo k1info, KeyInfo k2info) {
        ByteBuffer key1 = k1info.getActual();
        ByteBuffer key2 = k2info.getActual();
        // Rewinding reads each count from offset 0, no matter where an earlier read left the
        // buffer.
        key1.rewind();
        key2.rewind();

        int k1size = ByteUtils.bytesToUnsignedShort(key1);
        int k2size = ByteUtils.bytesToUnsignedShort(key2);

        int compareTo = compareStrings(key1, k1size, key2, k2size);

        if (compareTo == 0) {
            compareTo = compareInts(key1, k1size, key2, k2size);
        }

        return compareTo;
    }

    /**
     * Lexicographic by char over the shorter length, with the shorter string first on a full
     * match. The char views keep their own position, so the byte buffers do not move.
     */
    public int compareStrings(ByteBuffer key1, int k1size, ByteBuffer key2, int k2size) {
        int lim = Math.min(k1size, k2size);
        CharBuffer k1buf = key1.asCharBuffer();
        CharBuffer k2buf = key2.asCharBuffer();

        for (int k = 0 ; k < lim; k++) {
            char k1c = k1buf.get();
            char k2c = k2buf.get();
            if (k1c != k2c) {
                return k1c - k2c;
            }
        }
        return k1size - k2size;
    }

    public int compareInts(ByteBuffer key1, int k1size, ByteBuffer key2, int k2size) {
        // Seeks past 2 count bytes plus 2 bytes per char, e.g. to 6 for "ab", because the char
        // loop never moved the byte buffer.
        key1.position(2 + Math.max(0, k1size*2));
        key2.position(2 + Math.max(0, k2size*2));

        int k1int = key1.getInt();
        int k2int = key2.getInt();

        // -1 ranks below all others and two -1s tie; any other pair compares signed.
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
