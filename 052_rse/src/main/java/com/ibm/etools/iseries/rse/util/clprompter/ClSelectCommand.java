package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.dialogs.SelectQSYSDialog;

import org.eclipse.swt.widgets.Shell;

/**
 * The CL prompter's Browse dialog for a command: the QSYS selection dialog with the selection type
 * (commands) and title its Browse action gives.
 */
public class ClSelectCommand extends SelectQSYSDialog
{
	public ClSelectCommand(Shell shell, String title, int selectionType, boolean srcFilesOnly)
	{
		super(shell, title, selectionType, srcFilesOnly);
	}
}
