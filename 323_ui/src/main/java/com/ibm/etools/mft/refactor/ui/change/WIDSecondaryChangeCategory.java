package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;

/**
 * Groups the secondary changes of one refactoring argument: the updates of the references.
 */
public class WIDSecondaryChangeCategory extends WIDBaseChangeCategory {

	public WIDSecondaryChangeCategory(WIDChangeElement parent) {
		super(parent);
	}

	public String getName() {
		return RefactorUIPluginMessages.PreviewWizardPageTreeItem_References;
	}
}
