/*
 * Preference page that edits three workspace defaults in a BuildOptionsForm: build directory,
 * build command and clean command, each kept as a string in the plug-in's store. createContents
 * fills the form from the store, performOk validates the form and writes all three back, and
 * performDefaults refills the form from the defaults registered by initDefaults.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblHelp;
import com.ibm.etools.unix.cobol.projects.forms.BuildOptionsForm;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Default build options (build directory, build and clean commands) of new AIX COBOL projects;
 * a project's own values are on its property page (CobolPropertyPageProject).
 */
public class CobolPreferencePageBuildOptions extends PreferencePage implements IWorkbenchPreferencePage {

	public static final String BUILD_DIRECTORY = "com.ibm.etools.unix.cobol.projects.buildDirectory"; //$NON-NLS-1$
	public static final String BUILD_COMMAND = "com.ibm.etools.unix.cobol.projects.buildCommand"; //$NON-NLS-1$
	public static final String CLEAN_COMMAND = "com.ibm.etools.unix.cobol.projects.cleanCommand"; //$NON-NLS-1$

	private BuildOptionsForm _form;

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(BUILD_DIRECTORY, "."); //$NON-NLS-1$
		store.setDefault(BUILD_COMMAND, "make"); //$NON-NLS-1$
		store.setDefault(CLEAN_COMMAND, "make clean"); //$NON-NLS-1$
	}

	protected IPreferenceStore doGetPreferenceStore() {
		return Activator.getDefault().getPreferenceStore();
	}

	/**
	 * _form exists only after this runs, and performOk and performDefaults both use it.
	 */
	protected Control createContents(Composite parent) {
		_form = new BuildOptionsForm(getShell(), null);
		Control control = _form.createContents(parent);
		IPreferenceStore store = getPreferenceStore();
		_form.setBuildDirectory(store.getString(BUILD_DIRECTORY));
		_form.setBuildCommand(store.getString(BUILD_COMMAND));
		_form.setCleanCommand(store.getString(CLEAN_COMMAND));
		CblHelp.setHelp(parent, CblHelp.BuildOptionsPage);
		return control;
	}

	public boolean performOk() {
		// When validation fails nothing is written, and returning false keeps the preference
		// dialog open.
		if (!_form.validatePage()) {
			return false;
		}
		IPreferenceStore store = getPreferenceStore();
		store.setValue(BUILD_DIRECTORY, _form.getBuildDirectory());
		store.setValue(BUILD_COMMAND, _form.getBuildCommand());
		store.setValue(CLEAN_COMMAND, _form.getCleanCommand());
		return super.performOk();
	}

	protected void performDefaults() {
		IPreferenceStore store = getPreferenceStore();
		// getDefaultString reads the registered default (".", "make", "make clean"), not the
		// current value; the store changes only if OK is then pressed.
		_form.setBuildDirectory(store.getDefaultString(BUILD_DIRECTORY));
		_form.setBuildCommand(store.getDefaultString(BUILD_COMMAND));
		_form.setCleanCommand(store.getDefaultString(CLEAN_COMMAND));
		super.performDefaults();
	}

	public void init(IWorkbench workbench) {
	}
}
