/*
 * Shows a preference page that holds only a wrapped explanatory label. Because the page stores no
 * settings, it removes the Restore Defaults and Apply buttons.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Lets the user configure how Cobol preprocessors are used by the editor.
 */
public class CobolPreferencePreprocessors extends PreferencePage implements IWorkbenchPreferencePage {

	private Label description;

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		// Called inside createContents, before PreferencePage builds its button bar. If it were
		// called after that point, the Restore Defaults and Apply buttons would still appear.
		noDefaultAndApplyButton();

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		description = new Label(composite, SWT.WRAP);
		GridData gd = new GridData(SWT.LEFT, SWT.TOP, false, false);
		// A widthHint of 400 together with SWT.WRAP makes the text wrap at about 400 pixels
		// instead of widening the page.
		gd.widthHint = 400;
		description.setLayoutData(gd);
		// This text is a literal string rather than a CblMessages entry, so translations do not
		// cover it.
		description.setText("These preprocessors are used by the editor to allow the editing tools to work on preprocessed code.  The editor runs the configured preprocessors on the file, and associates the COBOL output from the preprocessor to the file being edited.");

		return composite;
	}

	/** 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		// not required
	}
}
