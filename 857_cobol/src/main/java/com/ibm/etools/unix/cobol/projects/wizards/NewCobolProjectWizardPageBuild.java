/*
 * A new project's build settings are collected in three steps. createControl builds the shared
 * BuildOptionsForm, seeds its three fields from the plug-in preference store, then has every edit
 * re-run the form's validation to set page completion. The getters read straight from the form, so
 * they need createControl to have run first. setBuildMetadata ignores the page state and passes
 * its arguments to ProjectUtil.
 */
package com.ibm.etools.unix.cobol.projects.wizards;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblHelp;
import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.cobol.projects.forms.BuildOptionsForm;
import com.ibm.etools.unix.cobol.projects.preferences.CobolPreferencePageBuildOptions;
import com.ibm.etools.unix.cobol.util.ProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;

/**
 * New COBOL project wizard page: the build directory, build command and clean command of the new
 * project, filled from the Build Options preferences. The page is complete when all three are set.
 */
public class NewCobolProjectWizardPageBuild extends WizardPage {

	/**
	 * Assigned only in createControl; until then each getter would dereference null.
	 */
	private BuildOptionsForm _form;

	public NewCobolProjectWizardPageBuild(String pageName) {
		super(pageName);
		setTitle(CblMessages.ProjectWizard_ProjectPage_title);
		setDescription(CblMessages.ProjectWizard_BuildPage_description);
	}

	public void createControl(Composite parent) {
		_form = new BuildOptionsForm(getShell(), null);
		setControl(_form.createContents(parent));
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		// The fields are seeded before any listener is attached, so these three writes cause no
		// validation of their own.
		_form.setBuildDirectory(store.getString(CobolPreferencePageBuildOptions.BUILD_DIRECTORY));
		_form.setBuildCommand(store.getString(CobolPreferencePageBuildOptions.BUILD_COMMAND));
		_form.setCleanCommand(store.getString(CobolPreferencePageBuildOptions.CLEAN_COMMAND));
		// One listener is shared by all three text fields, so an edit in any of them re-validates
		// the whole form, not just that field.
		ModifyListener validate = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(_form.validatePage());
			}
		};
		_form.getBuildDirectoryText().addModifyListener(validate);
		_form.getBuildCommandText().addModifyListener(validate);
		_form.getCleanCommandText().addModifyListener(validate);
		// No modify event has reached the listener yet, so this call sets the first completion
		// state from the seeded preference values.
		setPageComplete(_form.validatePage());
		CblHelp.setHelp(getControl(), CblHelp.BuildOptionsWizardPage);
	}

	public String getBuildDirectory() {
		return _form.getBuildDirectory();
	}

	public String getBuildCommand() {
		return _form.getBuildCommand();
	}

	public String getBuildCleanCommand() {
		return _form.getCleanCommand();
	}

	/**
	 * Uses only its arguments, so the caller decides whether they come from the getters above.
	 */
	public void setBuildMetadata(IProject project, String buildDirectory, String buildCommand, String buildCleanCommand) {
		ProjectUtil.setBuildMetadata(project, buildDirectory, buildCommand, buildCleanCommand);
	}
}
