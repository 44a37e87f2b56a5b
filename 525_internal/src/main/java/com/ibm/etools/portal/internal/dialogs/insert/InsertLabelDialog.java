/*
 * Prompts for the title of a new label in a title-area dialog. A two-column grid holds one
 * labelled text field, every edit revalidates it, and OK is enabled only while the trimmed text is
 * non-empty. On OK the trimmed title is stored for getLabelTitle. A subclass can add fields to
 * titleText's parent grid.
 */
package com.ibm.etools.portal.internal.dialogs.insert;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Written for the build (in no part): asks the title of a new label; OK only with a non-blank title.
 */
public class InsertLabelDialog extends TitleAreaDialog {
	protected Text titleText;
	private String labelTitle;

	public InsertLabelDialog(Shell parentShell) {
		super(parentShell);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages._UI_InsertLabelDialog_0);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle(Messages._UI_InsertLabelDialog_0);
		Composite c = new Composite(area, SWT.NONE);
		c.setLayout(new GridLayout(2, false));
		c.setLayoutData(new GridData(GridData.FILL_BOTH));
		new Label(c, SWT.NONE).setText(Messages._UI_InsertPageDialog_1);
		titleText = new Text(c, SWT.BORDER);
		titleText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		titleText.addModifyListener(e -> validate());
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// Validation first runs here because the OK button does not yet exist during
		// createDialogArea; it sets the initial error and disables OK for the empty field.
		validate();
	}

	protected void validate() {
		// A title of only spaces counts as empty, so "   " keeps OK disabled and shows the error.
		boolean ok = titleText.getText().trim().length() > 0;
		setErrorMessage(ok ? null : Messages._UI_InsertPageDialog_5);
		// The null check guards calls made before the button bar exists.
		if (getButton(IDialogConstants.OK_ID) != null)
			getButton(IDialogConstants.OK_ID).setEnabled(ok);
	}

	protected void okPressed() {
		// The title is trimmed, so text typed as "  Home " is stored as "Home".
		labelTitle = titleText.getText().trim();
		super.okPressed();
	}

	public String getLabelTitle() {
		return labelTitle;
	}
}
