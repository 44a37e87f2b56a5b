package com.ibm.etools.references.internal.bplustree.tree;

import com.ibm.etools.references.internal.bplustree.db.DBRecord;

import java.nio.ByteBuffer;

/**
 * The bytes of a variable-length key too long for a node slot, kept in the tree's overflow file.
 * Node slots refer to it by id; it counts those references and is deleted when the last one is
 * dropped. Stored as the reference count, the length, then the key bytes.
 */
public class OverflowedKeyRecord<K extends Key> extends DBRecord {

	private final BPTree<K> tree;

	private int references;

	private byte[] keyData = new byte[0];

	public OverflowedKeyRecord(int dataType, BPTree<K> tree) {
		super(dataType);
		this.tree = tree;
	}

	/**
	 * @return the key's bytes, positioned at 0
	 */
	public ByteBuffer getOverflowKeyData() {
		loadData();
		return ByteBuffer.wrap(keyData).asReadOnlyBuffer();
	}

	void setOverflowKeyData(ByteBuffer data) {
		ByteBuffer b = data.duplicate();
		b.rewind();
		keyData = new byte[b.remaining()];
		b.get(keyData);
		markDirty();
	}

	int getReferences() {
		loadData();
		return references;
	}

	/**
	 * One more node slot refers to this key.
	 */
	public void increment() {
		loadData();
		references++;
		markDirty();
		tree.getOverflowExtents().update(this);
	}

	/**
	 * A node slot no longer refers to this key; the record is deleted with the last reference.
	 */
	public void decrement() {
		loadData();
		references--;
		markDirty();
		if (references <= 0) {
			tree.getOverflowExtents().delete(this);
		}
		else {
			tree.getOverflowExtents().update(this);
		}
	}

	public void readRecord(ByteBuffer bytes) {
		references = bytes.getInt();
		int length = bytes.getInt();
		keyData = new byte[length];
		bytes.get(keyData);
		clean();
	}

	public ByteBuffer writeRecord() {
		ByteBuffer b = ByteBuffer.allocate(getSize());
		b.putInt(references);
		b.putInt(keyData.length);
		b.put(keyData);
		b.rewind();
		return b;
	}

	@Override
	public int getSize() {
		return 8 + keyData.length;
	}
}
