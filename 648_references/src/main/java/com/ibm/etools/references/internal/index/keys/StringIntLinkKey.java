package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;

import java.nio.ByteBuffer;

/**
 * Stores the string inline with the int, unlike the pooled variant that stores a string-table id.
 */
public abstract class StringIntLinkKey extends AbstractStringIntLinkKey {
	/**
	 * The single string component of the link for this index
	 */
	protected char[] stringValue;
	
	/**
	 * The int component for the link for this index
	 */
	protected int intValue;
	
	/**
	 * @see com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey#isPooled()
	 */
	public boolean isPooled() {
		return false;
	}
	
	/**
	 * @see com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey#getPooledStringId()
	 */
	public int getPooledStringId() {
		return -1;
	}

	/**
	 * Return a new instance of the key class
	 * @param pooled whether or not pooled
	 * @return a new key
	 */
	protected abstract AbstractStringIntLinkKey newKey(boolean pooled);
	
	/**
	 * Return the name of this index type, e.g. "EXTENSIONS-LINKS"
	 * @return   e.g. "EXTENSIONS-LINKS"
	 */
	public abstract String getIndexName();

	public int getInt() {
		return intValue;
	}
	
	/**
	 * @see com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey#getString()
	 */
	@Override
	public char[] getString() {
		return stringValue;
	}

	/**
	 * @see com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey#setStringIntValue(char[], int)
	 */
	@Override
	public void setStringIntValue(char[] stringValue, int intValue) {
		this.stringValue = stringValue;
		this.intValue = intValue;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.references.internal.bplustree.tree.Key#readKeyData(java.nio.ByteBuffer)
	 */
	public void readKeyData(ByteBuffer buffer) {
		stringValue = ByteUtils.bytesToChar(buffer);
		intValue = ByteUtils.bytesToInt(buffer);
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.internal.bplustree.tree.Key#writeKeyData()
	 */
	public ByteBuffer writeKeyData() {
		// Layout is the encoded string as produced by charToBytes, followed by the 4-byte int;
		// readKeyData must read them in the same order.
		ByteBuffer buf = ByteBuffer.allocate(ByteUtils.storageSize(stringValue) + 4);
		buf.put(ByteUtils.charToBytes(stringValue));
		buf.put(ByteUtils.intToBytes(intValue));
		// Rewound so the caller reads from the start.
		buf.rewind();
		return buf;
	}
}
