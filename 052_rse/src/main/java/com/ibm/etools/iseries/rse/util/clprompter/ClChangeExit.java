package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Runs a command string through the QCAPCMD program and keeps the string it returns, so callers
 * can read the changed command with getCommand.
 */
class ClChangeExit {
	public static final String Copyright = //$NON-NLS-1$
	   "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	// the string that changed
	private String m_command;
	// the non-default ccsid to change the panel to
	private int m_ccsid;
	// the enclosing panel (for access to MessageViewerDialog)
	private ClPanel m_panel;
	/**
	 * Create a change exit with an empty command and a ccsid of 0
	 */
	ClChangeExit() {
		m_command = ""; //$NON-NLS-1$
		m_ccsid = 0;
	}
	/**
	 * Constructor for the change exit
	 * 
	 * @param command the string for the command
	 * @param panel the panel which owns the change exit
	 */
	ClChangeExit(String command, ClPanel panel) {
		m_command = command;
		m_panel = panel;
	}

	/**
	 * Call a program and set the appropriate values on the panel.
	 * 
	 * @return nothing
	 */
	void callProgram() {
		// get a handle to the system
		AS400 as400System;
		try {
			// A null system means no connection is available, so the command is left unchanged
			// without any message.
			as400System = com.ibm.etools.iseries.rse.util.clprompter.ClPanel.getAS400Object();
			if (as400System == null)
				return;
		} catch (SystemMessageException sme) {
			// The panel reports the exception to the user, and the command stays as it was.
			m_panel.displayException(sme);
			return;
		}
		boolean succeeded = false;

		int[] recordCount = new int[1];
		byte[] receivedData = new byte[4];
		try {
			// Update PCML before calling

			IBMiRSEPlugin.logInfo("ClChangeExit Beginning PCML Call.."); //$NON-NLS-1$
			IBMiRSEPlugin.logInfo("ClChangeExit    Constructing ProgramCallDocument for QCAPCMD API...");	//$NON-NLS-1$
			ProgramCallDocument pcml =
				new ProgramCallDocument(as400System, "com.ibm.as400.ui.util.qcapcmd"); //$NON-NLS-1$

			// Call to qcapcmd to process the command.
			pcml.setValue("qcapcmd.sourceCommand", m_command); //$NON-NLS-1$
			// The length given to the program is the Java character count of the command.
			pcml.setValue("qcapcmd.length", new Integer(m_command.length())); //$NON-NLS-1$
			IBMiRSEPlugin.logInfo("ClChangeExit    Calling QCAPCMD API."); //$NON-NLS-1$
			succeeded = pcml.callProgram("qcapcmd"); //$NON-NLS-1$
			// On failure every message is shown in a dialog and also logged, and m_command keeps
			// its old value.
			if (!succeeded) {
				AS400Message[] msgs = pcml.getMessageList("qcapcmd"); //$NON-NLS-1$

				ClMessageViewerDialog msgViewer =
					new ClMessageViewerDialog(m_panel.getComposite().getShell());
				msgViewer.addMessages("QCAPCMD", msgs); //$NON-NLS-1$
				msgViewer.show();

				for (int m = 0; m < msgs.length; m++) {
					String msgId = msgs[m].getID();
					String msgText = msgs[m].getText();

					IBMiRSEPlugin.logError("ClChangeExit    " + msgId + " - " + msgText); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}

				IBMiRSEPlugin.logError("ClChangeExit ** Call to QCAPCMD failed. See messages above **"); //$NON-NLS-1$
				return;
			} // if not succeeded
			else {
				// plength is the buffer size sent with the call, and clength is the number of
				// bytes the program had to return.
				int bufferSize = ((Integer) pcml.getValue("qcapcmd.plength", new int[1])).intValue();   //$NON-NLS-1$
				int bytesAvailable = ((Integer) pcml.getValue("qcapcmd.clength", new int[1])).intValue();  //$NON-NLS-1$

				IBMiRSEPlugin.logInfo("ClChangeExit Buffer size    : " + bufferSize); //$NON-NLS-1$
				IBMiRSEPlugin.logInfo("ClChangeExit Bytes available: " + bytesAvailable); //$NON-NLS-1$

				// When the returned command did not fit, the buffer is enlarged and the call
				// repeated so the full string comes back.
				if (bufferSize < bytesAvailable)
				{
					// Sixteen extra bytes are added on top of the reported size, so 300 bytes
					// available asks for a 316 byte buffer.
					pcml.setIntValue("qcapcmd.plength", bytesAvailable + 16); //$NON-NLS-1$

					IBMiRSEPlugin.logInfo("ClChangeExit    Calling QCDRCMDD API Second Time."); //$NON-NLS-1$
					succeeded = pcml.callProgram("qcapcmd"); //$NON-NLS-1$
					if (!succeeded) {
						
						AS400Message[] msgs = pcml.getMessageList("qcapcmd"); //$NON-NLS-1$
						
						ClMessageViewerDialog msgViewer =
							new ClMessageViewerDialog(m_panel.getComposite().getShell());
						msgViewer.addMessages("QCAPCMD", msgs); //$NON-NLS-1$
						msgViewer.show();
						
						for (int m = 0; m < msgs.length; m++) {
							String msgId = msgs[m].getID();
							String msgText = msgs[m].getText();
							
							IBMiRSEPlugin.logError("ClChangeExit    " + msgId + " - " + msgText); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						
						IBMiRSEPlugin.logError("ClChangeExit ** Call to QCDRCMDD failed. See messages above **"); //$NON-NLS-1$
						return;
					} // if not succeeded
				} // if bufferSize < bytesAvailable

				// When the program returns no bytes, the command is left as it was.
				if (bytesAvailable > 0) {
					String newCmdString = (String) pcml.getValue("qcapcmd.commandString"); //$NON-NLS-1$
					m_command = newCmdString;

					IBMiRSEPlugin.logInfo("ClChangeExit change exit string: " + newCmdString); //$NON-NLS-1$
				}

			} // else
		} catch (PcmlException e) {
			try {
				// If the panel turns the exception into a ClCommandException, the method returns
				// quietly without logging anything.
				m_panel.InspectPCMLException(e);
			} catch (ClCommandException ex) {
				return;
			}
			IBMiRSEPlugin.logError("ClChangeExit " + e.getLocalizedMessage(), e); //$NON-NLS-1$
			IBMiRSEPlugin.logError("ClChangeExit *** Call to QPTRTVPO failed. ***"); //$NON-NLS-1$
		} // catch

	} // callProgram

	/**
	 * get the command that the change exit has modified
	 * 
	 * @return the command string
	 */
	String getCommand() {
		return m_command;
	}
	/**
	 * Set the command that the change exit has modified
	 * 
	 * @param command the command string
	 */
	void setCommand(String command) {
		m_command = command;
	}
	/**
	 * get the ccsid that the change exit has set
	 * 
	 * @return the ccsid value
	 */
	int getCCSID() {
		return m_ccsid;
	}
	/**
	 * Set the ccsid that the change exit has set
	 * 
	 * @param ccsid the ccsid value
	 */
	void setCCSID(int ccsid) {
		m_ccsid = ccsid;
	}

}
