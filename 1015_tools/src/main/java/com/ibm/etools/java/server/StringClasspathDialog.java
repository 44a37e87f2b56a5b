package com.ibm.etools.java.server;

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
 * The studio's early Java server tooling (no part holds it): asks for a class path entry typed as
 * text. getClasspath() gives it trimmed after OK, or null (cancelled or empty).
 */
public class StringClasspathDialog extends Dialog {
	private String classpath;
	private Text text;

	public StringClasspathDialog(Shell parentShell) {
		super(parentShell);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Class Path Entry"); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Path:"); //$NON-NLS-1$
		text = new Text(composite, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		text.setLayoutData(data);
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
