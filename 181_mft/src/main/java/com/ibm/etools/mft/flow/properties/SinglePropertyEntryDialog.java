package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.api.IPropertyEditor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog that sets one cell of a complex (table) property whose column is edited in a dialog:
 * the column's dialog property editor, label and field. OK is enabled only while its value is
 * valid; on OK the editor's value is the dialog's value.
 */
public class SinglePropertyEntryDialog extends TrayDialog {

	protected IPropertyEditor propertyEditor;
	protected String title;
	protected Object value;
	protected CLabel statusLine;

	public SinglePropertyEntryDialog(Shell parentShell, IPropertyEditor propertyEditor, String title) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.propertyEditor = propertyEditor;
		this.title = title;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		area.setData(this);
		Composite fields = new Composite(area, SWT.NONE);
		fields.setData(this);
		fields.setLayout(new GridLayout(2, false));
		fields.setLayoutData(new GridData(GridData.FILL_BOTH));
		propertyEditor.createControls(fields);
		statusLine = new CLabel(area, SWT.LEFT);
		statusLine.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		applyDialogFont(area);
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		updateButtons();
	}

	/** Enables OK while the editor's value is valid, and shows its error. */
	public void updateButtons() {
		String error = propertyEditor.isValid();
		if (getButton(IDialogConstants.OK_ID) != null)
			getButton(IDialogConstants.OK_ID).setEnabled(error == null);
		if (statusLine != null && !statusLine.isDisposed()) {
			statusLine.setText(error == null ? "" : error); //$NON-NLS-1$
			statusLine.setImage(error == null ? null : JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR));
		}
	}

	protected void okPressed() {
		value = propertyEditor.getValue();
		super.okPressed();
	}

	/** The editor's value, after OK. */
	public Object getValue() {
		return value;
	}
}
