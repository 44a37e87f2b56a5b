package com.ibm.etools.references.internal.bplustree.tree;

import java.nio.ByteBuffer;

/**
 * Told when a tree stores another copy of a key (increment) or drops one (decrement), so that
 * resources a key refers to, such as pooled strings, can be counted. The buffer holds the key's
 * bytes at its position.
 */
public interface KeyLifecycleCallback<K extends Key> {

	void increment(ByteBuffer key);

	void decrement(ByteBuffer key);
}
