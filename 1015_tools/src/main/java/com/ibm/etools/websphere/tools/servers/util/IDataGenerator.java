package com.ibm.etools.websphere.tools.servers.util;

/** 
 * This interface describes something able to
 * generate variable amounts of data over a stream.
 */
public interface IDataGenerator {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	/**
	 * Get the data listener that this dataGenerator
	 * is associated with. It is up to the implementor
	 * to enforce the relationship. (For example,
	 * changing the dataListener of a dataGenerator
	 * to an incompatible dataListener will cause
	 * the data Generator to generate unknown data.
	 */
	DataListener getDataListener();
	/**
	 * Set the data listener that this dataGenerator
	 * is associated with.
	 */
	void setDataListener(DataListener dataListener);
	/**
	 * Write bytes of data to the data buffer.
	 * This function should signal the data generator
	 * that it is OK to try to take the data from
	 * the buffer.
	 */
	void writeBytesToStream(byte dataBuffer[]);
}
