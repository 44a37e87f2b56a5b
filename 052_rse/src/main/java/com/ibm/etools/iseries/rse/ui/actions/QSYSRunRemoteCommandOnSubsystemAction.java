/*
 * Resolves a command subsystem from the single selected subsystem, asks for a command in a dialog,
 * runs it, and shows the first returned message when it is an ISeriesMessage. Nothing runs when
 * the selection is neither kind of subsystem or when the dialog is cancelled, and errors from
 * running are only logged.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSRunRemoteCommandOnSubsystemDialog;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Action run against a command or object subsystem.
 * Prompts for a command and runs it with the selected subsystem's
 * command subsystem, showing the first returned message.
 */
public class QSYSRunRemoteCommandOnSubsystemAction extends QSYSSystemBaseAction {

	public static final String copyright ="(c) Copyright IBM Corporation 2002, 2003.";


	/**
	 * Constructor for QSYSRunRemoteCommandOnSubsystemAction.
	 * @param shell
	 */
	public QSYSRunRemoteCommandOnSubsystemAction(Shell shell) {
		super(IBMiUIResources.RESID_ACTION_RUNREMOTECOMMAND_ROOT_LABEL,
  	          IBMiUIResources.RESID_ACTION_RUNREMOTECOMMAND_ROOT_TOOLTIP,
  	          null);
		setShell(shell);
		// Only one subsystem at a time; run() reads just the first element.
		allowOnMultipleSelection(false);
		setHelp("com.ibm.etools.iseries.rse.ui.iseriescommandsruncommandonsubsystem0001");
	}


	public void run() {

		IStructuredSelection selection = getSelection();
		Object firstSelectedObject = selection.getFirstElement();
		QSYSCommandSubSystem cmdSubSystem = null;

		// An object subsystem hands over its paired command subsystem, while a command subsystem
		// is used directly.
		if (firstSelectedObject instanceof QSYSObjectSubSystem) {
			cmdSubSystem = ((QSYSObjectSubSystem)firstSelectedObject).getQSYSCommandSubSystem();
		}
		else if (firstSelectedObject instanceof QSYSCommandSubSystem) {
		    cmdSubSystem = (QSYSCommandSubSystem)firstSelectedObject;
		}


		// Any other selection type leaves this null, so the action does nothing.
		if (cmdSubSystem == null) {
			return;
		}

		QSYSRunRemoteCommandOnSubsystemDialog  dialog = new QSYSRunRemoteCommandOnSubsystemDialog(getShell(),cmdSubSystem);


		dialog.open();

		// On cancel no command runs; otherwise the dialog's output object is taken as the command
		// string.
		if (!dialog.wasCancelled()) {
			String cmd = (String)dialog.getOutputObject();
			try {
			  Object[] msgs = cmdSubSystem.runCommand(cmd, getShell(), null);
			  // Only the first message is displayed, and only when it is an ISeriesMessage; any
			  // later messages are not shown.
			  if(msgs!=null && msgs[0] instanceof ISeriesMessage) {
			  	((ISeriesMessage)msgs[0]).displaySystemMessage(getShell());
			  }
			} catch (Exception exc) {
				// Failures go to the plugin log and are not shown to the user.
				IBMiRSEPlugin.logError("Running Command", exc);
			}
		}

	}

}
