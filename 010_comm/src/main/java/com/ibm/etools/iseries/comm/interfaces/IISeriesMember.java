package com.ibm.etools.iseries.comm.interfaces;

/**
 * A member of a host source file.
 */
public interface IISeriesMember {

	/** The member's source type, such as DSPF or PF. */
	String getSourceType();

	int getSourceFileCCSID();

	void setRemoveTrailingBlanks(boolean remove);

	/**
	 * A reader over the member's lines.
	 * 
	 * @param withSequenceNumbers whether each line starts with its sequence number and date
	 * @param convert whether lines are converted from the member's CCSID
	 */
	ISequentialFileReader getContentsLineByLine(boolean withSequenceNumbers, boolean convert) throws Exception;
}
