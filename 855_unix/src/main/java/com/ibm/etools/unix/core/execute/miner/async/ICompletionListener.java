package com.ibm.etools.unix.core.execute.miner.async;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

/**
 * Listener to be notified of when a command completes.
 */
public interface ICompletionListener {
	/**
	 * Called when a command completes.
	 * @param response The response returned by the command.
	 */
	public void commandDone(ITransferObject response);
}
