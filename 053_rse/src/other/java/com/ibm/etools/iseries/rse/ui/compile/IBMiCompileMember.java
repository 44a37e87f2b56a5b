/*
 * Runs an IBM i compile command for one selected member through the connection's command
 * subsystem. When prompting, internalPromptCompileCommand runs first: it shows the prompter, folds
 * an edited result to uppercase outside quotes and saves the pre-prompt command.
 * internalRunCompileCommand then uses that saved command to decide whether to add the event-file
 * option and to restore a dropped library qualifier. The run step expands the command through
 * IBMiCompileUtilities into command strings and runs each in batch or interactive mode. It clears
 * pending command-line parameters when the returned first message has severity zero.
 * usedAdditionalParam carries that state from prompt to run.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.resources.QSYSTempFileListener;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandLineParameterHandler;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.internal.useractions.ui.compile.ISystemCompileCommandSubstitutor;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompilableSource;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileCommand;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileManager;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.MassagerFoldCaseOutsideQuotes;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

public class IBMiCompileMember extends SystemCompilableSource {

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	private IBMiCompileUtilities util;

	private IBMiConnection connection;
	private QSYSCommandSubSystem subsystem;
	private String[] commandStrings;
	private MassagerFoldCaseOutsideQuotes upperCaser;
	/**
	 * Set only by internalPromptCompileCommand; internalRunCompileCommand reads it only when
	 * isPrompt() is true.
	 */
	private String savedSubstitutedCompileCommand; // cmd default prior to user modifying for the prompt

	// set when command-line parameters were substituted into the command
	private boolean usedAdditionalParam = false; 
	
	/**
	 * Constructor.
	 */	
	public IBMiCompileMember(Shell shell, Object singleFileItem, 
	                         SystemCompileCommand compileCmd, boolean isCommandPrompting, Viewer viewer) {
		super(shell, singleFileItem, compileCmd, isCommandPrompting, viewer);
		util = IBMiCompileUtilities.getDefault();
		// The connection and command subsystem are looked up once from the base class's system
		// connection and are reused by every later step.
		connection = IBMiConnection.getConnection(getSystemConnection());
		subsystem = connection.getCommandSubSystem();
	}		
	
	protected boolean internalRunCompileCommand(String compileCmd) {
		// Refuses to compile while temporary files are still synchronizing: it shows message
		// EVFF6010 and returns false, so nothing is sent to the host.
		if (QSYSTempFileListener.isSynchronizing()) {
			IBMiRSEPlugin.logError("Error when trying to execute compile command: still synchronizing workspace."); //$NON-NLS-1$
			SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF6010", IStatus.ERROR, IBMiUIResources.MSG_STILL_SYNC_RESOURCES, ""); //$NON-NLS-1$ //$NON-NLS-2$
			SystemMessageDialog msgDlg = new SystemMessageDialog(getShell(), msg);
			msgDlg.open();		
			return false;
		}
		// CRTCMD and CRTICFF commands never get the event-file option. Every other command gets
		// it, except that when prompting it is skipped if the prompted or the pre-prompt command
		// already names *EVENTF.
		if (!compileCmd.startsWith("CRTCMD") && !compileCmd.startsWith("CRTICFF")) { //$NON-NLS-1$ //$NON-NLS-2$
			// if prompting, don't add this if option specified in command
			if (isPrompt())
			{			
				if (compileCmd.indexOf("*EVENTF") == -1 && savedSubstitutedCompileCommand.indexOf("*EVENTF") == -1)  { //$NON-NLS-1$ //$NON-NLS-2$
					compileCmd = util.addEVFOption(compileCmd);			
				}			
				if (isObjNameQualified(savedSubstitutedCompileCommand) && !isObjNameQualified(compileCmd))
				{
					// the prompted command dropped the library qualifier of PGM or MODULE, so qualify it with *CURLIB
					int iObjIndex = compileCmd.indexOf("PGM("); //$NON-NLS-1$
					if (iObjIndex != -1)
					{
						// Splices after the four characters of "PGM(": a saved command "CRTBNDRPG
						// PGM(MYLIB/X)" prompted back as "CRTBNDRPG PGM(X)" becomes "CRTBNDRPG
						// PGM(*CURLIB/X)". MODULE( is handled the same way, but only when PGM( is
						// absent.
						compileCmd = compileCmd.substring(0,iObjIndex)+"PGM(*CURLIB/"+compileCmd.substring(iObjIndex+4,compileCmd.length()); //$NON-NLS-1$
					}
					else
					{
						iObjIndex = compileCmd.indexOf("MODULE("); //$NON-NLS-1$
						if (iObjIndex != -1)
						{
							compileCmd = compileCmd.substring(0,iObjIndex)+"MODULE(*CURLIB/"+compileCmd.substring(iObjIndex+7,compileCmd.length()); //$NON-NLS-1$
						}
					}
				}
			}
			else
			{
				compileCmd = util.addEVFOption(compileCmd);			
			}
		}
		try
		{
			boolean doReplace = subsystem.getReplaceObject(); 
			// A null result from getCommandsToExecute aborts the compile with false and no
			// message.
			commandStrings = util.getCommandsToExecute(connection, compileCmd, doReplace);
			if (commandStrings == null)
			{
				return false;
			}
		}
		catch (Exception e)
		{
			// Any exception while expanding the command is logged and reported with message
			// RSEF8002, and no command runs.
			IBMiRSEPlugin.logError("Error when trying to execute compile command", e); //$NON-NLS-1$
			SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "RSEF8002", IStatus.ERROR, IBMiUIResources.RESID_MSG_UNEXPCTED_UNEXPECTED, ""); //$NON-NLS-1$ //$NON-NLS-2$
			SystemMessageDialog msgDlg = new SystemMessageDialog(getShell(), msg);
			msgDlg.open();		
			return false;
		}
		
		// Mode code 1 is passed when compile-in-batch is set, and 3 otherwise.
		boolean isBatch = subsystem.getCompileInBatch();
		Object[] msgs = null;
		
		// Parameters are substituted into each command here only for non-prompted runs from an
		// ObjectTableViewer that the handler says need it. In prompt mode the substitution already
		// happened in internalPromptCompileCommand.
		if ((viewer instanceof ObjectTableViewer) && !isPrompt() && QSYSCommandLineParameterHandler.isRequiredToProcessParameters()) {
			usedAdditionalParam  = true;
			for (int idx = 0; idx < commandStrings.length; idx++)
			{
				try
				{
					String cmdString = QSYSCommandLineParameterHandler.processParameters(commandStrings[idx]);
					// A command that throws is skipped silently. msgs keeps the result of the last
					// call that returned, so if a later command throws, the messages come from an
					// earlier command.
					msgs = subsystem.runCommand(cmdString, isBatch ? 1 : 3);
				}
				catch (Exception e) {} // errors are ignored
			}
		}
		else
		{
			for (int idx = 0; idx < commandStrings.length; idx++)
			{
				try
				{
					msgs = subsystem.runCommand(commandStrings[idx], isBatch ? 1 : 3);
				}
				catch (Exception e) {} // errors are ignored
			}
		}
		
		// Parameters are cleared only if they were substituted here or during prompting, messages
		// came back, and the first message has severity 0. Otherwise they stay marked for the next
		// run.
		if (usedAdditionalParam && (msgs != null) && (msgs.length > 0)) {
			ISeriesMessage lastHostMessage = (ISeriesMessage)msgs[0];
			int cmdReturnCode = lastHostMessage.getMessageSeverityInt();
			// if no error, clear flags
			if (cmdReturnCode == 0) {
				QSYSCommandLineParameterHandler.clearParameterUsed(); 
			}
		}
		
		// Reset so that the next run does not inherit this run's flag.
		usedAdditionalParam = false;
		return true;
	}

	// entry in PGM or MODULE contains slash
	private static boolean isObjNameQualified(String cmdStr)
	{
		// Scans from just after PGM(, or after MODULE( when there is no PGM(, up to the first ')'
		// or space; a '/' before either means qualified. For example, "PGM(LIB/X)" gives true,
		// while "PGM(X)" or a string with neither keyword gives false.
		int iStrIdx = 0;
		boolean bQualified = false;
		int iObjIndex = cmdStr.indexOf("PGM("); //$NON-NLS-1$
		if (iObjIndex != -1)
		{
			iStrIdx = iObjIndex+4;
		}
		else
		{
			iObjIndex = cmdStr.indexOf("MODULE("); //$NON-NLS-1$
			if (iObjIndex != -1)
			{
				iStrIdx = iObjIndex+7;
			}
		}
		if (iObjIndex != -1)
		{
			for (int idx = iStrIdx; idx < cmdStr.length(); idx++)
			{
				if (cmdStr.charAt(idx) == '/')
				{
					bQualified = true;
					break;
				}
				else if (cmdStr.charAt(idx) == ')' || cmdStr.charAt(idx) == ' ')
				{
					break;
				}
			}
		}
		return bQualified;
	}
			
	protected String internalPromptCompileCommand(String substitutedCompileCommand)
	{
		// Parameters are substituted before prompting so the user sees them, and the flag tells
		// the run step to clear them afterwards.
		if ((viewer instanceof ObjectTableViewer) && QSYSCommandLineParameterHandler.isRequiredToProcessParameters()) {
			substitutedCompileCommand = QSYSCommandLineParameterHandler.processParameters(substitutedCompileCommand);
			usedAdditionalParam = true;
		}
		String promptedCmd = subsystem.promptCommand(substitutedCompileCommand, true);
		// A null or blank result means the prompt was cancelled, so null is returned.
		if (promptedCmd == null || promptedCmd.trim().equals("")) //$NON-NLS-1$
		{
			return null;
		}
		// An unchanged command skips case folding. An edited one is folded to uppercase outside
		// quoted strings by a folder that is created once and reused.
		if (!promptedCmd.equals(substitutedCompileCommand))
		{
			if (upperCaser == null)
			{
				upperCaser = new IBMiMassagerFoldCaseOutsideQuotes();
			}
			promptedCmd = upperCaser.massage(promptedCmd);
		}
		// Keeps the pre-prompt command, after any parameter substitution, for the *EVENTF and
		// qualifier checks in internalRunCompileCommand.
		savedSubstitutedCompileCommand = substitutedCompileCommand;
		return promptedCmd;
	}
	protected ISystemCompileCommandSubstitutor getSubstitutor()
	{
		if (connection != null)
		{
			// Points the compile manager that owns this command's profile at the current host
			// before the base class builds the substitutor.
			SystemCompileManager mgr = compileCmd.getParentType().getParentProfile().getParentManager();
			mgr.setSystemConnection(connection.getHost());
		}
		return super.getSubstitutor();
	}
}
