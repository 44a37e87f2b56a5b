package com.ibm.etools.iseries.toolbox;

import com.ibm.as400.access.AS400;

/**
 * Supplies AS400 sessions for running commands, and receives the network or authority errors
 * raised while using them.
 */
public interface IToolboxSessionProvider {
	/**
	 * Gets an AS400 session object
	 */
	AS400 getAS400();
	/**
	 * Gets an AS400 session object with optional login
	 */
	AS400 getAS400(boolean forcePrompt);
	
	/**
	 * Invoked if a Network or authority error is encountered while invoking a command using either an AS400Connection object
	 * or a Toolbox object.
	 * 
	 * @param e The exception object if it is known
	 * @throws Exception This implementer may wish to notify the user the attempted operation will not succeed
	 */
	void handleNetworkError(Exception e) throws Exception;

}
