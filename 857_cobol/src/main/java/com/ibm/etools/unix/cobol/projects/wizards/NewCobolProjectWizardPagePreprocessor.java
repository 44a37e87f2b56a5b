/*
 * The page edits the preprocessor configuration string of a new project. createControl builds the
 * form and registers a status listener that turns the form's IStatus into page completion and an
 * error message. It then loads the workspace preference string into the form.
 * getPreprocessorConfigString returns the form's serialized text, or the raw preference when the
 * page was never created, and setPreprocessorScopedPreferences stores a string for the project
 * through the scoped preference manager.
 */
package com.ibm.etools.unix.cobol.projects.wizards;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.cobol.projects.CobolScopedPreferenceManager;
import com.ibm.etools.unix.cobol.projects.forms.PreprocessorConfigurationForm;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * New COBOL project wizard page: the preprocessor configurations of the new project, starting
 * from the workspace's; a configuration the form reports as wrong keeps the page incomplete.
 */
public class NewCobolProjectWizardPagePreprocessor extends WizardPage {

	private PreprocessorConfigurationForm _form;

	public NewCobolProjectWizardPagePreprocessor(String pageName) {
		super(pageName);
		setTitle(CblMessages.ProjectWizard_ProjectPage_title);
		setDescription(CblMessages.PreprocessorConfigurationForm_description);
	}

	public void createControl(Composite parent) {
		_form = new PreprocessorConfigurationForm(getShell(), null);
		setControl(_form.createContents(parent));
		// The listener is registered before the form is filled, so any status event the initial
		// fill raises already reaches the page.
		_form.addStatusListener(new Listener() {
			public void handleEvent(Event event) {
				IStatus status = _form.getStatus();
				setPageComplete(status.isOK());
				// Passing null clears an earlier error once the status is OK again.
				setErrorMessage(status.isOK() ? null : status.getMessage());
			}
		});
		_form.fillFormFromString(Activator.getDefault().getPreferenceStore()
				.getString("com.ibm.etools.unix.cobol.projects.preprocessorConfigs")); //$NON-NLS-1$
	}

	public String getPreprocessorConfigString() {
		// Without a form the workspace preference is returned unchanged, so a wizard that skips
		// this page still gets the workspace configurations.
		return _form == null
				? Activator.getDefault().getPreferenceStore().getString("com.ibm.etools.unix.cobol.projects.preprocessorConfigs") //$NON-NLS-1$
				: _form.toString();
	}

	/**
	 * Writes whatever string it is given; it does not read the form.
	 */
	public void setPreprocessorScopedPreferences(IProject project, String configString) {
		CobolScopedPreferenceManager.getInstance().setPreprocessorConfigs(project, configString);
	}
}
