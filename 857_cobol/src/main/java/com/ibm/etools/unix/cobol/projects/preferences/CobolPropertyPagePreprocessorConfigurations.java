/*
 * Shows the preprocessor configuration form for a project. A status listener turns the form's
 * status into the page's valid flag and error message. The form is filled from the project's
 * stored configuration string. On OK, the form's string form is saved back through
 * CobolScopedPreferenceManager.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.CobolScopedPreferenceManager;
import com.ibm.etools.unix.cobol.projects.forms.PreprocessorConfigurationForm;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbenchPropertyPage;

public class CobolPropertyPagePreprocessorConfigurations extends SystemBasePropertyPage implements
		IWorkbenchPropertyPage {
	private PreprocessorConfigurationForm preprocessorForm;
	
	@Override
	protected Control createContentArea(Composite composite) {
		// preprocessor configuration form
		preprocessorForm = new PreprocessorConfigurationForm(getShell(), this.getMessageLine());
		preprocessorForm.createContents(composite);
		// Any status that is not OK marks the page invalid and shows its message. An OK status
		// makes the page valid and clears both the error message and the normal message.
		preprocessorForm.addStatusListener(new Listener() {
			public void handleEvent(Event event) {
				IStatus status = preprocessorForm.getStatus();
				if(!status.isOK()) {
					setValid(false);
					setErrorMessage(status.getMessage());
				} else {
					setValid(true);
					clearErrorMessage();
					clearMessage();
				}
			}
		});
		
		// Runs after the listener is added and after the form's widgets have been created.
		fill();
		return composite;
	}
	
	/**
	 * Fill in preprocessor configuration UI elements
	 */
	private void fill() {
		// The stored configurations are read for this project only and handed to the form as one
		// string.
		IProject project = (IProject)getElement();
		// set the CBL preprocessing configurations
		String preprocessorConfigListString = 
			CobolScopedPreferenceManager.
			getInstance().
			getPreprocessorConfigsString(project);
		preprocessorForm.fillFormFromString(preprocessorConfigListString);	
	}
	
	@Override
	protected boolean verifyPageContents() {
		return true;
	}

	@Override
	public boolean performOk() {
		IProject project = (IProject)getElement();
		// preprocessor configurations
		CobolScopedPreferenceManager.getInstance().setPreprocessorConfigs(project, preprocessorForm.toString());
		return super.performOk();
	}
}
