package com.ibm.etools.iseries.subsystems.qsys.prompter;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/** A CL command prompter, made by the prompter factory. */
public interface IQSYSPrompter
{
	/**
	 * The text as a CL value of the given parameter type (a quoted string, for text that needs
	 * quotes).
	 */
	String quote(int type, String text) throws SystemMessageException;

	/** The connection whose commands are prompted. */
	void setConnection(com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection connection);

	/**
	 * Prompts the command and returns it as the user completed it.
	 * 
	 * @param usePromptOverrideProgram whether the command's prompt override program fills in current values
	 * @param execute whether the prompter may run the command itself
	 */
	String promptCommand(String command, boolean usePromptOverrideProgram, boolean execute) throws SystemMessageException;

	/** 0 when the last prompt was completed; otherwise it was cancelled or failed. */
	int getCLReturnCode();
}
