package com.ibm.etools.references.internal.bplustree.db;

import java.nio.ByteBuffer;

/**
 * A short in a file header
 */
public class ShortFileHeader extends FileHeader {

	/**
	 * Value in this header
	 */
	private short value = 0;
	/**
	 * Value restored by reset().
	 */
	private short def = 0;

	/**
	 * Create a ShortFileHeader with a name and default value
	 * 
	 * @param name
	 * @param def
	 */
	public ShortFileHeader(String name, short def) {
		super(name);
		this.def = def;
		this.value = def;
	}

	@Override
	public String toString() {
		return super.toString() + "Value: " + value + " Default: " + def; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return value
	 */

	public short getHeaderValue() {
		return value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.references.internal.bplustree.db.FileHeader#getSize()
	 */
	public short getSize() {
		// Matches the 2 bytes written by writeRecord and read by readRecord.
		return 2;
	}

	@Override
	public void readRecord(ByteBuffer bytes) {
		this.value = bytes.getShort();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seecom.ibm.etools.references.internal.bplustree.db.FileHeader#writeRecord
	 * ()
	 */
	public ByteBuffer writeRecord() {
		// Rewound so the caller writes both bytes from position 0.
		ByteBuffer buf = ByteBuffer.allocate(2);
		buf.putShort(this.value);
		buf.rewind();
		return buf;
	}

	/**
	 * @param val
	 *            value of header
	 */
	public void setHeaderValue(short val) {
		this.value = val;
	}

	@Override
	public void reset() {
		value = def;
	}

}
