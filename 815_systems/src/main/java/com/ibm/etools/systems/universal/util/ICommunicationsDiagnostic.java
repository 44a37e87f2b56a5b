package com.ibm.etools.systems.universal.util;

import com.ibm.etools.systems.subsystems.ISystem;

/**
 * Runnable diagnostic of the communications with a remote system.
 */
public interface ICommunicationsDiagnostic extends Runnable
{  
	public static final String copyright = 
	  "(c) Copyright Example Vendor 2002, 2003."; 	  
	/**
	 * Sets up this diagnostic with the connection information it needs
	 * 
	 * @param host
	 * @param isLocalMachine
	 * @param user
	 * @param system
	 * @param mvsPassword
	 * @param pathToCallServerUtility
	 * @param d_endOfMsgCmd
	 */
	public void setUp(
		String host,
		boolean isLocalMachine,
		String user,
		ISystem system,
		String mvsPassword,
		String pathToCallServerUtility,
		String d_endOfMsgCmd);
	/**
	 * Logs an error message
	 * @param msg
	 */
	public void logError(String msg);

	/**
	 * Returns whether the network is down
	 */
	public boolean isNetworkDown();
	/**
	 * Returns whether the server is active
	 */
	public boolean isServerActive();
	
	/**
	 * Displays a communications status message
	 * @param msg
	 */
	public void displayMessage(String msg);
	
	
}
