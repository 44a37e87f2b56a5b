package com.ibm.etools.references.internal.bplustree.db;

import java.nio.ByteBuffer;

/**
 * A long in a file header
 */
public class LongFileHeader extends FileHeader {

	/**
	 * Header value
	 */
	private long value = 0;

	/**
	 * Value restored by reset().
	 */
	private long def = 0;

	/**
	 * Create a LongFileHeader with a name and default value
	 * 
	 * @param name
	 * @param def
	 */
	public LongFileHeader(String name, long def) {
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
	public long getHeaderValue() {
		return value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.references.internal.bplustree.db.FileHeader#getSize()
	 */
	public short getSize() {
		// Matches the 8 bytes written by writeRecord and read by readRecord.
		return 8;
	}

	@Override
	public void readRecord(ByteBuffer bytes) {
		this.value = bytes.getLong();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seecom.ibm.etools.references.internal.bplustree.db.FileHeader#writeRecord
	 * ()
	 */
	public ByteBuffer writeRecord() {
		// Rewound so the caller writes all 8 bytes from position 0.
		ByteBuffer buf = ByteBuffer.allocate(8);
		buf.putLong(this.value);
		buf.rewind();
		return buf;
	}

	/**
	 * @param val
	 *            value of header
	 */
	public void setHeaderValue(long val) {
		this.value = val;
	}

	@Override
	public void reset() {
		this.value = def;

	}

}
