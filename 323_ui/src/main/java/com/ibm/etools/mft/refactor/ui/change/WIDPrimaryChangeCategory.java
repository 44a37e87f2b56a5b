package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;

/**
 * Groups the primary changes of one refactoring argument.
 */
public class WIDPrimaryChangeCategory extends WIDBaseChangeCategory {

	public WIDPrimaryChangeCategory(WIDChangeElement parent) {
		super(parent);
	}

	public String getName() {
		return RefactorUIPluginMessages.PreviewWizardPageTreeItem_Primary;
	}
}
