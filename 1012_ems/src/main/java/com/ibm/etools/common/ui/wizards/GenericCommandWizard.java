package com.ibm.etools.common.ui.wizards;

import com.ibm.etools.common.ui.wizards.helpers.WizardEditModel;

/**
 * A command wizard whose pages are added by its user.
 */
public class GenericCommandWizard extends SimpleCommandWizard {

	public GenericCommandWizard(WizardEditModel wizardEditModel) {
		super(wizardEditModel);
	}
}
