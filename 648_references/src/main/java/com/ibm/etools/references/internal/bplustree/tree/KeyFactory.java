package com.ibm.etools.references.internal.bplustree.tree;

import java.util.Comparator;

/**
 * Creates the keys of a tree and describes how they are stored and ordered.
 */
public abstract class KeyFactory<K extends Key> {

	/**
	 * @return a new, empty key to read stored bytes into
	 */
	public abstract K createKey();

	/**
	 * @return the order of the keys, compared on their stored bytes
	 */
	public abstract Comparator<KeyInfo<K>> keyComparator();

	/**
	 * @return the callback told about stored copies of keys, or <code>null</code>
	 */
	public KeyLifecycleCallback<K> getKeyLifecycleCallback() {
		return null;
	}

	/**
	 * @return the usual number of bytes of a key
	 */
	public abstract int getAverageSize();

	/**
	 * @return the fixed number of bytes of a key, or -1 when keys vary in length
	 */
	public abstract int getSize();
}
