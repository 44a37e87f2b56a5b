/*
 * Operation variant whose failure comes from the executed commands rather than from a stored
 * result.
 */
package com.ibm.etools.mft.eou.operations;

public final class EouSimpleOperation extends EouOperation {

	public EouSimpleOperation() {
	}

	/**
	 * ecmds must be non-null, since its own failure flag is the answer.
	 */
	@Override
	public boolean hasOperationFailed(EouCommands ecmds) {
		return ecmds.hasFailed();
	}

}
