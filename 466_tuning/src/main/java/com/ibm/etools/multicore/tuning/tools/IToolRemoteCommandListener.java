package com.ibm.etools.multicore.tuning.tools;

/**
 * Interface used to listen to the output from the remote command in the tool scripts
 * arena. 
 *
 */
public interface IToolRemoteCommandListener {

	/**
	 * Provides a line of output from the remote command.
	 * 
	 * @param output a line of output from the remote execution subsystem
	 */
	void commandOutput(String output);
	
	
	/**
	 * Informs the listener that the remote command is complete.
	 */
	public void commandDone();
}
