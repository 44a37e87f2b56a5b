/*
 * Page contribution for the reuse model: it adds no wizard pages and lazily caches an empty array.
 */
package com.ibm.etools.struts.wizards.mappings;

import org.eclipse.jface.wizard.IWizardPage;

public class ReuseModelPagesContrib extends ActionMappingModelWizardPagesContrib {
	protected static final int N_PAGES = 0;
	public ReuseModelPagesContrib() {
		super();
	}
	public IWizardPage[] getPages() {
		if (ourPages == null) {
			ourPages = new IWizardPage[N_PAGES];
		}
		return ourPages;
	}
	
}
