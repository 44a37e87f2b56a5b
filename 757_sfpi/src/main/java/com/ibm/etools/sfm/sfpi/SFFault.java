package com.ibm.etools.sfm.sfpi;

/**
 * Holds the single fault message of an operation.
 */
public interface SFFault {

	public SFMessage getMessage();

	/** @throws SFException 1001 if message is null. */
	public void setMessage(SFMessage message) throws SFException;
}
