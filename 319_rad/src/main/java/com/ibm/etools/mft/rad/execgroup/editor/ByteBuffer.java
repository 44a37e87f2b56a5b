/*
 * Keeps bytes in one array that append replaces with a larger copy: existing bytes first, then the
 * new ones. The constructor's zero-filled bytes count as content, so getLength is always the
 * array's full size.
 */
package com.ibm.etools.mft.rad.execgroup.editor;

public class ByteBuffer {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
									"(c)Copyright Example Corp 2002, 2003 - All Rights Reserved. " + //$NON-NLS-1$
									"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
									"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
									"Contract with Example Corp"; //$NON-NLS-1$
	
	private byte[] fBuffer=null;

	public ByteBuffer(int length) {
		super();
		fBuffer = new byte[length];
		
	}

	
	/**
	 * Copies the first length bytes of newBytes after all current bytes. For example, a
	 * ByteBuffer(4) appended with length 3 becomes 7 bytes, with the new data at indexes 4 to 6.
	 */
	public void append( byte[] newBytes, int length) {

		int oldLength = fBuffer.length;
		byte[] newbuffer = new byte[oldLength+length];
		System.arraycopy(newBytes,0,newbuffer,oldLength,length);
		System.arraycopy(fBuffer,0,newbuffer,0,oldLength);
		fBuffer = newbuffer;
	}

	public void setBuffer(byte[] buffer) {
		fBuffer = buffer;
	}

	public byte[] getBuffer() {
		return fBuffer;
	}

	public int getLength() {
		return fBuffer.length;
	}

	
	

}
