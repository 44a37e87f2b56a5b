/*
 * Contributes exactly one page, the action mapping class page, to the wizard. The page and the
 * page array are both built lazily and cached in fields, so the first and last page are that same
 * single page.
 */
package com.ibm.etools.struts.wizards.mappings;

import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib;

import org.eclipse.jface.wizard.IWizardPage;

public class ActionMappingModelWizardPagesContrib extends WebRegionPagesContrib {
	protected IWizardPage[] ourPages = null;
	protected ActionMappingClassPage classPage = null;

	protected static final int N_PAGES = 1;
	protected static final String CLASS_PAGE_NAME = ResourceHandler.wizard_actionmapping_generic_classpage_name;
	protected static final String CLASS_PAGE_TITLE = ResourceHandler.wizard_actionmapping_generic_classpage_description;
	protected static final String CLASS_PAGE_DESCRIPTION = ResourceHandler.wizard_actionmapping_generic_classpage_title;

	/**
	 * @return IWizardPage
	 */
	public IWizardPage getClassPage() {
		if (classPage == null) {
			// The page is built only when a wizard is attached; otherwise null is returned and
			// creation is tried again on the next call.
			ActionMappingWizard wizard = (ActionMappingWizard) (Object) getWebRegionWizard();
			if (wizard != null) {
				classPage = new ActionMappingClassPage(CLASS_PAGE_NAME, CLASS_PAGE_TITLE, null);
				classPage.setDescription(CLASS_PAGE_DESCRIPTION);
			}
		}
		return classPage;
	}

	/**
	 * @see com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib#getFirstPage()
	 */
	public IWizardPage getFirstPage() {
		// Reads the cached array directly, so getPages must have run first or a
		// NullPointerException is thrown.
		return ourPages[0];
	}

	/**
	 * @see com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib#getLastPage()
	 */
	public IWizardPage getLastPage() {
		return ourPages[0];
	}

	/**
	 * @see com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib#getPages()
	 */
	public IWizardPage[] getPages() {
		// The array is filled once, and the first entry keeps whatever getClassPage returned at
		// that moment.
		if (ourPages == null) {
			ourPages = new IWizardPage[N_PAGES];
			ourPages[0] = getClassPage();
		}
		return ourPages;
	}
}
