package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.management.ReferenceManager;

import java.nio.ByteBuffer;

import org.eclipse.core.runtime.Assert;

/**
 * A string int link key, the string value is stored in a string table 
 */
public abstract class StringIntLinkKeyPooled extends AbstractStringIntLinkKey {
	/**
	 * The int component for the link for this index
	 */
	int id;
	
	/**
	 * The pointer to the string value
	 */
	int stringId = -1;
	
	/**
	 * A cache of the string value for faster processing
	 */
	char[] cache;
	
	/**
	 * @see com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey#isPooled()
	 */
	public boolean isPooled() {
		return true;
	}
	
	/**
	 * @see com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey#getPooledStringId()
	 */
	public int getPooledStringId() {
		return stringId;
	}

	
	/**
	 * @see com.ibm.etools.references.internal.index.keys.LinkKey#decrement()
	 */
	public void decrement() {
		// Releases one reference to the pooled string; must be balanced with increment.
		ReferenceManager.getReferenceManager().getDatabase().removeString(stringId);
	}
	
	/**
	 * @see com.ibm.etools.references.internal.index.keys.LinkKey#increment()
	 */
	public void increment() {
		ReferenceManager.getReferenceManager().getDatabase().incString(stringId);
	}
	
	/**
	 * @see com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey#setStringIntValue(char[], int)
	 */
	@Override
	public void setStringIntValue(char[] stringValue, int id) {
		// A key can be set only once, since setting adds the string to the pool and a second call
		// would leave the first entry unreleased.
		Assert.isTrue(this.stringId == -1, "Already set"); //$NON-NLS-1$
		this.id = id;
		// A null string keeps id -1 and is not added to the pool.
		this.stringId = stringValue==null? -1: ReferenceManager.getReferenceManager().getDatabase().addChars(stringValue);
		this.cache = stringValue;
	}

	public int getInt() {
		return id;
	}

	/**
	 * @see com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey#getString()
	 */
	@Override
	public char[] getString() {
		if (cache != null) {
			return cache;
		}
		// Lazily loaded from the pool after readKeyData cleared the cache.
		cache = ReferenceManager.getReferenceManager().getDatabase().getChars(stringId);
		return cache;
	}
	
	/**
	 * @see com.ibm.etools.references.internal.index.keys.LinkKey#newKey(boolean)
	 */
	@Override
	protected abstract AbstractStringIntLinkKey newKey(boolean pooled);
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.references.internal.bplustree.tree.Key#readKeyData(java.nio.ByteBuffer)
	 */
	public void readKeyData(ByteBuffer buffer) {
		// Layout is 4-byte string id then 4-byte int, matching writeKeyData; the cache is dropped
		// because it may belong to the previous id.
		this.stringId = ByteUtils.bytesToInt(buffer);
		this.id = ByteUtils.bytesToInt(buffer);
		cache = null;
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.internal.bplustree.tree.Key#writeKeyData()
	 */
	public ByteBuffer writeKeyData() {
		ByteBuffer buffer = ByteBuffer.allocate(8);
		buffer.put(ByteUtils.intToBytes(stringId));
		buffer.put(ByteUtils.intToBytes(id));
		buffer.rewind();
		return buffer;
	}
	
	@Override
	public String toString() {
		return this.getIndexName() + " S[ " + (getString()==null? "?": new String(getString()) ) + " ] I[ " + getInt() + " ]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
}
