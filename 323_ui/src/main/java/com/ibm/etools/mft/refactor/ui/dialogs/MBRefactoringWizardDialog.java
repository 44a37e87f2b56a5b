package com.ibm.etools.mft.refactor.ui.dialogs;

import com.ibm.etools.mft.refactor.ui.wizards.MBRefactoringWizard;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ltk.internal.ui.refactoring.RefactoringWizardDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog a broker refactoring wizard is shown in (on LTK's refactoring wizard dialog). Besides
 * the wizard buttons it has a copy-to-clipboard button and a show-in-view button, hidden until the
 * preview page labels them, shows them and handles their selection.
 */
public class MBRefactoringWizardDialog extends RefactoringWizardDialog {

	private static final int COPY_TO_CLIPBOARD_ID = IDialogConstants.CLIENT_ID;

	private static final int SHOW_IN_VIEW_ID = IDialogConstants.CLIENT_ID + 1;

	private Button fCopyToClipboardButton;

	private Button fShowInViewButton;

	public MBRefactoringWizardDialog(Shell parent, MBRefactoringWizard wizard) {
		super(parent, wizard);
		wizard.setRefactoringDialog(this);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		fShowInViewButton = createButton(parent, SHOW_IN_VIEW_ID, "", false); //$NON-NLS-1$
		fShowInViewButton.setVisible(false);
		fCopyToClipboardButton = createButton(parent, COPY_TO_CLIPBOARD_ID, "", false); //$NON-NLS-1$
		fCopyToClipboardButton.setVisible(false);
		super.createButtonsForButtonBar(parent);
	}

	public Button getCopyToClipboardButton() {
		return fCopyToClipboardButton;
	}

	public Button getShowInViewButton() {
		return fShowInViewButton;
	}

	public Button getCancelButton() {
		return getButton(IDialogConstants.CANCEL_ID);
	}
}
