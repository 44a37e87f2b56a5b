/*
 * A JFace dialog that shows one description label under the SEC_MSG title, with the standard
 * button bar and OK as the default button. setDescription must be called before the dialog opens,
 * because createDialogArea reads fDescription when it builds the area.
 */
package com.ibm.etools.pd.security.util;

import com.ibm.etools.pd.security.PDSecurityPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog showing a description message about an untrusted agent controller.
 */
public class PDUntrustedAgentControllerDialog extends Dialog {

	private PDConnectivityUI _connectivityUI;
	private String fDescription;

	private boolean fSelectUserField = true;

	/**
	 * The shorter constructors all pass selectUserField as true unless it is given.
	 */
	public PDUntrustedAgentControllerDialog(Shell parentShell) {
		this(parentShell, "", "", true);
	}

	public PDUntrustedAgentControllerDialog(Shell parentShell, String description) {
		this(parentShell, description, "", true);
	}

	public PDUntrustedAgentControllerDialog(Shell parentShell, String description, boolean selectUserField) {
		this(parentShell, description, "", selectUserField);
	}

	public PDUntrustedAgentControllerDialog(Shell parentShell, String description, String userId, boolean selectUserField) {
		super(parentShell);
		fSelectUserField = selectUserField;
	}

	protected Control createDialogArea(Composite parent) {
		Shell shell = (Shell) getShell();

		shell.setText(PDSecurityPlugin.getResourceString("SEC_MSG"));

		// Show 1 column with a varying number of rows
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		GridData fillg = GridUtil.createFill();
		layout.numColumns = 1;
		composite.setLayout(layout);
		composite.setLayoutData(fillg);

		Label desc = new Label(composite, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		desc.setLayoutData(gridData);
		// The appended newline leaves a blank line between the text and the button bar.
		desc.setText(fDescription + "\n");

		return composite;
	}

	protected Control createButtonBar(Composite parent) {
		// OK is made the default only after the parent has created the buttons, so getButton finds
		// it and Enter activates it.
		Control bar = super.createButtonBar(parent);
		((Shell)this.getShell()).setDefaultButton(this.getButton(IDialogConstants.OK_ID));
		return bar;
	}

	/**
	 * Has effect only before open, since the label text is set once when the dialog area is
	 * created.
	 */
	public void setDescription(String description) { this.fDescription = description; }

}
