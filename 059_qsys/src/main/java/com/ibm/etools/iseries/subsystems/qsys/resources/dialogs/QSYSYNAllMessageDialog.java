package com.ibm.etools.iseries.subsystems.qsys.resources.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * A question with Yes and No, and, when it is asked for more than one file, Yes to All and No
 * to All; getButtonPressedId() answers IDialogConstants' YES_ID, NO_ID, YES_TO_ALL_ID or
 * NO_TO_ALL_ID.
 */
public class QSYSYNAllMessageDialog extends SystemMessageDialog
{
	private final boolean toAll;

	public QSYSYNAllMessageDialog(Shell shell, SystemMessage message, boolean moreThanOne)
	{
		super(shell, message);
		this.toAll = moreThanOne;
	}

	protected void createButtonsForButtonBar(Composite parent)
	{
		createButton(parent, IDialogConstants.YES_ID, IDialogConstants.YES_LABEL, true);
		createButton(parent, IDialogConstants.NO_ID, IDialogConstants.NO_LABEL, false);
		if (toAll)
		{
			createButton(parent, IDialogConstants.YES_TO_ALL_ID, IDialogConstants.YES_TO_ALL_LABEL, false);
			createButton(parent, IDialogConstants.NO_TO_ALL_ID, IDialogConstants.NO_TO_ALL_LABEL, false);
		}
	}
}
