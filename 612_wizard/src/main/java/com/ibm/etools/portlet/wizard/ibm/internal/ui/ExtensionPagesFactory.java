/*
 * Supplies the extra wizard pages for a portlet data model: a single LegacyPortletSettingsPage
 * built on the given model, in a new array on every call.
 */
package com.ibm.etools.portlet.wizard.ibm.internal.ui;

import com.ibm.etools.portlet.wizard.internal.ext.ui.IExtendedPageGroupFactory;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class ExtensionPagesFactory implements IExtendedPageGroupFactory {

	public DataModelWizardPage[] createExtendedPages(IDataModel datamodel) {
		return new DataModelWizardPage[] { new LegacyPortletSettingsPage(datamodel)};
	}

}
