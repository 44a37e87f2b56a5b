package com.ibm.etools.mapping.emf;

/** 
 * Provides notification of changes to Mapping Statement ranges (offset and length)
 */
public interface IOffsetListener {
	/**
	 * Called when the offset or length of a statement changes.
	 */
	void statementRangeModified(OffsetEvent e);
}
