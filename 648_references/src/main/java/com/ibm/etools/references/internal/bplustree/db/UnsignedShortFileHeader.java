/*
 * Keeps one two-byte header value in the range 0 to 0xFFFF, with a default that reset() restores;
 * readRecord and writeRecord convert it through ByteUtils as a big-endian unsigned short.
 */
package com.ibm.etools.references.internal.bplustree.db;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;

import java.nio.ByteBuffer;

/**
 * An unsigned short (0 to 0xFFFF) in a file header
 */
public class UnsignedShortFileHeader extends FileHeader {

	private int value;

	private final int def;

	public UnsignedShortFileHeader(String name, int def) {
		super(name);
		// The default is masked like any set value, so a default of -1 is kept as 0xFFFF (65535).
		this.def = def & 0xFFFF;
		this.value = this.def;
	}

	public int getHeaderValue() {
		return value;
	}

	public void setHeaderValue(int value) {
		// Masking keeps the value within two bytes: setting 0x10001 stores 1.
		this.value = value & 0xFFFF;
	}

	@Override
	public short getSize() {
		return 2;
	}

	public void readRecord(ByteBuffer bytes) {
		this.value = ByteUtils.bytesToUnsignedShort(bytes);
	}

	public ByteBuffer writeRecord() {
		return ByteUtils.unsignedShortToBytes(value);
	}

	@Override
	public void reset() {
		value = def;
	}

	@Override
	public String toString() {
		return super.toString() + "Value: " + value + " Default: " + def; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
