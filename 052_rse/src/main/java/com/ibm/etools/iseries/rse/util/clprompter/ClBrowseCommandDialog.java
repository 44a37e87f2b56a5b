/*
 * Supplies a command-selection action whose dialog is a ClSelectCommand rather than the inherited
 * default.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectCommandAction;
import com.ibm.etools.iseries.rse.ui.dialogs.SelectQSYSDialog;

import org.eclipse.swt.widgets.Shell;

public class ClBrowseCommandDialog extends QSYSSelectCommandAction
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	public ClBrowseCommandDialog(Shell shell) 
	{
		super(shell);
	}

	@Override
	protected SelectQSYSDialog getSelectDialog(Shell shell) 
	{
		// Reuses the title and selectionType fields inherited from the superclass, so the dialog
		// reflects whatever the action has set before it asks for this dialog.
		return new ClSelectCommand(shell, title, selectionType, false);
	}

}
