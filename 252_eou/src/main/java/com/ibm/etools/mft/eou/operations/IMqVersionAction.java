/*
 * Callback that receives an MQ version parsed from command output.
 */
package com.ibm.etools.mft.eou.operations;

public interface IMqVersionAction {

	/**
	 * Gets the two digits after WMQVER=, e.g. 75; throwing NumberFormatException marks the
	 * operation as failed.
	 */
	public void act (Integer mqVersion) throws NumberFormatException;
}
