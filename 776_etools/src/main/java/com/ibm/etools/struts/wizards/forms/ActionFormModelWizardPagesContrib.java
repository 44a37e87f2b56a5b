/*
 * Supplies a single wizard page, the new-accessors page, for the action form model. The page is
 * built on first request from the wizard's action form region data.
 */
package com.ibm.etools.struts.wizards.forms;

import org.eclipse.jface.wizard.IWizardPage;

import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib;

/**
 * The page of the action form model: the new fields (accessors) of the form class.
 */
public class ActionFormModelWizardPagesContrib extends WebRegionPagesContrib {

	protected static final String NEW_ACCESSORS_PAGE_NAME = ResourceHandler.wizard_form_generic_ui_newaccessorspage_name;
	protected static final String NEW_ACCESSORS_PAGE_TITLE = ResourceHandler.wizard_form_generic_ui_newaccessorspage_title;
	protected static final String NEW_ACCESSORS_PAGE_DESCRIPTION = ResourceHandler.wizard_form_generic_ui_newaccessorspage_description;

	private IWizardPage[] pages;

	public IWizardPage[] getPages() {
		// The page is built once and cached, so it is registered as a data-model listener only
		// once. Because there is a single page, it is both the first page and the last.
		if (pages == null) {
			IActionFormRegionData afrd = (IActionFormRegionData) getWebRegionWizard().getRegionData();
			NewAccessorsPage page = new NewAccessorsPage(afrd, NEW_ACCESSORS_PAGE_NAME, NEW_ACCESSORS_PAGE_TITLE, null);
			page.setDescription(NEW_ACCESSORS_PAGE_DESCRIPTION);
			afrd.addDataModelChangedListener(page);
			pages = new IWizardPage[] { page };
		}
		return pages;
	}

	public IWizardPage getFirstPage() {
		return getPages()[0];
	}

	public IWizardPage getLastPage() {
		return getPages()[getPages().length - 1];
	}
}
