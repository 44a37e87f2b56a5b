package com.ibm.etools.sfm.sfpi;

/**
 * Holds the single input message of an operation.
 */
public interface SFInput {

	public SFMessage getMessage();

	/** @throws SFException 1001 if message is null. */
	public void setMessage(SFMessage message) throws SFException;
}
