package com.ibm.etools.sfm.sfpi;

/**
 * Holds the single output message of an operation.
 */
public interface SFOutput {

	public SFMessage getMessage();

	/** @throws SFException 1001 if message is null. */
	public void setMessage(SFMessage message) throws SFException;
}
