/*
 * Contributes SAP RFM pages to an SDO wizard, but only when the wizard's region data names the SAP
 * RFM creation model. The two factory methods build RFM-specific connection and pre/post function
 * pages, give each the localized title, message and supplied image, and return them as their base
 * page types.
 */
package com.ibm.etools.portlet.eis.sap.wizard.rfm;

import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.sap.wizard.PrePostFunctionSelectionPage;
import com.ibm.etools.portlet.eis.sap.wizard.WizardPagesContrib;
import com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOWizardPagesContrib;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * SDO wizard UI contributor implementation for the SAP RFM mediator. This
 * is the wizard UI for configuring SAP remote function modules for SDO development.
 *
 * @see com.ibm.etools.webtools.sdo.ui.internal.wizards.ISDOWizardPagesContrib
 */
public class RFMWizardPagesContrib extends WizardPagesContrib implements
		ISDOWizardPagesContrib
{
	/**
	 * Returns the RFM subclass as its EIS base type, with the caller's image applied unchanged.
	 */
	protected EISConnectionSelectionPage createConnectionSelectionPage(final ImageDescriptor image)
	{
	    final EISConnectionSelectionPage connPage = new RFMConnectionSelectionPage("Connect to SAP");
	    connPage.setTitle(UIResourceHandler.WizardPagesContrib_UI_con_title);
	    connPage.setMessage(UIResourceHandler.WizardPagesContrib_UI_con_message);
	    connPage.setImageDescriptor(image);
	    return connPage;
	}

	/**
	 * Built the same way as the connection page, using the pre/post title and message.
	 */
	protected PrePostFunctionSelectionPage createPrePostFunctionSelectionPage(final ImageDescriptor image)
	{
	    final PrePostFunctionSelectionPage prepostPage = new RFMPrePostFunctionSelectionPage("Configure Pre Post");
	    prepostPage.setTitle(UIResourceHandler.WizardPagesContrib_UI_prepost_title);
	    prepostPage.setMessage(UIResourceHandler.WizardPagesContrib_UI_prepost_message);
	    prepostPage.setImageDescriptor(image);
	    return prepostPage;
	}

	public IWizardPage[] getPages() 
	{
		// Any other model id yields an empty array, so this contributor adds no pages; a null
		// model id would throw NullPointerException.
		if (getWebRegionWizard().getRegionData().getModelId().equals("SAPRFMCreationModel")) //$NON-NLS-1$
			return super.getPages();
		else
			return new IWizardPage[0];

	}


}
