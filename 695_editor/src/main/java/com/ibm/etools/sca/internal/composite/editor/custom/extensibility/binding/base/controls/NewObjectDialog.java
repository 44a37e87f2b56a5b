package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the value of a new entry of a list in the property sheet (an intent or policy set name,
 * ...): a prompt and a text; OK stays disabled while the text is blank.
 */
public class NewObjectDialog extends Dialog {

	private final String title;

	private final String initialValue;

	private String description;

	private String label;

	private Text textField;

	private String text;

	public NewObjectDialog(Shell shell, String title, String initialValue) {
		super(shell);
		this.title = title;
		this.initialValue = initialValue == null ? "" : initialValue; //$NON-NLS-1$
	}

	/** A dialog with a description above the field (the title when null) and a label before it. */
	public NewObjectDialog(Shell shell, String title, String description, String label, String initialValue) {
		this(shell, title, initialValue);
		this.description = description;
		this.label = label;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		area.setLayout(new GridLayout(1, false));
		new Label(area, SWT.WRAP).setText(description != null ? description : title);
		if (label != null) {
			area.setLayout(new GridLayout(2, false));
			((org.eclipse.swt.widgets.Control) area.getChildren()[0]).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
			new Label(area, SWT.NONE).setText(label);
		}
		textField = new Text(area, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		textField.setLayoutData(data);
		textField.setText(initialValue);
		textField.addModifyListener(e -> updateOK());
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		updateOK();
	}

	private void updateOK() {
		if (getButton(IDialogConstants.OK_ID) != null && textField != null) {
			getButton(IDialogConstants.OK_ID).setEnabled(textField.getText().trim().length() > 0);
		}
	}

	/** Opens the dialog; answers 0 (OK) or 1 (Cancel). */
	public int createAndOpen() {
		return open() == OK ? IDialogConstants.OK_ID : IDialogConstants.CANCEL_ID;
	}

	protected void okPressed() {
		text = textField.getText().trim();
		super.okPressed();
	}

	/** The text entered when the dialog was closed with OK, trimmed; null otherwise. */
	public String getText() {
		return text;
	}
}
