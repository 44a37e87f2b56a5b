/*
 * Operation variant that reports success whatever the commands or the stored result.
 */
package com.ibm.etools.mft.eou.operations;

public final class EouNoFailOperation extends EouOperation {

	@Override
	public boolean hasOperationFailed(EouCommands ecmds) {
		return false;
	}

}
