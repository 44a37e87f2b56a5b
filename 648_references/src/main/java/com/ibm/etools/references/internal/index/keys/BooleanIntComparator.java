/*
 * Orders serialized keys by a leading boolean, false before true, and then by the int that follows
 * it in the same buffer. This matches the boolean-then-int layout that
 * BooleanIntLinkKey.writeKeyData produces.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.bplustree.tree.Key;
import com.ibm.etools.references.internal.bplustree.tree.KeyInfo;

import java.nio.ByteBuffer;
import java.util.Comparator;

/**
 * Compares boolean and integer pair.  Assumed to be type ordered.
 *
 */
public class BooleanIntComparator<K extends Key> implements Comparator<KeyInfo<K>> {

	@Override
	public int compare(KeyInfo<K> k1info, KeyInfo<K> k2info) {
		ByteBuffer key1 = k1info.getActual();
		ByteBuffer key2 = k2info.getActual();

		boolean k1BoolVal = ByteUtils.bytesToBoolean(key1);
		boolean k2BoolVal = ByteUtils.bytesToBoolean(key2);

		if (k1BoolVal == k2BoolVal) {
			// same boolean, do int compare
			int k1IntVal = ByteUtils.bytesToInt(key1);
			int k2IntVal = ByteUtils.bytesToInt(key2);

			// Comparing with < rather than subtracting keeps the sign correct at the extremes,
			// e.g. Integer.MAX_VALUE against -1.
			return k1IntVal < k2IntVal ? -1 : (k1IntVal == k2IntVal ? 0 : 1);
		}
		// false < true
		return k1BoolVal == k2BoolVal ? 0 : (k2BoolVal ? 1 : -1);
	}
}
