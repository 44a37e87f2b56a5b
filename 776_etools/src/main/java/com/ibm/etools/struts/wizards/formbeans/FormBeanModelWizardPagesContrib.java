/*
 * Builds and caches the form-bean wizard's pages: the new-accessors page first, then the class
 * page. Each page is created lazily and kept in a field, so repeated calls return the same
 * instances. getFirstPage and getLastPage read the cached array, so getPages must run first.
 */
package com.ibm.etools.struts.wizards.formbeans;

import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.wizards.forms.ActionFormModelWizardPagesContrib;
import com.ibm.etools.struts.wizards.forms.NewAccessorsPage;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;

public class FormBeanModelWizardPagesContrib
	extends ActionFormModelWizardPagesContrib
{
	/**
	 * Filled by getPages; DynaActionFormModelPagesContrib fills it with one page instead of two.
	 */
	protected IWizardPage[] fbmPages = null;
	protected FormBeanClassPage mPage = null;
	protected NewAccessorsPage naPage = null;

	protected static final int N_PAGES = 2;

	protected static final String CLASS_PAGE_NAME =
		ResourceHandler.wizard_form_generic_ui_mappingpage_name;
	protected static final String CLASS_PAGE_TITLE =
		NLS.bind(
			ResourceHandler.wizard_common_mappingpage_description,
			"ActionForm" );
	protected static final String CLASS_PAGE_DESCRIPTION =
		ResourceHandler.wizard_form_generic_ui_mappingpage_title;

	/**
	 * Builds the class page with no title image and sets its description once.
	 */
	public IWizardPage getClassPage()
	{
		if( mPage == null )
		{
			FormBeanWizard wizard = (FormBeanWizard)getWebRegionWizard();
			wizard.getRegionData();
			mPage =
				new FormBeanClassPage(
					CLASS_PAGE_NAME,
					CLASS_PAGE_TITLE,
					null );
			mPage.setDescription( CLASS_PAGE_DESCRIPTION );
		}
		return mPage;
	}

	public IWizardPage getFirstPage()
	{
		return fbmPages[ 0 ];
	}

	public IWizardPage getLastPage()
	{
		return fbmPages[ 1 ];
	}

	/**
	 * Binds the accessors page to the wizard's form-bean region data. It registers the page as a
	 * data-model listener only once, so later changes to that data reach it. The wizard must be a
	 * FormBeanWizard.
	 */
	public IWizardPage getNewAccessorsPage()
	{
		if( naPage == null )
		{
			FormBeanWizard wizard = (FormBeanWizard)getWebRegionWizard();
			IFormBeanRegionData ard = (IFormBeanRegionData)wizard.getRegionData();
			naPage =
				new NewAccessorsPage(
					ard,
					NEW_ACCESSORS_PAGE_NAME,
					NEW_ACCESSORS_PAGE_TITLE,
					null );
			naPage.setDescription( NEW_ACCESSORS_PAGE_DESCRIPTION );
			ard.addDataModelChangedListener( naPage );
		}
		return naPage;
	}

	public IWizardPage[] getPages()
	{
		if( fbmPages == null )
		{
			fbmPages = new IWizardPage[ N_PAGES ];
			fbmPages[ 0 ] = getNewAccessorsPage();
			fbmPages[ 1 ] = getClassPage();
		}
		return fbmPages;
	}
}
