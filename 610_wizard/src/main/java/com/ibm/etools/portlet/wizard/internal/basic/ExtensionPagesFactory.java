/*
 * Supplies the basic JSR portlet wizard's two extra pages, a sample generation page and then an
 * advanced settings page, both bound to the data model the caller passes in.
 */
package com.ibm.etools.portlet.wizard.internal.basic;

import com.ibm.etools.portlet.wizard.ext.IExtendedPageGroupFactory;
import com.ibm.etools.portlet.wizard.ibm.internal.ui.AdvancedSettingsWizardPage;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class ExtensionPagesFactory implements IExtendedPageGroupFactory {

	public ExtensionPagesFactory() {
		super();
	}

	public DataModelWizardPage[] createExtendedPages(IDataModel datamodel) {
		// Each call builds a new array with new page instances. The array order sets the page
		// order, and the string passed to each constructor identifies that page.
		DataModelWizardPage[] newPages = new DataModelWizardPage[2];

		newPages[0] = new SampleGenerationPage(datamodel, "jsr.basic.sampleGen"); //$NON-NLS-1$
		newPages[1] = new AdvancedSettingsWizardPage(datamodel, "jsr.basic.advanced"); //$NON-NLS-1$

		return newPages;

	}

}
