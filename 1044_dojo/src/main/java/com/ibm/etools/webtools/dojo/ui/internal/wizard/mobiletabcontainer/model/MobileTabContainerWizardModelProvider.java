/*
 * Supplies the data model for the mobile tab container wizard, keeping the list wizard provider's
 * behaviour and changing only the default operation, which it builds from the inherited model.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobiletabcontainer.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.list.model.ListWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobiletabcontainer.operations.MobileTabContainerOperation;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class MobileTabContainerWizardModelProvider extends ListWizardModelProvider {
	
	public MobileTabContainerWizardModelProvider() {
		super();
	}
	
	@Override
	public IDataModelOperation getDefaultOperation() {
		return new MobileTabContainerOperation(model);
	}
}
