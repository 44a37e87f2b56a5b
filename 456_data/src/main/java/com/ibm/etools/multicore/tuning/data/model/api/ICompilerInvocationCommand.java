package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * A compiler invocation command. It 
 * represents a single compiler command
 * 
 * <command id="xlc">
 *    <value>xlc</value>
 *    <value>xlc_r</value>
 * </command>
 */ 
public interface ICompilerInvocationCommand {
	/**
	 * Set compiler command
	 * 
	 * @command invocation command
	 * 
	 * @regex if true, the input command is regex
	 */
	public void setCommand(String command, boolean regex);
	
	/**
	 * Check if the command matches any of registered command patterns
	 */
	public boolean match(String command);
}
