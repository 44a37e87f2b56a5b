/*
 * Contributes a two-page flow, connection selection then field selection, to a web region wizard
 * that works on SDO region data. getPages builds both pages once and caches them in fields that
 * the navigation and finish methods compare against, so getPages has to run before canFinish,
 * which reads the pages directly. When the region data says an existing SDO from scope is reused,
 * there is no first or last page and finishing is allowed at once.
 */
package com.ibm.etools.portlet.eis.siebel.wizard;

import com.ibm.etools.portlet.eis.siebel.SiebelPlugin;
import com.ibm.etools.portlet.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
import com.ibm.etools.portlet.eis.wizard.model.RegionDataContrib;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;
import com.ibm.etools.webtools.sdo.ui.internal.wizards.ISDOWizardPagesContrib;
import com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;

public class WizardPagesContrib extends  WebRegionPagesContrib implements ISDOWizardPagesContrib {

	/**
	 * Created lazily by getPages and kept for the life of this contribution; navigation relies on
	 * identity with these instances.
	 */
	private ConnectionSelectionPage connPage;
	private FieldSelectionPage fieldsPage;
	
	/**
	 * @see com.ibm.etools.webtools.wizards.IWebRegionPagesContrib#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		// Pages are compared by identity, so any page not created here gets null in either
		// direction, as does the end of the two-page chain.
		if (page == connPage)
			return fieldsPage;
		return null;
	}
	/**
	 * @see com.ibm.etools.webtools.wizards.IWebRegionPagesContrib#getPreviousPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public IWizardPage getPreviousPage(IWizardPage page) {
		if (page == fieldsPage)
			return connPage;
		return null;
	}

	/**
	 * @see com.ibm.etools.webtools.wizards.IWebRegionPagesContrib#canFinish()
	 */
	public boolean canFinish() {
		ISDOData sdoData = (ISDOData) (getWebRegionWizard().getRegionData());
		if (sdoData.isUseExistingSDOFromScope())
			return true;
		boolean ret = false;
		// Both pages must report complete, and the field page is only asked once the connection
		// page is.
		ret = connPage.isPageComplete();
		if (ret)
			ret = fieldsPage.isPageComplete();
		return ret;
	}
	/**
	 * @see com.ibm.etools.webtools.wizards.IWebRegionPagesContrib#getFirstPage()
	 */
	public IWizardPage getFirstPage() {
		ISDOData sdoData = (ISDOData) (getWebRegionWizard().getRegionData());
		if (sdoData.isUseExistingSDOFromScope())
			return null;
		return connPage;
	}
	/**
	 * @see com.ibm.etools.webtools.wizards.IWebRegionPagesContrib#getLastPage()
	 */
	public IWizardPage getLastPage() {
		ISDOData sdoData = (ISDOData) (getWebRegionWizard().getRegionData());
		if (sdoData.isUseExistingSDOFromScope())
			return null;
		return fieldsPage;
	}
	/**
	 * @see com.ibm.etools.webtools.wizards.IWebRegionPagesContrib#getPages()
	 */
	public IWizardPage[] getPages(){
	    // Get region data
	    EISRegionData rdata = (EISRegionData)getWebRegionWizard().getRegionData();
	    // Check to see if list or record pattern
	    RegionDataContrib rc = (RegionDataContrib)rdata.getCurrentCodeGenModel().getRegion_data_contrib();
	    ImageDescriptor image = null;
	    // Data-list regions get the record-list banner; any other region gets the single-record
	    // banner.
	    if (rc.isForDataList()){
	        image = SiebelPlugin.imageDescriptorFromPlugin(
	                SiebelPlugin.getDefault().getBundle().getSymbolicName(),
		            "icons/wizban/newreclstsbl_wiz.gif");//$NON-NLS-1$
	    } else {
	        image = SiebelPlugin.imageDescriptorFromPlugin(
	                SiebelPlugin.getDefault().getBundle().getSymbolicName(),
		            "icons/wizban/newrecsbl_wiz.gif");//$NON-NLS-1$
	    }
	    // Only the first call sets titles, messages and the banner image, so the image picked on
	    // that call stays even if a later call picks the other one.
	    if (connPage == null){
		    connPage = new ConnectionSelectionPage("Connect to Siebel"); //$NON-NLS-1$
		    connPage.setTitle(UIResourceHandler.WizardPagesContrib_UI_con_title);
		    connPage.setMessage(UIResourceHandler.WizardPagesContrib_UI_con_message);
		    connPage.setImageDescriptor(image);
	    }
	    if (fieldsPage == null){
		    fieldsPage = new FieldSelectionPage("Select fields"); //$NON-NLS-1$
		    fieldsPage.setTitle(UIResourceHandler.WizardPagesContrib_UI_fields_title);
		    fieldsPage.setMessage(UIResourceHandler.WizardPagesContrib_UI_fields_message);
		    fieldsPage.setImageDescriptor(image);
		    fieldsPage.setListLabel(UIResourceHandler.WizardPagesContrib_UI_fields_label);
	    }
	    // Index 0 is the connection page and index 1 the field page, the same order getNextPage
	    // follows.
	    IWizardPage[] ret = new IWizardPage[2];
	    ret[0] = connPage;
	    ret[1] = fieldsPage;
	    return ret;
	}
}
