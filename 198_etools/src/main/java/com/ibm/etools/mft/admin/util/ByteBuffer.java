package com.ibm.etools.mft.admin.util;

/**
 * Buffer collecting byte sequences.
 */
public class ByteBuffer {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private byte[] fBuffer = null;

	public ByteBuffer(int length) {
		super();
		fBuffer = new byte[length];
	}
	
	/** 
	 * Append new bytes to buffer.
	 * @param anotherBuffer byte sequence to be appended to buffer
	 * @param limit byte count from new byte sequence to be appended to buffer
	 * 
	 */
	public void append(byte[] anotherBuffer, int limit)
	{
		// The new array holds the current bytes followed by the first limit bytes of
		// anotherBuffer, e.g. 4 buffered plus limit 3 gives 7 bytes; a limit beyond
		// anotherBuffer's length throws before fBuffer changes.
		byte[] tempBuffer = new byte[fBuffer.length + limit];
		System.arraycopy(anotherBuffer, 0, tempBuffer, fBuffer.length, limit);
		// The buffer starts with length zero-filled bytes from the constructor, and these stay in
		// front of every appended sequence.
		System.arraycopy(fBuffer, 0, tempBuffer, 0, fBuffer.length);
		fBuffer = tempBuffer;
	}

	/**
	 * @param buffer The fBuffer to set.
	 */
	public void setBuffer(byte[] buffer) {
		// The array is stored as given, not copied, so later writes by the caller change this
		// buffer.
		fBuffer = buffer;
	}

	/**
	 * @return Returns the fBuffer.
	 */
	public byte[] getBuffer() {
		return fBuffer;
	}
	
	/**
	 * Length of byte stream buffered.
	 * @return int length
	 */
	public int getLength()
	{
		return fBuffer.length;
	}
}
