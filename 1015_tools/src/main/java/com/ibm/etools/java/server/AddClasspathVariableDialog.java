/*
 * Builds a JFace dialog with a read-only combo of the workspace's class path variable names and a
 * free-text extension field, and turns the two into a JDT variable entry when OK is pressed.
 * createDialogArea has to run before okPressed, since okPressed reads both widgets.
 */
package com.ibm.etools.java.server;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The studio's early Java server tooling (no part holds it): picks a class path variable and an
 * optional extension. getClasspathEntry() gives the variable entry VAR/extension after OK, or null.
 */
public class AddClasspathVariableDialog extends Dialog {
	private Combo variable;
	private Text extension;
	/**
	 * Assigned only in okPressed and never cleared, so it keeps the last entry built.
	 */
	private IClasspathEntry entry;

	public AddClasspathVariableDialog(Shell parentShell) {
		super(parentShell);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Add Variable"); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Variable:"); //$NON-NLS-1$
		variable = new Combo(composite, SWT.READ_ONLY);
		variable.setItems(JavaCore.getClasspathVariableNames());
		variable.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(composite, SWT.NONE).setText("Extension:"); //$NON-NLS-1$
		extension = new Text(composite, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		extension.setLayoutData(data);
		return composite;
	}

	protected void okPressed() {
		String name = variable.getText();
		// A read-only combo gives empty text until an item is picked; then no entry is built, yet
		// the dialog still closes with OK.
		if (name.length() > 0) {
			IPath path = new Path(name);
			String ext = extension.getText().trim();
			// The trimmed extension adds further segments: variable JRE_LIB with extension
			// lib/rt.jar gives JRE_LIB/lib/rt.jar, while a blank extension leaves the bare
			// variable.
			if (ext.length() > 0)
				path = path.append(ext);
			// No source attachment path or root is given.
			entry = JavaCore.newVariableEntry(path, null, null);
		}
		super.okPressed();
	}

	public IClasspathEntry getClasspathEntry() {
		return entry;
	}
}
