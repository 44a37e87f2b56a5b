/*
 * Shows a given string in a resizable, wrapping, multi-line text area and hands back the edited
 * text. The value field keeps the passed-in string until OK is pressed, so after Cancel getValue
 * still returns the original.
 */
package com.ibm.etools.jsf.support.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/** Written for the build: edits an attribute value in a multi-line text area; getValue() is the text at OK. */
public class AttributeValueEditDialog extends Dialog {
	private String value;
	private Text text;

	public AttributeValueEditDialog(Shell parentShell, String value) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.value = value;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		text = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = convertHorizontalDLUsToPixels(240);
		data.heightHint = convertVerticalDLUsToPixels(80);
		text.setLayoutData(data);
		// A null starting value shows as an empty area.
		text.setText(value == null ? "" : value); //$NON-NLS-1$
		return composite;
	}

	protected void okPressed() {
		// Read before super.okPressed, which closes the dialog and disposes the text widget.
		value = text.getText();
		super.okPressed();
	}

	public String getValue() {
		return value;
	}
}
