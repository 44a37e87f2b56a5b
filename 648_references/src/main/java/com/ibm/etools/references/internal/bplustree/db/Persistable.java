package com.ibm.etools.references.internal.bplustree.db;

import java.nio.ByteBuffer;

/**
 * Item that can disk persisted, but must be manually serialized to buffer
 */
public interface Persistable {

	/**
	 * Read contents of this record into memory
	 * 
	 * @param bytes
	 */
	public void readRecord(ByteBuffer bytes);

	/**
	 * Write contents of this record to bytes
	 * 
	 * @return buffer holding the record
	 */
	public ByteBuffer writeRecord();

}
