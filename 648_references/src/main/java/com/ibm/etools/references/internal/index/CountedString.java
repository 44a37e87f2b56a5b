/*
 * Keeps one pooled string and its use count as a database record, written as a 4-byte count
 * followed by the chars and read back in that order. Getters load the record first. Setters
 * replace the field and mark the record dirty so the change gets written.
 */
package com.ibm.etools.references.internal.index;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;

import java.nio.ByteBuffer;

/**
 * A string of the string pool with the number of its users. Stored as the count, then the chars.
 */
public class CountedString extends InternalReferenceRecord {

	private char[] chars;

	private int count;

	public CountedString(int dataType) {
		super(dataType);
	}

	public void setString(String string) {
		this.chars = string == null ? null : string.toCharArray();
		markDirty();
	}

	public void setString(char[] string) {
		// Cloning keeps later changes to the caller's array out of the record.
		this.chars = string == null ? null : string.clone();
		markDirty();
	}

	public String getString() {
		loadData();
		return chars == null ? null : new String(chars);
	}

	public char[] getChars() {
		loadData();
		return chars;
	}

	public int getCount() {
		loadData();
		return count;
	}

	public void setCount(int count) {
		this.count = count;
		markDirty();
	}

	@Override
	public void doReadRecord(ByteBuffer bytes) {
		count = ByteUtils.bytesToInt(bytes);
		// Must read in the same order doWriteRecord writes: count first, then chars.
		chars = ByteUtils.bytesToChar(bytes);
		clean();
	}

	@Override
	public ByteBuffer doWriteRecord() {
		ByteBuffer b = ByteBuffer.allocate(getSize());
		b.put(ByteUtils.intToBytes(count));
		b.put(ByteUtils.charToBytes(chars));
		b.rewind();
		return b;
	}

	@Override
	public int getSize() {
		// The 4 bytes of the int count plus the stored chars; doWriteRecord allocates exactly this
		// much.
		return 4 + ByteUtils.storageSize(chars);
	}

	@Override
	public String toString() {
		return "CountedString[id=" + getId() + ", count=" + count + ", " + (chars == null ? null : new String(chars)) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
