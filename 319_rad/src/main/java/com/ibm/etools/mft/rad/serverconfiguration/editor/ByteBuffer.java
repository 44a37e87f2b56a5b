/*
 * Keeps a single byte array that append grows by copying into a longer array, so getLength is
 * always that array's current length.
 */
package com.ibm.etools.mft.rad.serverconfiguration.editor;

public class ByteBuffer {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	private byte fBuffer[] = null; 

	public ByteBuffer(int size)
	{
		fBuffer = new byte[size];
	}

	/**
	 * Places the first size bytes of buffer after the current contents, then copies the old bytes
	 * to the front; e.g. new ByteBuffer(4) followed by append of 3 bytes gives length 7, with the
	 * first 4 bytes zero.
	 */
	public void append(byte[] buffer,int size)
	{
		byte tempBuffer[] = new byte[fBuffer.length+size];
		System.arraycopy(buffer,0,tempBuffer,fBuffer.length,size);
		System.arraycopy(fBuffer,0,tempBuffer,0,fBuffer.length);
		fBuffer = tempBuffer;
	}

	public void setBuffer(byte[] buffer)
	{
		fBuffer = buffer;
	}

	public byte[] getBuffer()
	{
		return fBuffer;
	}

	public int getLength()
	{
		return fBuffer.length;
	}
}
