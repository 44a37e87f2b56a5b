package com.ibm.etools.webtools.wizards;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * The pages a code generation model contributes to a web region wizard (the interface side of
 * impl.WebRegionPagesContrib): all of them, and the one the wizard shows first.
 */
public interface IWebRegionWizardPagesContrib {

	IWizardPage[] getPages();

	IWizardPage getFirstPage();
}
