package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;

import java.nio.ByteBuffer;

/**
 * Abstract key that encapsulates a boolean (Cross Project) and an int.
 */
public abstract class BooleanIntLinkKey extends LinkKey {

	private boolean boolVal;
	private int intVal;

	public BooleanIntLinkKey() {
		super();
	}

	public void setBooleanIntPair(boolean boolVal, int intVal) {
		this.boolVal = boolVal;
		this.intVal = intVal;
	}

	@Override
	public LinkKey getMaximumValueKey() {
		// New key that encapsulates the matchable value and the maximum value (int)
		BooleanIntLinkKey key = newKey(false);
		// Keeps the same boolean but uses Integer.MAX_VALUE, so this key sorts after every key
		// with that boolean, bounding a range scan over one cross-project value.
		key.boolVal = boolVal;
		key.intVal = Integer.MAX_VALUE;
		return key;
	}

	/**
	 * Return a new instance of the appropriate key
	 * @param pooledString whether the key uses pooled strings
	 * @return the new key
	 */
	@Override
	protected abstract BooleanIntLinkKey newKey(boolean pooledString);

	@Override
	public LinkKey getMaximumPrefixKey() {
		// not supported
		throw new UnsupportedOperationException();
	}

	/**
	 * @return the boolVal
	 */
	public boolean getBoolVal() {
		return boolVal;
	}

	/**
	 * @return the intVal
	 */
	public int getIntVal() {
		return intVal;
	}

	@Override
	public Object getMatchableValue() {
		// Only the boolean is matched; the int just orders keys within it.
		return boolVal; // cross-project
	}

	@Override
	public void readKeyData(ByteBuffer buffer) {
		this.boolVal = ByteUtils.bytesToBoolean(buffer);
		this.intVal = ByteUtils.bytesToInt(buffer);
	}

	@Override
	public ByteBuffer writeKeyData() {
		// Five bytes: one for the boolean and four for the int, in the order readKeyData reads
		// them.
		ByteBuffer buffer = ByteBuffer.allocate(5);
		buffer.put(ByteUtils.booleanToBytes(this.boolVal));
		buffer.put(ByteUtils.intToBytes(this.intVal));
		// Rewinds so the caller reads from position 0, since the puts leave the position at 5.
		buffer.rewind(); // move buffer to beginning

		return buffer;
	}

	@Override
	public String toString() {
		return new StringBuilder(String.valueOf(super.toString())).append(" B1[ ").append(getBoolVal()).append(" ] I2[ ").append(getIntVal()).append(" ]").toString();
	}

}
