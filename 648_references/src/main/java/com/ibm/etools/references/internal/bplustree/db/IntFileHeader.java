package com.ibm.etools.references.internal.bplustree.db;

import java.nio.ByteBuffer;

/**
 * An integer in a file header
 */
public class IntFileHeader extends FileHeader {

	/**
	 * Value in this header
	 */
	private int value = 0;

	/**
	 * Value restored by reset().
	 */
	private int def = 0;

	/**
	 * Create an IntFileHeader with a name and default value
	 * 
	 * @param name
	 * @param def
	 */
	public IntFileHeader(String name, int def) {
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
	public int getHeaderValue() {
		return value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.references.internal.bplustree.db.FileHeader#getSize()
	 */
	public short getSize() {
		// Matches the 4 bytes written by writeRecord and read by readRecord.
		return 4;
	}

	@Override
	public void readRecord(ByteBuffer bytes) {
		this.value = bytes.getInt();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seecom.ibm.etools.references.internal.bplustree.db.FileHeader#writeRecord
	 * ()
	 */
	public ByteBuffer writeRecord() {
		// Rewound so the caller writes all 4 bytes from position 0.
		ByteBuffer buf = ByteBuffer.allocate(4);
		buf.putInt(this.value);
		buf.rewind();
		return buf;
	}

	/**
	 * @param val
	 *            value of header
	 */
	public void setHeaderValue(int val) {
		this.value = val;
	}

	@Override
	public void reset() {
		this.value = def;
	}

}
