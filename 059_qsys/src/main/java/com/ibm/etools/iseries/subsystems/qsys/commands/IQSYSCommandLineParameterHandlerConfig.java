package com.ibm.etools.iseries.subsystems.qsys.commands;

/**
 * A configuration interface that makes available certain preferences to the
 * command line parameter handler for retrieving IBM i commands that will be
 * executed.
 * 
 */
public interface IQSYSCommandLineParameterHandlerConfig {
	
	/**
	 * The copyright string  
	 */
	public static final String copyright =
		"(c) Copyright IBM Corporation 2008."; //$NON-NLS-1$
	
	/**
	 * Returns the command line parameter preference for IBM i commands.
	 * 
	 * @return the command line preference for IBM i commands
	 */
	public boolean getUseCmdLinePreference();

}
