/*
 * Stand-in for EnhancedDataModelWizardPage of the faceted project wizard framework (com.ibm.faceted.project.wizard),
 * which is in no part and no registry serves: a data model wizard page (WTP's DataModelWizardPage) a facet's install
 * page builds on. Only the constructor the project calls; the page's controls and validation are WTP's.
 */
package com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public abstract class EnhancedDataModelWizardPage extends DataModelWizardPage {

	protected EnhancedDataModelWizardPage(IDataModel model, String pageName) {
		super(model, pageName);
	}
}
