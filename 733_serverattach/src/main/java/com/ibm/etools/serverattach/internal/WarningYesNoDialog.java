package com.ibm.etools.serverattach.internal;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * A message dialog that remembers whether its first button was chosen.
 */
public class WarningYesNoDialog extends MessageDialog
{
	/**
	 * Stays true once set, so reopening the dialog and choosing another button does not clear it.
	 */
	private boolean fYes = false;

	/**
	 * WarningYesNoDialog constructor comment.
	 * @param parentShell org.eclipse.swt.widgets.Shell
	 * @param dialogTitle java.lang.String
	 * @param dialogTitleImage org.eclipse.swt.graphics.Image
	 * @param dialogMessage java.lang.String
	 * @param dialogImageType int
	 * @param dialogButtonLabels java.lang.String[]
	 * @param defaultIndex int
	 */
	public WarningYesNoDialog(Shell parentShell, String dialogTitle, Image dialogTitleImage, String dialogMessage, int dialogImageType, String[] dialogButtonLabels, int defaultIndex) {
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex);
	}

	/**
	 * Open the dialog.
	 */
	public int open() {
		// Index 0 is the first button label passed in, which is what counts as "yes".
		int choice = super.open();
		if (choice == 0)
			fYes = true;
		return choice;
	}

	/**
	 * Answer whether "yes" was chosen in this Warning Yes No Dialog
	 */
	public boolean yesChosen() {
		return fYes;
	}
}
