/*
 * Modal dialog that asks whether a row action is a request or a command, using two radio buttons
 * with request preselected. The choice is read from the buttons only when OK is pressed and is
 * kept in a field. So isRequest() still returns true after a cancel, or when asked before the
 * dialog opens.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.internal.nls.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class RowActionDialog extends Dialog {

	private Button requestButton = null;

	private Button commandButton = null;

	/**
	 * Starts as true, so callers see a request when OK was never pressed.
	 */
	private boolean isRequest = true;

	public RowActionDialog(Shell parentShell) {
		super(parentShell);
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		Composite dialogArea = (Composite) super.createDialogArea(parent);

		GridLayout gridLayout = new GridLayout(1, true);
		gridLayout.verticalSpacing = 10;
		dialogArea.setLayout(gridLayout);

		Label labelLabel = new Label(dialogArea, SWT.NONE);
		labelLabel.setText(Messages.RowActionDialog_Type);

		requestButton = new Button(dialogArea, SWT.RADIO);
		requestButton.setText(Messages.RowActionDialog_Request); 

		commandButton = new Button(dialogArea, SWT.RADIO);
		commandButton.setText(Messages.RowActionDialog_Command); 

		// Radio buttons in the same SWT parent deselect each other, so selecting request leaves
		// command off.
		requestButton.setSelection(true);

		return dialogArea;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		String titleText = Messages.RowActionDialog_Title;
		newShell.setText(titleText);

	}

	@Override
	protected void okPressed() {
		// The choice is copied here, while the buttons still exist; isRequest() later reads only
		// this field.
		isRequest = requestButton.getSelection();

		super.okPressed();
	}

	public boolean isRequest() {
		return isRequest;
	}

}
