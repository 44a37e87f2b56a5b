package com.ibm.etools.mft.bar.model;

/**
 * An utility class for holding a chunk of bytes read from an input stream and allowing them to be appended 
 */
public class ByteBuffer {
	public static final String copyright = "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
	"5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	
	private byte[] fBuffer = null;

	/**
	 * Creates new instance of ByteBuffer
	 */
	public ByteBuffer(int size) {
		// The buffer starts with `size` zero bytes, and getLength counts them. For example, new
		// ByteBuffer(4) followed by append of 3 bytes gives a length of 7, not 3.
		fBuffer = new byte[size];
	}

	/**
	 * Append a byte array to the internal buffer
	 */
	public void append(byte[] newlyReadBuf, int bytesRead) {
		// A base 0 byte array with room to hold the existing chunk of the buffer and the newly read in section
		byte[] enlargedBuf = new byte[fBuffer.length + bytesRead];

		// Transfer newly read in section of buffer to end of enlarged buffer
		System.arraycopy(newlyReadBuf, 0, enlargedBuf, fBuffer.length, bytesRead);

		// Transfer previously read in section of buffer data to start of enlarged buffer
		System.arraycopy(fBuffer, 0, enlargedBuf, 0, fBuffer.length);

		fBuffer = enlargedBuf;
	}
	
	public void setBuffer(byte[] buffer) {
		// Adopts the array itself with no copy; later appends replace it with a new one.
		fBuffer = buffer;
	}
	
	/**
	 * Returns the byte array buffer of this object
	 */
	public byte[] getBytes() {
		return fBuffer;
	}

	/**
	 * Returns the number of bytes in this buffer
	 */
	public int getLength() {
		return fBuffer.length;
	}
}
