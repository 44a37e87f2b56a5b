/*
 * Loads the preprocessor configurations from one preference string into a
 * PreprocessorConfigurationForm, and on OK writes the form's string back under the same key.
 * createContents builds the form and links the form's status to the page's validity, then fills
 * the form from the store. performDefaults refills the form from the registered default string.
 * initDefaults registers that default. The form exists only after createContents, so performOk and
 * performDefaults depend on it having run first.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.forms.PreprocessorConfigurationForm;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Lets the user configure how Cobol preprocessors are used by preprocessor
 * configurations.
 * 
 */
public class CobolPreferencePreprocessorConfigurations extends PreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Created in createContents and used by performOk and performDefaults, so those methods need
	 * the page's controls to have been built.
	 */
	private PreprocessorConfigurationForm preprocessorForm;

	/**
	 * Create page
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		preprocessorForm = new PreprocessorConfigurationForm(getShell(), null);		
		preprocessorForm.createContents(parent);
		// Keeps the page's validity in step with the form. Any non-OK status disables the page and
		// shows the status message as the error. An OK status re-enables the page and clears both
		// the error and the normal message.
		preprocessorForm.addStatusListener(new Listener() {
			public void handleEvent(Event event) {
				IStatus status = preprocessorForm.getStatus();
				if (!status.isOK()) {
					setValid(false);
					setErrorMessage(status.getMessage());
				} else {
					setValid(true);
					setErrorMessage(null);
					setMessage(null);
				}
			}
		});
		// The form is filled only after its controls exist in parent, so fillFormFromString has
		// widgets to populate.
		initFromPreferenceStore();
		
		// Returns parent itself rather than a new composite, because the form adds its controls
		// directly into parent.
		return parent;
	}

	private void initFromPreferenceStore() {
		// The key string read here must match the one used in performOk, performDefaults and
		// initDefaults, or saved values would not be found again.
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		String preprocessorConfigListString = store
				.getString("com.ibm.etools.unix.cobol.projects.preprocessorConfigs");
		preprocessorForm.fillFormFromString(preprocessorConfigListString);
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		// not required
	}

	/**
	 * Store the preprocessor configurations
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#performOk()
	 */
	public boolean performOk() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		// The form's toString output is the text that fillFormFromString later reads back, so both
		// must keep the same format.
		String preprocessorConfigListString = preprocessorForm.toString();
		store.setValue("com.ibm.etools.unix.cobol.projects.preprocessorConfigs",
				preprocessorConfigListString);
		return super.performOk();
	}

	/**
	 * Set back to default
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	protected void performDefaults() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		// Only the form is refilled from the default here; the stored value changes only when
		// performOk runs.
		String preprocessorConfigListString = store 
				.getDefaultString("com.ibm.etools.unix.cobol.projects.preprocessorConfigs");
		preprocessorForm.fillFormFromString(preprocessorConfigListString);
		super.performDefaults();
	}

	/**
	 * Initialize the default values in the given preference store.
	 * 
	 * @param store
	 *            The preference store.
	 */
	public static void initDefaults(IPreferenceStore store) {
		// Registers two comma-separated entries, SQL and CICS, each made of colon-separated parts.
		// ${basefilename} is one of the variables offered by
		// CobolPreferencePreprocessorVariablesDialog.
		store
				.setDefault("com.ibm.etools.unix.cobol.projects.preprocessorConfigs",
						"SQL:1:*.sqb:${basefilename}.cbl,CICS:1:*.ccp:${basefilename}.cbl");
		
	}
}
