package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.beans.PropertyVetoException;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Tests the syntax of a command.
 */
public class CLSyntaxCheck 
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	private String _command = null;
	private IBMiConnection _connection = null;
	private CLPrompter cp = null;
	private SystemMessage _sm = null;
	
	/**
	 * Constructor when you already know what the command is you're testing.
	 */
	public CLSyntaxCheck(IBMiConnection iSeries, String command)
	{
		// The command may be set here or later through setCommand; checkSyntax reads whichever was
		// set last.
		_command = command;
		_connection = iSeries;
		//Create the CLPrompter object
		try 
		{
			cp = new CLPrompter();
			cp.setConnection(_connection);
		}
		catch (SystemMessageException se)
		{
			// A failure to create or connect the prompter is kept rather than thrown, so the
			// constructor always completes.
			_sm = se.getSystemMessage();
		}
	}

	/**
	 * Constructor to use if you're going to set the command later
	 */
	public CLSyntaxCheck(IBMiConnection iSeries)
	{
		_connection = iSeries;
		//Create the CLPrompter object
		try 
		{
			cp = new CLPrompter();
			cp.setConnection(_connection);
		}
		catch (SystemMessageException se)
		{
			_sm = se.getSystemMessage();
		}
	}

	/**
	 * Sets the command string to test.
	 */
	public void setCommand(String command)
	{
		_command = command;
	}
	
	/**
	 * Performs the syntax check on the command string.
	 * @return If the syntax check fails, a SystemMessage or one if its
	 * subclasses is returned describing the error.  Otherwise, null
	 * is returned.
	 */
	public SystemMessage checkSyntax()
	{
		// A stored construction failure is returned for every command, and no test is run.
		if (_sm == null)
		{
			//Perform the syntax test on the command string
			cp.setCommandString(_command);
			return cp.testSyntax();
		}
		return _sm;
	}

	/**
	 * Set to true if prompt overrides should be considered when
	 * presenting prompts.
	 */
	public void setUsePromptOverrides(boolean value)
	{
		// cp stays null only when creating the prompter threw, so these setters then do nothing.
		if (cp != null)
			try {
				cp.setUsePromptPrograms(value);
			} catch (PropertyVetoException e) {
				// A vetoed change is logged and not passed on to the caller.
				IBMiRSEPlugin.logError("Unable to set prompt override:" + e, e); //$NON-NLS-1$
			}
	}
	
	/**
	 * Sets the mode to use.
	 * @param mode An int indicating the mode.  Current values:<br>
	 *
	 *
	 * 0 - Syntax checking.  VRM of the target system is used.<br>
	 */
	public void setMode(int mode)
	{
		if (cp != null)
			cp.setMode(0);
	}

	/**
	 * Sets the CCSID to use.
	 */
	public void setCCSID(int CCSID)
	{
		if (cp != null)
			cp.setCCSID(CCSID);
	}
}
