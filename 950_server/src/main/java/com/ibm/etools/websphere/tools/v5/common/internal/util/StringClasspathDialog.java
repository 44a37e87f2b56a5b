package com.ibm.etools.websphere.tools.v5.common.internal.util;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for a class path entry typed as text (a path or a variable form); OK gives it trimmed, or
 * null when it is empty.
 */
public class StringClasspathDialog extends Dialog {
	private String classpath;
	private Text text;
	private boolean isEdit;

	public StringClasspathDialog(Shell parentShell) {
		this(parentShell, "");
	}

	/** isEdit: the dialog edits an entry (its title says so) rather than adding one. */
	public StringClasspathDialog(Shell parentShell, boolean isEdit) {
		this(parentShell, "");
		this.isEdit = isEdit;
	}

	public StringClasspathDialog(Shell parentShell, String classpath) {
		super(parentShell);
		this.classpath = classpath;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(isEdit ? "Edit Class Path Entry" : "Class Path Entry");
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Entry:");
		text = new Text(composite, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		text.setLayoutData(data);
		if (classpath != null)
			text.setText(classpath);
		return composite;
	}

	protected void okPressed() {
		String s = text.getText().trim();
		classpath = s.length() == 0 ? null : s;
		super.okPressed();
	}

	public String getClasspath() {
		return classpath;
	}
}
