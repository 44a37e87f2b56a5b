/*
 * Orders serialized string-int keys read straight from their buffers (unsigned-short char count,
 * chars, int): strings decide first, then the int, with -1 lowest.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.bplustree.tree.Key;
import com.ibm.etools.references.internal.bplustree.tree.KeyInfo;

import java.nio.ByteBuffer;
import java.util.Comparator;

public class StringIntComparator<K extends Key> implements Comparator<KeyInfo<K>> {

	public int compare(KeyInfo<K> k1info, KeyInfo<K> k2info) {
		ByteBuffer key1 = k1info.getActual();
		ByteBuffer key2 = k2info.getActual();
		
		// Get the sizes of the strings
		int k1size = ByteUtils.bytesToUnsignedShort(key1);
		int k2size = ByteUtils.bytesToUnsignedShort(key2);
		
		// The char view does not move the buffer, so the int read repositions it to 2 + 2*size,
		// e.g. byte 8 for a three-char string.
		int compareTo = KeyUtil.compareStrings(key1, k1size, key2, k2size);
		if (compareTo == 0) {
			compareTo = KeyUtil.compareInts(key1, k1size, 0, key2, k2size, 0);
		}
		return compareTo;
	}
	
}
