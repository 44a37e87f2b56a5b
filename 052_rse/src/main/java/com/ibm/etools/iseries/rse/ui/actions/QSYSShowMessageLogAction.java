/*
 * Opens the command log view and points it at the command subsystem for the selected subsystem. A
 * command subsystem is used directly, and an object subsystem is mapped to its command subsystem.
 * Any other selection leaves the view unopened, and a null view leaves the log unchanged.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.view.IBMiCommandsLogViewPart;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * QSYSShowMessageLogAction.java
 * Show the message log for the selected subsystem.
 */
public class QSYSShowMessageLogAction extends QSYSSystemBaseAction {

	public static final String copyright ="(c) Copyright IBM Corporation 2002, 2003.";


	/**
	 * Constructor for QSYSShowMessageLogAction.
	 * @param shell
	 */
	public QSYSShowMessageLogAction(Shell shell) {
		super(IBMiUIResources.RESID_ACTION_SHOWMSGLOG_LABEL,
  	          IBMiUIResources.RESID_ACTION_SHOWMSGLOG_LABEL_TOOLTIP,
  	          null);
		setShell(shell);
		// Single selection only; run() reads just the first element.
		allowOnMultipleSelection(false);
		setHelp("com.ibm.etools.iseries.rse.ui.iseriescommandsshowmessagelog0001");
	}


	public void run() {

		IStructuredSelection selection = getSelection();
		Object selectedObj = selection.getFirstElement();

		QSYSCommandSubSystem cmdSubsystem = null;

		if (selectedObj instanceof QSYSCommandSubSystem)
		{
			cmdSubsystem = (QSYSCommandSubSystem) selectedObj;
		}
		else if (selectedObj instanceof QSYSObjectSubSystem)
		{
			cmdSubsystem = ((QSYSObjectSubSystem)selectedObj).getQSYSCommandSubSystem();
		}


		// When no command subsystem was resolved, the view is not opened at all.
		if (cmdSubsystem != null)
		{
			// Show view
			IBMiCommandsLogViewPart viewPart = IBMiWidgetHelpers.showIBMiCommandsLogView();
			// The helper can return null, in which case no subsystem is shown.
			if (viewPart != null)
			{
			    // Show message log for this command subsystem
				viewPart.showSubSystem(cmdSubsystem);
			}
		}


	}





}
