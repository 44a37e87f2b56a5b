package com.ibm.etools.webtools.wizards.impl;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * The pages one code generation model adds to a web region wizard.
 */
public abstract class WebRegionPagesContrib {

	private WebRegionWizard webRegionWizard;

	public void setWebRegionWizard(WebRegionWizard wizard) {
		webRegionWizard = wizard;
	}

	public WebRegionWizard getWebRegionWizard() {
		return webRegionWizard;
	}

	public abstract IWizardPage[] getPages();

	public abstract IWizardPage getFirstPage();

	public abstract IWizardPage getLastPage();
}
