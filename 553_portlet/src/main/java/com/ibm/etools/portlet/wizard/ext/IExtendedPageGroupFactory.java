package com.ibm.etools.portlet.wizard.ext;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * Makes the extra wizard pages an extendedPageGroup extension adds to the portlet wizards.
 */
public interface IExtendedPageGroupFactory {

	DataModelWizardPage[] createExtendedPages(IDataModel datamodel);
}
