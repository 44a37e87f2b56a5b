/*
 * Runs a single-page wizard that edits a transformation configuration for the file open in a TPM
 * editor. The constructor seeds a TPMConfigurationWizardConfiguration with that file's project as
 * the default target container. addPages passes the editor and this configuration to a
 * TransformSourceTargetWizardPage, and finishing is delegated to that page.
 */
package com.ibm.etools.tpm.framework.ui.wizards;

import com.ibm.etools.tpm.framework.ui.UiPlugin;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditor;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditorInput;

import org.eclipse.jface.wizard.Wizard;

public class NewTPMConfigurationWizard extends Wizard {
	private TPMEditor editor;
	private TransformSourceTargetWizardPage configurationPage;
	private TPMConfigurationWizardConfiguration configuration;

	public NewTPMConfigurationWizard(TPMEditor tpmEditor) {
		super();
		this.editor = tpmEditor;
		configuration = new TPMConfigurationWizardConfiguration();
		setDefaultPageImageDescriptor(UiPlugin.getDefault().getImageDescriptor(
				"config")); //$NON-NLS-1$
		setWindowTitle(WizardMessages.NewTPMConfigurationWizard_Title);
		
		// The editor input must be a TPMEditorInput, or this cast throws ClassCastException while
		// the wizard is being built.
		configuration.setDefaultTargetContainer(((TPMEditorInput)
				  editor.getEditorInput()).getFile().getProject());
	}

	public void addPages() {
		// The page is created once, so later addPages calls re-add the same instance.
		if (configurationPage == null) {
			configurationPage = new TransformSourceTargetWizardPage(
					editor, configuration);
		}
		addPage(configurationPage);
	}

	public boolean performFinish() {
		return configurationPage.performDynamicFinish();
	}

	public TPMConfigurationWizardConfiguration getConfiguration() {
		return configuration;
	}

	public void dispose() {
		// Requires addPages to have run first, since configurationPage is only assigned there.
		configurationPage.dispose();
	}

	public void setConfiguration(TPMConfigurationWizardConfiguration configuration) {
		this.configuration = configuration;
	}
}
