/*
 * Builds the SAP BAPI versions of the pre/post function selection page and the connection
 * selection page, each given a localized title and message and the image passed in. getPages hands
 * over the superclass's pages only when the wizard's region data carries the model id
 * "SAPBAPICreationModel".
 */
package com.ibm.etools.portlet.eis.sap.wizard.bapi;

import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.sap.wizard.PrePostFunctionSelectionPage;
import com.ibm.etools.portlet.eis.sap.wizard.WizardPagesContrib;
import com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOWizardPagesContrib;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * This class is implement the region wizard pages contribution for BAPI
 */
public class BAPIWizardPagesContrib extends WizardPagesContrib implements
		ISDOWizardPagesContrib {
	protected PrePostFunctionSelectionPage createPrePostFunctionSelectionPage(
			ImageDescriptor image) {
		// The page name is a fixed identifier, marked non-translatable, while the visible title
		// and message come from the localized resources.
		PrePostFunctionSelectionPage prepostPage = new BAPIPrePostFunctionSelectionPage("Configure Pre Post"); //$NON-NLS-1$
		prepostPage
				.setTitle(UIResourceHandler.WizardPagesContrib_UI_prepost_title);
		prepostPage
				.setMessage(UIResourceHandler.WizardPagesContrib_UI_prepost_message);
		prepostPage.setImageDescriptor(image);
		return prepostPage;
	}

	protected EISConnectionSelectionPage createConnectionSelectionPage(
			ImageDescriptor image) {
		EISConnectionSelectionPage connPage = new BAPIConnectionSelectionPage("Connect to SAP");  //$NON-NLS-1$
		connPage.setTitle(UIResourceHandler.WizardPagesContrib_UI_con_title);
		connPage.setMessage(UIResourceHandler.WizardPagesContrib_UI_con_message);
		connPage.setImageDescriptor(image);
		return connPage;
	}

	public IWizardPage[] getPages() {
		// Any other model id, such as a non-BAPI SAP model, gets no pages from this contribution.
		if (!getWebRegionWizard().getRegionData().getModelId()
				.equals("SAPBAPICreationModel")) { //$NON-NLS-1$
			// An empty array, not null, leaves the wizard nothing from this contributor to show.
			return new IWizardPage[] {};
		}
		return super.getPages();
	}

}
