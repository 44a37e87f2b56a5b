package com.ibm.etools.references.internal.bplustree.tree;

import java.nio.ByteBuffer;

/**
 * A key given to the tree by a caller, with its own bytes. When it is stored in a leaf
 * ({@link #commit()}) a variable-length key too long for a slot moves to an overflow record, and
 * the lifecycle callback counts the stored copy.
 */
public class KeyInfoWithKey<K extends Key> extends KeyInfo<K> {

	private final ByteBuffer raw;

	private final K key;

	public KeyInfoWithKey(ByteBuffer raw, BPTree<K> tree, K key) {
		super(raw, tree, null);
		this.raw = raw;
		this.key = key;
	}

	@Override
	public K getKey() {
		return key;
	}

	@Override
	public ByteBuffer getActual() {
		ByteBuffer b = raw.duplicate();
		b.rewind();
		return b;
	}

	private boolean isVariable() {
		return tree.factory.getSize() == -1;
	}

	@Override
	public void commit() {
		if (isVariable()) {
			if (record == null && raw.limit() + 1 > tree.keySize) {
				OverflowedKeyRecord<K> rec = new OverflowedKeyRecord<K>(BPTree.KEY, tree);
				rec.setOverflowKeyData(raw);
				tree.getOverflowExtents().assignId(rec);
				record = rec;
				rec.increment();
			}
			else if (record != null) {
				record.increment();
			}
		}
		else {
			increment();
		}
	}

	@Override
	public ByteBuffer writeKeyData() {
		if (!isVariable()) {
			return getActual();
		}
		if (record != null) {
			ByteBuffer b = ByteBuffer.allocate(5);
			b.put((byte) 1);
			b.putInt(record.getId());
			b.rewind();
			return b;
		}
		ByteBuffer b = ByteBuffer.allocate(raw.limit() + 1);
		b.put((byte) 0);
		b.put(getActual());
		b.rewind();
		return b;
	}
}
