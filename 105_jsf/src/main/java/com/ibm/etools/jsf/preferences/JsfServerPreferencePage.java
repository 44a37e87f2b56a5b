/*
 * Shows one checkbox bound to the boolean key "jsf.project.restart" in the JSF plugin's preference
 * store. createContents builds the checkbox with the stored value, and performOk writes the
 * checkbox state back when the user confirms.
 */
package com.ibm.etools.jsf.preferences;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.ResourceHandler;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class JsfServerPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	/**
	 * Created in createContents and read in performOk, so performOk relies on the page contents
	 * having been built first.
	 */
	private Button restartCheckbox;

	/**
	 * Construct JsfServerPreferencePage
	 */
	public JsfServerPreferencePage() {
		// gain access to the common preference store
		setPreferenceStore(JsfPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		Composite contents = new Composite(parent, SWT.NULL);
		contents.setLayout(new GridLayout());
		// FILL_BOTH lets the composite grow with the dialog in both directions.
		contents.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.HORIZONTAL_ALIGN_FILL));
		
		createRestartCheckbox(contents);
		return contents;
	}
	
	private void createRestartCheckbox(Composite p) {
		restartCheckbox = new Button(p, SWT.CHECK);
		restartCheckbox.setText(ResourceHandler.getString("JsfPreferencePage.restart"));
		// The box opens showing the saved value; an unset key reads as false.
		restartCheckbox.setSelection(getPreferenceStore().getBoolean("jsf.project.restart"));
	}


	/**
	 * Not used
	 * 
	 * @param workbench
	 */
	public void init(IWorkbench workbench) {
	}

	public boolean performOk() {
		// Returning true lets the dialog close after the value is stored.
		getPreferenceStore().setValue("jsf.project.restart", restartCheckbox.getSelection());
		return true;
	}

}
