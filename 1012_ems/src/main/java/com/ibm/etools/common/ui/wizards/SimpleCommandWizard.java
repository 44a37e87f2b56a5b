package com.ibm.etools.common.ui.wizards;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

import com.ibm.etools.common.ui.wizards.helpers.WizardEditModel;
import com.ibm.etools.j2ee.ui.J2EEModifierHelper;

/**
 * A wizard that changes a deployment descriptor: on finish the changes its pages ask for are run
 * as commands of the editing domain (so they can be undone in the editor).
 */
public class SimpleCommandWizard extends Wizard {

	protected WizardEditModel wizardEditModel;

	public SimpleCommandWizard(WizardEditModel wizardEditModel) {
		this.wizardEditModel = wizardEditModel;
	}

	public WizardEditModel getWizardEditModel() {
		return wizardEditModel;
	}

	public boolean performFinish() {
		EditingDomain domain = wizardEditModel == null ? null : wizardEditModel.getEditingDomain();
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; i++) {
			if (!(pages[i] instanceof SimpleCommandWizardPage))
				continue;
			J2EEModifierHelper[] helpers = ((SimpleCommandWizardPage) pages[i]).createCommandHelper();
			if (helpers == null)
				return false;
			for (int j = 0; j < helpers.length; j++)
				if (helpers[j] != null)
					helpers[j].execute(domain);
		}
		return true;
	}
}
