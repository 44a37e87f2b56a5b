/*
 * Opens a standard JFace input dialog whose validator accepts only text that parses as an int of
 * zero or more.
 */
package com.ibm.etools.siteedit.wizard.ui;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

public class PositiveIntInputDialog extends InputDialog {

	public PositiveIntInputDialog(Shell parentShell, String dialogTitle, String dialogMessage, String initialValue) {
		super(parentShell, dialogTitle, dialogMessage, initialValue, new PositiveIntValidator());
	}
}
