/*
 * Builds two extra wizard pages for basic legacy portlets, first sample generation and then
 * advanced settings, each given its own page id. Both pages are built on the same data model, so
 * the choices made on them land in shared properties.
 */
package com.ibm.etools.portlet.wizard.ibm.internal.basic;

import com.ibm.etools.portlet.wizard.ext.IExtendedPageGroupFactory;
import com.ibm.etools.portlet.wizard.ibm.ext.SampleGenerationPage;
import com.ibm.etools.portlet.wizard.ibm.internal.ui.AdvancedSettingsWizardPage;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class ExtensionPagesFactory implements IExtendedPageGroupFactory {

	public DataModelWizardPage[] createExtendedPages(IDataModel datamodel) {
		return new DataModelWizardPage[] {
				new SampleGenerationPage(datamodel, "legacy.basic.sampleGen"),
				new AdvancedSettingsWizardPage(datamodel, "legacy.basic.advanced")};
	}
}
