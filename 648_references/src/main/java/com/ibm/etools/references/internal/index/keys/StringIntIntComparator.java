/*
 * Orders serialized keys that hold a string followed by two ints, reading straight from each key's
 * byte buffer without building key objects. compare reads each key's char count and compares the
 * chars, then on a tie compares the first int, then the second. The int reads seek to an absolute
 * position: 2 count bytes, plus 2 bytes per char, plus the int's offset. In every int step, -1
 * sorts below all other values.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.bplustree.tree.KeyInfo;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Comparator;

public class StringIntIntComparator implements Comparator<KeyInfo> {
    public StringIntIntComparator() {
    }

    public int compare(KeyInfo k1info, KeyInfo k2info) {
        ByteBuffer key1 = k1info.getActual();
        ByteBuffer key2 = k2info.getActual();
        // The counts are read before any string comparison, and they also fix where the ints begin
        // in each key.
        int k1size = ByteUtils.bytesToUnsignedShort(key1);
        int k2size = ByteUtils.bytesToUnsignedShort(key2);

        int compareTo = compareStrings(key1, k1size, key2, k2size);

        // The ints are consulted only when the strings tie: the first int at offset 0 after the
        // string, then the second at offset 4.
        if (compareTo == 0) {
            compareTo = compareInts(key1, k1size, 0, key2, k2size, 0);
            if (compareTo == 0) {
                compareTo = compareInts(key1, k1size, 4, key2, k2size, 4);
            }
        }

        return compareTo;
    }

    /**
     * Compares char by char over the shorter length and returns the difference of the first
     * differing chars, else the length difference; e.g. "ab" against "abc" matches for 2 chars and
     * returns 2 - 3 = -1. The char views keep their own position, so the loop does not move the
     * byte buffers.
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

    public int compareInts(ByteBuffer key1, int k1size, int k1offset, ByteBuffer key2, int k2size, int k2offset) {
        // For a 3-char string, the second int (offset 4) starts at 2 + 6 + 4 = 12.
        key1.position((2 + Math.max(0, k1size*2) + k1offset));
        key2.position((2 + Math.max(0, k2size*2) + k2offset));

        return compareInts(key1, key2);
    }

    /**
     * Reads one int from each buffer at its current position. -1 ranks below every other value,
     * even Integer.MIN_VALUE, and two -1s tie; otherwise the order is plain signed, e.g. -5
     * against -1 gives 1.
     */
    public int compareInts(ByteBuffer key1, ByteBuffer key2 ) {
        int k1int = key1.getInt();
        int k2int = key2.getInt();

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
