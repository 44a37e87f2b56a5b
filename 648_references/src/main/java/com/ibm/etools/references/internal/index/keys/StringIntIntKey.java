/*
 * Key made of a string and two ints, written and read in the order string, id1, id2. writeKeyData
 * leases a pooled buffer sized for the string's bytes plus 8 and rewinds it; readKeyData decodes
 * in the same order and then hands the buffer back to the pool. getMaximumValueKey and
 * getMaximumPrefixKey build upper-bound keys with both ints at Integer.MAX_VALUE, the top value
 * under the -1-lowest int ordering.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.db.PooledByteBuffer;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.management.IReferenceElement;

import java.nio.ByteBuffer;
import java.util.Comparator;

public class StringIntIntKey extends LinkKey {
	/**
	 * Package-visible parts, unset until setStringIntInt or readKeyData runs.
	 */
	String stringValue;
	int id1;
	int id2;

	public StringIntIntKey(IndexConstants keyType, IReferenceElement.ElementType linkType) {
		super(keyType, linkType);
	}

	public StringIntIntKey(String indexName) {
		super(indexName);
	}

	public void setStringIntInt(String stringValue, int id1, int id2) {
		this.stringValue = stringValue;
		this.id1 = id1;
		this.id2 = id2;
	}

	@Override
	public LinkKey getMaximumValueKey() {
	    if (this.stringValue != null && this.stringValue.endsWith("/")) {
	        StringIntIntKey key = new StringIntIntKey(getIndexName());
	        StringBuilder b = new StringBuilder();
	        b.append(stringValue);
	        b.append('\uffff');
	        key.stringValue = b.toString();
	        key.id1 = Integer.MAX_VALUE;
	        key.id2 = Integer.MAX_VALUE;
	        return key;
	    }
	    return getMaximumPrefixKey();
	}

	@Override
	public LinkKey getMaximumPrefixKey() {
	    // Same string with both ints at Integer.MAX_VALUE, so it sorts at or after every key with
	    // exactly this string.
	    StringIntIntKey key = new StringIntIntKey(getIndexName());
	    StringBuilder b = new StringBuilder();
	    b.append(stringValue);
	    key.stringValue = b.toString();
	    key.id1 = Integer.MAX_VALUE;
	    key.id2 = Integer.MAX_VALUE;
	    return key;
	}

	public String getString() {
		return stringValue;
	}

	public int getInt1() {
		return id1;
	}

	public int getInt2() {
		return id2;
	}

	@Override
	public Object getMatchableValue() {
		// Only id1 is offered for matching, boxed as an Integer.
		return id1;
	}

	@Override
	public String toString() {
		return super.toString() + "S[ " + stringValue + "] I1[ " + id1
				+ " ]  I2[ " + id2 + " ]";
	}

	@Override
	public void readKeyData(PooledByteBuffer buffer) {
		// Reads must follow writeKeyData's order. The buffer goes back to the pool afterwards, so
		// nothing may keep using it.
		this.stringValue = ByteUtils.bytesToString(buffer.buffer);
		this.id1 = ByteUtils.bytesToInt(buffer.buffer);
		this.id2 = ByteUtils.bytesToInt(buffer.buffer);

		buffer.returnBuffer();
	}

	@Override
	public PooledByteBuffer writeKeyData() {
		ByteBuffer s = ByteUtils.stringToBytes(stringValue);
		// The 8 extra bytes hold the two 4-byte ints after the string.
		PooledByteBuffer buffer = PooledByteBuffer.INSTANCE.leaseByteBuffer(s
				.limit()
				+ 4 + 4);
		buffer.buffer.put(s);
		buffer.buffer.put(ByteUtils.intToBytes(id1));
		buffer.buffer.put(ByteUtils.intToBytes(id2));
		// Rewinding lets the reader start at the string.
		buffer.buffer.rewind();
		return buffer;
	}

	@Override
	public Comparator<LinkKey> defaultComparator() {
		// The returned comparator orders by string and then one int, and gives -1 for any pair
		// that are not both StringIntLinkKey.
		return new StringIntPairComparatorForLinkKey();
	}
}
