package com.ibm.etools.team.sclm.bwb.actions;

import com.ibm.etools.team.sclm.bwb.Wizard.SCLMDeployWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Opens the SCLM deployment wizard on the selected project (a workspace project mapped to SCLM):
 * the deployment script is picked or generated and reviewed there.
 */
public class SCLMDeployWizardAction extends SCLMUIAction {

	public void run(IAction action) {
		if (noResource() || getResource().getProject() == null)
			return;
		if (noLogon())
			return;
		WizardDialog dialog = new WizardDialog(getShell(), new SCLMDeployWizard(getResource().getProject(), this));
		dialog.open();
	}
}
