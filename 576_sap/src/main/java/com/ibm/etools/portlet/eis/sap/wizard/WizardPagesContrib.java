/*
 * Supplies an SAP data wizard with five pages and decides how the user moves through them:
 * connection, fields, pre/post functions, parameter mappings, then help values. getPages creates
 * the pages lazily and must run before navigation or canFinish, because those methods read the
 * page fields directly. Moving forward or back skips the mapping page when the region's code-gen
 * model has no pre or post function. Help values are reached only when the main function asks for
 * them. Subclasses supply the connection and pre/post pages for a specific EIS.
 */
package com.ibm.etools.portlet.eis.sap.wizard;

import com.ibm.etools.portlet.eis.sap.SAPPlugin;
import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOWizardPagesContrib;
import com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;

public abstract class WizardPagesContrib extends WebRegionPagesContrib implements ISDOWizardPagesContrib{

    private EISConnectionSelectionPage connPage; 
    private PrePostFunctionSelectionPage prepostPage;
    private FieldSelectionPage fieldsPage;
    private ParamsMappingSelectionPage mappingPage;
    private HelpValuesConfigurePage helpvaluesPage;
    
    public IWizardPage getNextPage(IWizardPage page) {
		if (page == connPage)
			return fieldsPage;

		if (page == fieldsPage)
			return prepostPage;
		
        if(page == prepostPage) {
            // Reads the pre/post choice from the region data that the mapping page holds, and
            // casts the contribution to SAPRegionDataContrib.
            SAPRegionDataContrib rContrib = (SAPRegionDataContrib)mappingPage.getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
            // With neither function chosen there is nothing to map, so the mapping page is skipped
            // and its own successor is returned instead: help values or null.
            if(rContrib.getPreFunction()==null && rContrib.getPostFunction()==null)
                return getNextPage(mappingPage); //should go to getNextPage(ParamsMappingSelectionPage page)
        	return mappingPage;
        }
        
        // if the page is mappingPage, the next page could be 
        // helpvaluesPage or null
        if(page == mappingPage && helpvaluesPage.retrieveHelpValuesForMainFunction()) 
            return helpvaluesPage;
		// Help values, as the last page, and any page outside this flow have no next page.
		return null;
    }
    
    public IWizardPage getPreviousPage(IWizardPage page) {
        if (page == fieldsPage)
            return connPage;
        if(page == prepostPage)
            return fieldsPage;
        if(page == mappingPage)
            return prepostPage;  
            
        
        // possible to go to both prepostPage or mappingPage
        if(page== helpvaluesPage){ 
            // Mirrors the forward skip, so going back from help values returns to the page the
            // user actually came from.
            SAPRegionDataContrib rContrib = (SAPRegionDataContrib)mappingPage.getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
            // the pre and post function are all null, the previous page would be pre/post page
            if(rContrib.getPreFunction()==null && rContrib.getPostFunction()==null)
                return prepostPage; 
            return mappingPage;
        }
            
        // The connection page starts the flow, so it and any unknown page have no previous page.
        return null;
    }
        
    public boolean canFinish() {
        ISDOData data = (ISDOData) getWebRegionWizard().getRegionData();
        // Reusing an existing SDO from scope needs no configuration, so finishing is allowed at
        // once.
        if (data.isUseExistingSDOFromScope())
            return true;
        // All five pages must be complete, and checking stops at the first incomplete one;
        // getPages must already have created the pages.
        boolean ret = false;
        ret = connPage.isPageComplete();
        if(ret)
        	ret = prepostPage.isPageComplete();
        if(ret)
        	ret=fieldsPage.isPageComplete();
        if(ret)
        	ret=mappingPage.isPageComplete();
        if(ret)
        	ret=helpvaluesPage.isPageComplete();
        return ret;
    }
    public IWizardPage getFirstPage() {
        ISDOData data = (ISDOData) getWebRegionWizard().getRegionData();
        // With an existing SDO there are no pages to show, so first and last page are both null.
        if (data.isUseExistingSDOFromScope())
            return null;
        return connPage;
    }
    public IWizardPage getLastPage() {
        ISDOData data = (ISDOData) getWebRegionWizard().getRegionData();
        if (data.isUseExistingSDOFromScope())
            return null;
        return helpvaluesPage;
    }
    public IWizardPage[] getPages() {
    	String modelId = getWebRegionWizard().getRegionData().getModelId();
    	// Only the two SAP creation model ids get pages; any other model gets an empty array and
    	// the page fields stay unset.
    	if(!modelId.equals("SAPBAPICreationModel") && !modelId.equals("SAPRFMCreationModel")){ //$NON-NLS-1$ //$NON-NLS-2$
    		return new IWizardPage[0];
    	}
    	
    	ImageDescriptor descriptor = SAPPlugin.imageDescriptorFromPlugin(SAPPlugin.getDefault().getBundle().getSymbolicName(),
        "icons/wizban/newsapbapi_wiz.gif");
    	 // Each page is created once and returned again on later calls instead of being rebuilt.
    	 if(connPage==null){
             connPage = createConnectionSelectionPage(descriptor);
    	 }
         
         if(prepostPage==null)
             prepostPage =createPrePostFunctionSelectionPage(descriptor); 
         if(fieldsPage==null){
             fieldsPage=new FieldSelectionPage("Select fields");
             fieldsPage.setTitle(UIResourceHandler.WizardPagesContrib_UI_fields_title);
             fieldsPage.setMessage(UIResourceHandler.WizardPagesContrib_UI_fields_message);
    		 fieldsPage.setImageDescriptor(descriptor);
             fieldsPage.setListLabel(UIResourceHandler.WizardPagesContrib_UI_fields_label);
         }
        if(mappingPage==null){
            mappingPage=new ParamsMappingSelectionPage("Configure Mappings");
            mappingPage.setTitle(UIResourceHandler.WizardPagesContrib_UI_map_title);
            mappingPage.setMessage(UIResourceHandler.WizardPagesContrib_UI_map_message);
            mappingPage.setImageDescriptor(descriptor);
        }
        if(helpvaluesPage==null){
            helpvaluesPage=new HelpValuesConfigurePage("Help values");
            helpvaluesPage.setTitle(UIResourceHandler.WizardPagesContrib_UI_hv_title);
            helpvaluesPage.setMessage(UIResourceHandler.WizardPagesContrib_UI_hv_message);
            helpvaluesPage.setImageDescriptor(descriptor);
        }
        // Array order is the full forward order; getNextPage and getPreviousPage may skip entries
        // while the wizard runs.
        IWizardPage[] ret = new IWizardPage[5];
        ret[0] = connPage;
        ret[1] = fieldsPage;
        ret[2] = prepostPage;
        ret[3] = mappingPage;
        ret[4] = helpvaluesPage;
		return ret;
    }
    
    /**
     * Create the connection selection page for a specific EIS
     */
    protected abstract EISConnectionSelectionPage createConnectionSelectionPage(ImageDescriptor imgDescriptor);
    
    /**
     * Create the Pre/Post function select page for specific EIS
     */
    protected abstract PrePostFunctionSelectionPage createPrePostFunctionSelectionPage(ImageDescriptor imgDescriptor);
}
