package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Runs the prompt override program of a command (PMTOVRPGM) on the host for the command string
 * built so far, through the Process Commands API (QCAPCMD, command processing type 2: prompt with
 * the override program); getCommand then answers the command string the program returned, with
 * the current values of the key parameters filled in.
 */
class ClPromptOverride
{
	private final String m_commandString;
	private final ClLayoutPanel m_panel;
	private final String m_prdLib;
	private String m_result;

	ClPromptOverride(String commandString, ClLayoutPanel panel, String prdLib)
	{
		m_commandString = commandString == null ? "" : commandString.trim(); //$NON-NLS-1$
		m_panel = panel;
		m_prdLib = prdLib;
	}

	/** Calls the program; a failure (or no reachable system) is a ClCommandException. */
	void callProgram() throws ClCommandException
	{
		AS400 system;
		try
		{
			system = ClPanel.getAS400Object();
		}
		catch (SystemMessageException e)
		{
			throw new ClCommandException(e.getSystemMessage());
		}
		if (system == null)
			throw new ClCommandException();
		try
		{
			IBMiRSEPlugin.logInfo("ClPromptOverride: calling QCAPCMD for " + m_commandString + " (product library " + m_prdLib + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			ProgramCallDocument pcml = new ProgramCallDocument(system, "com.ibm.as400.ui.util.qcapcmd"); //$NON-NLS-1$
			pcml.setValue("qcapcmd.sourceCommand", m_commandString); //$NON-NLS-1$
			pcml.setValue("qcapcmd.length", Integer.valueOf(m_commandString.length())); //$NON-NLS-1$
			pcml.setValue("qcapcmd.controlblock.commandProcessing", Integer.valueOf(2)); //$NON-NLS-1$
			if (!pcml.callProgram("qcapcmd")) //$NON-NLS-1$
				throw new ClCommandException(m_panel == null ? null : "QCAPCMD " + m_commandString); //$NON-NLS-1$
			Object changed = pcml.getValue("qcapcmd.changedCommand"); //$NON-NLS-1$
			m_result = changed == null ? null : changed.toString().trim();
		}
		catch (PcmlException e)
		{
			throw new ClCommandException(e.getMessage());
		}
	}

	/** The command string the prompt override program returned; null before a successful call. */
	String getCommand()
	{
		return m_result;
	}
}
