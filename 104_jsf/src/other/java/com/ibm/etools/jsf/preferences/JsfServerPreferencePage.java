/*
 * Preference page with one checkbox bound to the boolean "jsf.project.restart" key in the plugin's
 * preference store. The checkbox starts from the stored value when the contents are created. Its
 * state is written back only when the user presses OK, so Cancel leaves the store unchanged.
 */
package com.ibm.etools.jsf.preferences;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.nls.Messages;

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

	private Button restartCheckbox;
	public JsfServerPreferencePage() {
		super();
		// The store is assigned here so that getPreferenceStore returns the plugin store while the
		// contents are built.
		setPreferenceStore(JsfPlugin.getDefault().getPreferenceStore());
	}

	protected Control createContents(Composite parent) {
		Composite page = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		page.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		page.setLayoutData(data);
		createRestartCheckbox(page);
		return page;
	}

	private void createRestartCheckbox(Composite pageComponent)
	{
		restartCheckbox = new Button(pageComponent, SWT.CHECK);
		restartCheckbox.setText(Messages.JsfPreferencePage_restart);
		restartCheckbox.setSelection(getPreferenceStore().getBoolean("jsf.project.restart")); //$NON-NLS-1$
	}

	/**
	 * Nothing to set up here.
	 */
	public void init(IWorkbench workbench) {
 	}

	public boolean performOk() {
		// Always returns true, so the page accepts OK without validation.
		getPreferenceStore().setValue("jsf.project.restart", restartCheckbox.getSelection()); //$NON-NLS-1$
		return true;
	}	

}
