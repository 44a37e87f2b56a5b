package com.ibm.etools.multicore.tuning.tools;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The interface that all commands in the collection sequence must implement.
 *
 */
public interface IToolCommand {
	
	/**
	 * Runs this command and returns its status; messages for the user go to the listener.
	 */
	ToolStatus runCommand(IToolCommandMessageListener listener, IProgressMonitor monitor);

	/**
	 * Get the directory for storing temporary files
	 * @return the tmp data directory file
	 */
	IToolFile getTmpDataDirectory();
	
	/**
	 * Set the directory for storing temporary files
	 * @param directory the tmp data directory
	 * @return the previous tmp data directory
	 */
	IToolFile setTmpDataDirectory(IToolFile directory);
	
	/**
	 * Get the directory for storing data collection scripts and aux code
	 * @return the common scripts directory
	 */
	IToolFile getCommonScriptsDirectory();
	/**
	 * Set the directory for storing data collection scripts and aux code
	 * @param directory the common scripts directory
	 * @return the previous common scripts directory
	 */
	IToolFile setCommonScriptsDirectory(IToolFile directory);
	
	/**
	 * Get the data output file for this command
	 * @return the data output file
	 */
	IToolFile getOutputFile();
	
	/**
	 * Set the data output file for this command
	 * @param file the data output file
	 * @return the previous output file
	 */
	IToolFile setOutputFile(IToolFile file);
	
	/**
	 * Set all environment variables on this command
	 * @param vars map of environment variable name and value entries
	 * @return previous map of environment variables
	 */
	Map<String, String> setEnvVars(Map<String, String> vars);
	/**
	 * Add the specified map of variables to the list of environment variables
	 * for this command. Any previous value will be replaced.
	 * @param vars the variables to add
	 */
	 void addEnvVars(Map<String, String> vars);
	
	/**
	 * Add a new environment variable or replace the value of an existing variable
	 * @param name the variable name
	 * @param value the variable value
	 */
	 void addEnvVar(String name, String value);
	
	/**
	 * Remove the specified environment variable
	 * @param name the variable name
	 */
	 void removeEnvVar(String name);
	
	/**
	 * Get all of the environment variables for this command
	 * @return map of environment variable name and value pairs
	 */
	 Map<String, String> getEnvVars();
	
	/**
	 * Get the value of the specified environment variable
	 * @param name the variable name
	 * @return the variable value
	 */
	 String getEnvVarValue(String name);	 
}
