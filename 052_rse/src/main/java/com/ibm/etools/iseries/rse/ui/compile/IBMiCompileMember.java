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
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompilableSource;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileCommand;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.MassagerFoldCaseOutsideQuotes;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Class IBMiCompileMember represents the ICompileable implementation
 *  for a member.
 */
public class IBMiCompileMember extends SystemCompilableSource
{
	public final static String
	  Copyright =  "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	  
	private IBMiCompileUtilities util;
    private IBMiConnection connection;
    private QSYSCommandSubSystem    subsystem;
	private String[] commandStrings;
	private MassagerFoldCaseOutsideQuotes upperCaser;
	private String savedSubstitutedCompileCommand;
	private boolean usedAdditionalParam = false;
	
	/**
	 * Constructor
	 * @param shell - your parent dialog shell
	 * @param selectedObject - whatever object was selected in the tree, when they issued the compile.
	 * @param viewer - viewer reference
	 */
	public IBMiCompileMember(Shell shell, Object selectedObject, SystemCompileCommand compileCmd, boolean isPrompt, Viewer viewer)
	{
		super(shell, selectedObject, compileCmd, isPrompt, viewer);
		util = IBMiCompileUtilities.getDefault();
        // The connection and command subsystem are fixed at construction, taken from the
        // selection's connection.
        connection = IBMiConnection.getConnection(getSystemConnection());
        subsystem = connection.getCommandSubSystem();
	}

	/**
	 * Runs the supplied compile command on the host, adding the event file option and
	 * qualifying the object name where needed.
	 * @param newCmd Full compile command, with all parameters fully qualified and filled out.
	 * @return boolean whether compile command ran on host or not. Return false if you don't run it here
	 */
	protected boolean internalRunCompileCommand(String newCmd)
	{
		// While temporary files are still synchronizing, the command is not run. The user sees
		// EVFF6010 and false is returned.
		if (QSYSTempFileListener.isSynchronizing())
         {
        	IBMiRSEPlugin.logError("Error when trying to execute compile command: still synchronizing workspace."); //$NON-NLS-1$
         	SystemMessage message = new SimpleSystemMessage(
         			"com.ibm.etools.iseries.rse.ui", //$NON-NLS-1$
					"EVFF6010", IStatus.ERROR, //$NON-NLS-1$
					IBMiUIResources.MSG_STILL_SYNC_RESOURCES, ""); //$NON-NLS-1$

         	SystemMessageDialog dialog = new SystemMessageDialog(getShell(), message);
         	dialog.open();
         	return false;
         }
		
	    // fully qualify lib name if user didn't do so
	    if (!newCmd.startsWith("CRTCMD") && !newCmd.startsWith("CRTICFF")) {//$NON-NLS-1$ //$NON-NLS-2$
		    // CRTCMD and CRTICFF commands are run without these changes. In prompt mode,
		    // savedSubstitutedCompileCommand must already have been set by
		    // internalPromptCompileCommand.
		    if (isPrompt()) {
		    	// The event-file option is added only if neither the prompted command nor the
		    	// command sent to the prompter already contains *EVENTF.
		    	if (newCmd.indexOf("*EVENTF") == -1 && savedSubstitutedCompileCommand.indexOf("*EVENTF") == -1) newCmd = util.addEVFOption(newCmd);  //$NON-NLS-1$//$NON-NLS-2$
		    	// If prompting dropped the library from the object name, *CURLIB is put back. For
		    	// example, "PGM(X)" becomes "PGM(*CURLIB/X)"; 4 and 7 are the lengths of "PGM("
		    	// and "MODULE(".
		    	if (isObjNameQualified(savedSubstitutedCompileCommand) && !isObjNameQualified(newCmd)){		    		
		    		int iObjIndex = newCmd.indexOf("PGM("); //$NON-NLS-1$
		    		if (iObjIndex != -1){
		    			newCmd = newCmd.substring(0, iObjIndex) + "PGM(*CURLIB/" + newCmd.substring(iObjIndex + 4, newCmd.length()); //$NON-NLS-1$
		    		}
		    		else {
		    			iObjIndex = newCmd.indexOf("MODULE("); //$NON-NLS-1$
		    			if (iObjIndex != -1)
		    				newCmd = newCmd.substring(0, iObjIndex) + "MODULE(*CURLIB/" + newCmd.substring(iObjIndex + 7, newCmd.length()); //$NON-NLS-1$
		    		}
		    	} 
		    } else {
		    	newCmd = util.addEVFOption(newCmd);
		    }
	    }

		try
		{
            boolean doReplace = subsystem.getReplaceObject();

			commandStrings = util.getCommandsToExecute(connection, newCmd, doReplace);
			
            // user canceled operation
            if (commandStrings == null)
                return false;
		}
		catch (Exception e)
		{
			IBMiRSEPlugin.logError("Error when trying to execute compile command", e); //$NON-NLS-1$
			SystemMessage message = new SimpleSystemMessage(
					"com.ibm.etools.iseries.rse.ui", //$NON-NLS-1$
					"RSEF8002", IStatus.ERROR, //$NON-NLS-1$
					IBMiUIResources.RESID_MSG_UNEXPCTED_UNEXPECTED, ""); //$NON-NLS-1$

        	SystemMessageDialog dialog = new SystemMessageDialog(getShell(), message);
        	dialog.open();
        	return false;
		}
		
		boolean    isBatch = subsystem.getCompileInBatch();
		Object[] msgs = (Object[]) null;

		// run mode 1 for batch, 3 otherwise
		if (viewer instanceof ObjectTableViewer && !isPrompt() && QSYSCommandLineParameterHandler.isRequiredToProcessParameters())
		{
			// From the object table, outside prompt mode, the command-line parameters are applied
			// to each command before it runs.
			usedAdditionalParam = true;
			// A command that throws is skipped and the rest still run. msgs keeps the messages of
			// the last command that returned.
			for (int i = 0; i < commandStrings.length; i++)
			{
				try {
				newCmd = commandStrings[i];
				newCmd = QSYSCommandLineParameterHandler.processParameters(newCmd);
	            msgs = subsystem.runCommand(newCmd, isBatch ? 1 : 3);
				} catch (Exception e) {
				}
			}
		}
		else
		{
			for (int i = 0; i < commandStrings.length; i++)
			{
				newCmd = commandStrings[i];
				try {
					msgs = subsystem.runCommand(newCmd, isBatch ? 1 : 3);
				} catch (Exception e) {
				}
			}
		}
		
		// The stored parameters are cleared only when the first message of the final run has
		// severity 0. Otherwise they stay for the next compile.
		if (usedAdditionalParam && msgs != null && msgs.length > 0)
		{
			ISeriesMessage lastHostMessage = (ISeriesMessage) msgs[0];
			int cmdReturnCode = lastHostMessage.getMessageSeverityInt();
			if (cmdReturnCode == 0)
				QSYSCommandLineParameterHandler.clearParameterUsed();
		}
		// The flag is reset so the next compile starts clear. internalPromptCompileCommand may
		// have set it.
		usedAdditionalParam = false;

		return true;
	}
	
	/**
	 * Returns true when the value of the first PGM( parameter, or MODULE( if there is no PGM(,
	 * contains '/' before ')' or a space. For example, "PGM(L/X)" is true, "PGM(X)" is false, and
	 * a command with neither parameter is false.
	 */
	private static boolean isObjNameQualified(String cmdStr){
		int iStrIdx = 0;
		boolean bQualified = false;
		// Locate the object name parameter of the command
		int iObjIndex = cmdStr.indexOf("PGM("); //$NON-NLS-1$
		if (iObjIndex != -1)
			iStrIdx = iObjIndex + 4;
		else {
			iObjIndex = cmdStr.indexOf("MODULE("); //$NON-NLS-1$
			if (iObjIndex != -1)
				iStrIdx = iObjIndex + 7;
		}    		
		
		if (iObjIndex != -1){
			for (int idx=iStrIdx; idx < cmdStr.length(); idx++){
				if (cmdStr.charAt(idx) == '/'){
					bQualified = true;
					break;

				}
				if (cmdStr.charAt(idx) == ')' || cmdStr.charAt(idx) == ' ')
					break;
			}
		}
		    					
		return bQualified;
	}
	
	protected String internalPromptCompileCommand(String substitutedCompileCommand)
	{
		// The parameters are applied before prompting, and the flag is set so the run step can
		// clear them afterwards.
		if (viewer instanceof ObjectTableViewer && QSYSCommandLineParameterHandler.isRequiredToProcessParameters())
		{
			substitutedCompileCommand = QSYSCommandLineParameterHandler.processParameters(substitutedCompileCommand);
			usedAdditionalParam = true;
		}
		String promptedCmd = subsystem.promptCommand(substitutedCompileCommand, true);
		
		// Fill in returned values
		if ((promptedCmd != null) && !promptedCmd.trim().equals(""))
		{
			// fake that they had typed it in the command edit field, and force massage on it...
			if (!promptedCmd.equals(substitutedCompileCommand))
			{
				// Prompted text that differs from what was sent is case-folded as if it had been
				// typed in the edit field. Unchanged text is returned as is.
				if (upperCaser == null)
					upperCaser = new MassagerFoldCaseOutsideQuotes();
			    promptedCmd = upperCaser.massage(promptedCmd);
			}
			// This is saved only for a non-blank result. internalRunCompileCommand compares
			// against it for *EVENTF and qualification.
			savedSubstitutedCompileCommand = substitutedCompileCommand;
			return promptedCmd;
		}
		// A null or blank prompt result yields null.
		return null;
	}
}
