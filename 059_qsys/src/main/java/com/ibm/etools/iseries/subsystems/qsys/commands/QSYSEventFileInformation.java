package com.ibm.etools.iseries.subsystems.qsys.commands;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.util.IBMIQSYSEventFileInformation;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.model.ISystemRegistryUI;
import org.eclipse.swt.widgets.Shell;

/**
 * Class to manage event file information
 */
public class QSYSEventFileInformation {
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

	private String commandString;

	private IHost host;

	private AS400 as400;

	private IBMIQSYSEventFileInformation evfInfo;

	public QSYSEventFileInformation(QSYSCommandSubSystem subsystem, String commandString) {
		this(subsystem, commandString, null);
	}


	/**
	 * Constructor
	 * 
	 * @param commandString
	 *            - command that event file is associated with
	 * @param eventFileMbrName
	 *            - name of the event file member, may be null
	 */
	public QSYSEventFileInformation(QSYSCommandSubSystem subsystem, String commandString, String eventFileMbrName) {
		this.commandString = commandString;
		host = subsystem.getHost();
		IBMiConnection connection = IBMiConnection.getConnection(host);
		try {
			// Passing false asks for the toolbox object without forcing a connect; if it fails the
			// error is only logged and as400 stays null.
			as400 = connection.getAS400ToolboxObject(false);
		} catch (SystemMessageException e) {
			QSYSSubSystemPlugin.logError("Error getting as400 object for " + host.getHostName() + ": " + e.getLocalizedMessage());
		}
		
		// Built even when as400 is null, so a failed connection shows up only later, when the LDA
		// is read or written.
		this.evfInfo = new IBMIQSYSEventFileInformation(as400, commandString, eventFileMbrName);
		QSYSSubSystemPlugin.logInfo("Inside QSYSEventFileInformation for event file mbr name; " + eventFileMbrName);
	}

	/**
	 * Method to set the contents of the LDA that will be passed to the compile
	 * request.
	 * 
	 * @param memberName
	 *            - name of member being compiled
	 * @param compileString
	 *            - command string for compile
	 */
	public void writeLDA(String compileString, String memberName) throws SystemMessageException {

		// Any failure is logged with its detail and rethrown as the generic RSEF8002 message, so
		// callers only see a SystemMessageException.
		try {
			evfInfo.writeLDA(compileString, memberName);
		} catch (Exception e) {
			QSYSSubSystemPlugin.logError("Error when trying to write LDA for command " + commandString + " "
					+ e.getLocalizedMessage());
			SystemMessage msg = RSEUIPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
			msg.makeSubstitution("Error when trying to write LDA for command " + commandString);
			throw new SystemMessageException(msg);
		}
	}

	/**
	 * Method to read the contents of the LDA.
	 * 
	 * @return the result reported by the event file information
	 */
	public boolean readLDA() throws SystemMessageException {

		// Same wrapping as writeLDA: every exception becomes an RSEF8002 SystemMessageException
		// naming the command.
		try {
			return evfInfo.readLDA();
		} catch (Exception e) {
			QSYSSubSystemPlugin.logError("Error when trying to read LDA for command " + commandString + " "
					+ e.getLocalizedMessage());
			SystemMessage msg = RSEUIPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
			msg.makeSubstitution("Error when trying to read LDA for command " + commandString);
			throw new SystemMessageException(msg);
		}
	}

	/**
	 * Gets the name of the event file library.
	 * 
	 * @return the library name
	 */
	public String getEventFileLibraryName() {
		return evfInfo.getEventFileLibraryName();
	}

	/**
	 * Gets the name of the event file.
	 * 
	 * @return the name
	 */
	public String getEventFileName() {
		return evfInfo.getEventFileName();
	}

	/**
	 * Gets the name of the event file member.
	 * 
	 * @return the event file member name
	 */
	public String getEventFileMemberName() {
		return evfInfo.getEventFileMemberName();
	}

	/**
	 * Get file name to place in the LDA for events for this possible feedback
	 * event file.
	 * 
	 * @return Returns the eventsFileName.
	 */
	public String getEventsFileName() {
		return evfInfo.getEventsFileName();
	}

	/**
	 * Set an event file name that may have feedback for this member type
	 * 
	 * @param libAndEvfName
	 *            used to construct event file name
	 */
	public void setEventFile(String libAndEvfName) {
		// A malformed library/file value is logged and ignored, leaving the previous event file
		// setting in place.
		try {
			this.evfInfo.setEventFile(libAndEvfName);
		} catch (IllegalArgumentException e) {
			QSYSSubSystemPlugin.logError(e.getLocalizedMessage());
		}
	}

	protected IRunnableContext getRunnableContext(Shell shell) {
		// try getting runnable context from registry UI
		ISystemRegistryUI registryUI = RSEUIPlugin.getTheSystemRegistryUI();
		// Falls back in order: registry UI context, then active workbench window, then a new
		// progress dialog on the given shell, so it never returns null.
		IRunnableContext irc = null;
		if (registryUI != null) {
			irc = registryUI.getRunnableContext();
		}
		// try getting active workbench window
		if (irc == null) {
			irc = QSYSSubSystemPlugin.getActiveWorkbenchWindow();
		}
		// else use default
		if (irc == null) {
			irc = new ProgressMonitorDialog(shell);
		}
		return irc;
	}

	/**
	 * Creates the name for the ticket in the MonitorJobsView based on this
	 * member and this host
	 * 
	 * @param member
	 *            the IBMiMember object representing the member being compiler
	 *            (may be source or program)
	 * @return the title for the ticket
	 */
	private String constructTitle(IQSYSMember member) {
		// String.valueOf turns a null host name into "null" instead of failing, e.g.
		// "MYSYS:LIB/FILE(MBR)".
		StringBuilder title = new StringBuilder(String.valueOf(host.getHostName())).append(":").append(member.getFullName()); //$NON-NLS-1$
		return title.toString();
	}

	/**
	 * Returns the host.
	 * 
	 * @return IHost
	 */
	public IHost getHost() {
		return host;
	}

}
