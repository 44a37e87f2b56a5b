package com.ibm.etools.unix.core.execute.miner;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Commands that are executed using the <code>ExecuteMiner</code>
 * must implement this interface.
 * 
 * @param <REQUEST> The structured data object WHAT and WHERE we want to
 * do sth.          
 * @param <RESPONSE> The data object which holds the information from this command
 */
public interface IRemoteCommand<REQUEST extends ITransferObject, RESPONSE extends ITransferObject> {

	/**
	 * Executes the command. 
	 * 
	 * @param request arguments of the command
	 * @param logger for logging errors, warnings, info message and debug messages
	 * @param monitor for reporting the command's progress
	 * @return the response
	 */
	public RESPONSE invoke(REQUEST request, ILogger logger, IProgressMonitor monitor);

}
