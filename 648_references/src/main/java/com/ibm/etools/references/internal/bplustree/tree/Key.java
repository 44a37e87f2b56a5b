package com.ibm.etools.references.internal.bplustree.tree;

import java.nio.ByteBuffer;

/**
 * A key of a {@link BPTree}, stored in the tree as the bytes it writes.
 */
public interface Key {

	/**
	 * Reads the key's fields from the buffer's position, as written by {@link #writeKeyData()}.
	 */
	void readKeyData(ByteBuffer buffer);

	/**
	 * @return the key's bytes, positioned at 0
	 */
	ByteBuffer writeKeyData();
}
