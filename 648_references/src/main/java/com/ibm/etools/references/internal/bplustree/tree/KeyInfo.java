package com.ibm.etools.references.internal.bplustree.tree;

import java.nio.ByteBuffer;

/**
 * A key as the tree compares and stores it: the bytes of one node slot.
 * 
 * For fixed-size keys the slot holds the key's bytes. For variable-length keys the slot starts
 * with a flag byte: 0 followed by the key's bytes (a "proxy" of the slot), or 1 followed by the
 * id of the {@link OverflowedKeyRecord} holding them. {@link #getActual()} gives the key's bytes in
 * every case, which is what the comparators read. A comparator may cache a decoded value on the
 * info; disposing the info drops it from its node's cache.
 */
public class KeyInfo<K extends Key> {

	protected final BPTree<K> tree;

	/** The slot's bytes. */
	private ByteBuffer keyData;

	/** The record holding the key's bytes, for overflowed keys. */
	OverflowedKeyRecord<K> record;

	/** Set for inline variable-length keys: the key's bytes follow the flag byte. */
	public boolean isproxy;

	private Object cachedObject;

	private final Runnable onDispose;

	public KeyInfo(OverflowedKeyRecord<K> record, BPTree<K> tree, Runnable onDispose) {
		this.record = record;
		this.tree = tree;
		this.onDispose = onDispose;
	}

	public KeyInfo(BPTree<K> tree, Runnable onDispose) {
		this.tree = tree;
		this.onDispose = onDispose;
	}

	public KeyInfo(ByteBuffer keyData, BPTree<K> tree, Runnable onDispose) {
		this.keyData = keyData;
		this.tree = tree;
		this.onDispose = onDispose;
	}

	public void setKeyData(ByteBuffer keyData) {
		this.keyData = keyData;
	}

	/**
	 * @return the key's own bytes, positioned at their start; each call gives a new view
	 */
	public ByteBuffer getActual() {
		if (record != null) {
			return record.getOverflowKeyData();
		}
		ByteBuffer b = keyData.duplicate();
		b.rewind();
		if (isproxy) {
			b.position(1);
			return b.slice();
		}
		return b;
	}

	/**
	 * @return the key object, when the info was made from one
	 */
	public K getKey() {
		return null;
	}

	public Object getCachedObject() {
		return cachedObject;
	}

	public void setCachedObject(Object cachedObject) {
		this.cachedObject = cachedObject;
	}

	/**
	 * @return the bytes to write into a node slot, positioned at 0
	 */
	public ByteBuffer writeKeyData() {
		ByteBuffer b = keyData.duplicate();
		b.rewind();
		return b;
	}

	/**
	 * The key is about to be stored in one more slot.
	 */
	public void commit() {
		increment();
	}

	/**
	 * One more slot holds this key.
	 */
	public void increment() {
		if (record != null) {
			record.increment();
		}
		else {
			KeyLifecycleCallback<? extends K> callback = tree.getKeyLifecycleCallback();
			if (callback != null) {
				callback.increment(getActual());
			}
		}
	}

	/**
	 * One slot holding this key is dropped.
	 */
	public void decrement() {
		if (record != null) {
			record.decrement();
		}
		else {
			KeyLifecycleCallback<? extends K> callback = tree.getKeyLifecycleCallback();
			if (callback != null) {
				callback.decrement(getActual());
			}
		}
	}

	/**
	 * Drops the cached value and takes the info out of its node's cache.
	 */
	public void dispose() {
		cachedObject = null;
		if (onDispose != null) {
			onDispose.run();
		}
	}

	@Override
	public String toString() {
		ByteBuffer b = getActual();
		StringBuilder s = new StringBuilder("KeyInfo["); //$NON-NLS-1$
		while (b.hasRemaining()) {
			s.append(b.get());
			if (b.hasRemaining()) {
				s.append(',');
			}
		}
		return s.append(']').toString();
	}
}
