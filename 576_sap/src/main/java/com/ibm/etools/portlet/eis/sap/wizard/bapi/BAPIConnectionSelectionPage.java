/*
 * Connection selection page for a BAPI business object search. The user types a business object
 * type in a combo box. Search is enabled only while the combo box has text, and pressing it
 * retrieves the connection and runs discovery of type discovery.bapi.busObj with that text. Each
 * searched type is added to the combo box history once, and the history is saved to and restored
 * from the plugin's dialog settings. In edit mode, the existing main function metadata from the
 * region data contrib fills the combo box and preselects the matching tree node. Tree labels come
 * from SAPTreeLabelProvider and discovery from SAPEISDiscoveryAgent.
 */
package com.ibm.etools.portlet.eis.sap.wizard.bapi;

import com.ibm.etools.portlet.eis.codebehind.model.NamingConventionForMethods;
import com.ibm.etools.portlet.eis.sap.SAPPlugin;
import com.ibm.etools.portlet.eis.sap.SAPUtil;
import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.sap.wizard.SAPEISDiscoveryAgent;
import com.ibm.etools.portlet.eis.sap.wizard.SAPTreeLabelProvider;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryInput;
import com.ibm.etools.portlet.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryInput;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class BAPIConnectionSelectionPage extends EISConnectionSelectionPage {

    private Combo boType;

    private Button search;



    /**
     * Constructor of the page
     * @param pageName - name of the page
     */
    public BAPIConnectionSelectionPage(String pageName) {
        super(pageName);
    }

    
    public BAPIConnectionSelectionPage(
        String pageName,
        String title,
        ImageDescriptor titleImage) {
        super(pageName, title, titleImage);
    }
  
    /**
     * The page asks for a fixed 500 by 500 size.
     */
    protected Point getPageDimension() {
        return new Point(500, 500);
    }
    
    public void createControl(Composite parent) {
        // The help id is attached after the superclass has built the page control.
        super.createControl(parent);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(),"com.ibm.etools.portlet.eis.sap.sapBapiConnectSelect"); //$NON-NLS-1$
    }

    /**
     * Based on the BOType user entered, and connection information,
     * returns a discovery input for a SAP BAPI business object search.
     */
    protected DiscoveryInput getDiscoveryInput(Connection conn){
        SAPDiscoveryInput discoInput = new SAPDiscoveryInput(conn);
        discoInput.setType("discovery.bapi.busObj"); //$NON-NLS-1$
        discoInput.setSearchInfo(boType.getText());
        return discoInput;
    }
    
    /**
     * Both widgets register this page as their listener so their events reach handleEvent. Search
     * starts disabled until the combo box holds text.
     */
    protected void createAreaAboveTree(Composite parent){
        Label  boTypeLabel = new Label(parent, SWT.NONE);
        boTypeLabel.setText(UIResourceHandler.BAPIConnectionSelectionPage_UI_type);

        boType = new Combo(parent, SWT.BORDER);
        GridData gData = new GridData(GridData.FILL_HORIZONTAL);
        boType.setLayoutData(gData);
        boType.addListener(SWT.Modify, this);
        
        search = new Button(parent, SWT.PUSH);
        search.setText(UIResourceHandler.BAPIConnectionSelectionPage_UI_search);

        gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        search.setLayoutData(gData);
        search.addListener(SWT.Selection, this);
        search.setEnabled(false);
    }
    
    protected ILabelProvider getTreeLabelProvider(){
        return new SAPTreeLabelProvider();
    }
    
    protected IDialogSettings getPluginSpecificDialogSettings(){
        IDialogSettings settings = SAPPlugin.getDefault().getDialogSettings();
        return settings;
    }
    protected IEISDiscoveryAgent getEISDiscoveryAgent(){
        return new SAPEISDiscoveryAgent();
    }
    public void handleEvent(Event event) {
        // The superclass handles its own widgets first; only then are this page's search button
        // and combo box checked.
        super.handleEvent(event);
        if (event.widget == search) {
        	Connection conn = retrieveConnection();
            if(conn == null)
                handleMissingConnection();
            else
                handleConnectionSelection(conn);
        } else if(event.widget == boType){
            handleBOTypeModified();
        }
    }
    
    protected void handleConnectionSelection(Connection conn){
        // Empty text returns before the superclass runs, so no discovery happens and nothing is
        // added to the history.
        String type = boType.getText();
        if(type==null || type.equals("")) //$NON-NLS-1$
            return;
        // Check if the Bo Type is already there
        // If not add it
        String[] bapis = boType.getItems();
        String bapi = boType.getText();
        if (bapis != null && bapis.length != 0) {
            // Example: items BANK and CUSTOMER with text FLIGHT match nothing, so at i == 1, the
            // last index, FLIGHT is added. Text BANK matches at i == 0 and breaks, so no duplicate
            // is added.
            for (int i = 0; i < bapis.length; i++) {
                if (bapis[i].equals(bapi))
                    break;
                if (i == bapis.length - 1)
                    boType.add(bapi);
            }
        } else
            boType.add(bapi);
        
        // The history is updated before discovery runs, so the type is kept even if the search
        // finds nothing.
        super.handleConnectionSelection(conn);
    }
    
    protected void handleBOTypeModified(){
        String type = boType.getText();
        if(type==null || type.equals("")) //$NON-NLS-1$
            search.setEnabled(false);
        else
            search.setEnabled(true); 
    }
    
    private SAPRegionDataContrib getRContrib(){
        return (SAPRegionDataContrib)getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
    
    }
    
    /**
     * Intialize the selected item when the wizard
     * is launched in EDIT mode.
     */
    protected boolean selectExistingTargetObject(TreeViewer tree){
        // Uses the object name and method name of the existing main function; returns true only if
        // SAPUtil found a matching tree node.
        FunctionMetaData fmd = getExistingMainFunction();
        Object found = SAPUtil.selectFunctionInTree(tree, fmd.getObjectName(), fmd.getMethodName());
        if(found!=null)
            return true;
        return false; 
    }
    
    protected String getMediatorGetterName(String sdoDataFieldName){
        NamingConventionForMethods ncs = new NamingConventionForMethods(sdoDataFieldName);
        return ncs.mediatorGetterName();	
    }
		
    
    /**
     * Business object nodes are compared with the object name and BAPI function nodes with the
     * method name. A node of any other type counts as the target.
     */
    protected boolean isExistingTargetObject(DiscoveryObject selectedItem){
        boolean isTarget = true;
        FunctionMetaData fmd = getExistingMainFunction();
        String type = selectedItem.getType();
        if (type.equals("discovery.bapi.busObj")) { //$NON-NLS-1$
            if(!selectedItem.getName().equals(fmd.getObjectName()))
                isTarget=false;
        } else if (type.equals("discovery.bapi.function")) { //$NON-NLS-1$
            if(!selectedItem.getName().equals(fmd.getMethodName()))
                isTarget=false;
        } 
        return isTarget;
    }

    private FunctionMetaData getExistingMainFunction(){
        SAPMediatorMetaData md = (SAPMediatorMetaData)(getRContrib()).getMediatorMetaData();
        SAPCommandMetaData cmd = md.getSAPCommandMetaData();
        FunctionMetaData fmd = cmd.getMainFunctionMetaData();
        return fmd;
    }
    
    /**
     * Fills the combo box with the main function's object type, not its object name.
     */
    protected void initSearchFieldsFromExistingData(){
        SAPMediatorMetaData md = (SAPMediatorMetaData)(getRContrib()).getMediatorMetaData();
        FunctionMetaData fmd = md.getSAPCommandMetaData().getMainFunctionMetaData();
        boType.setText(fmd.getObjectType());
    }
    
    /**
     * Store the BO type history in the dialog settings.
     */
    public void saveWidgetValues() {
        // The combo box items, including types added by handleConnectionSelection, are stored
        // under key boType in section mainBOType. The section is created on the first save.
        super.saveWidgetValues();
        IDialogSettings storedSettings = getPluginSpecificDialogSettings();
        if (storedSettings != null) {
            IDialogSettings settings = storedSettings.getSection("mainBOType"); //$NON-NLS-1$
            if(settings==null){
            settings = storedSettings.addNewSection("mainBOType"); //$NON-NLS-1$
            }
            settings.put("boType", boType.getItems()); //$NON-NLS-1$
        }
    }

   /**
    * restore the values of the boType combo from the dialog settings
    */
    public void restoreWidgetValues() {
        super.restoreWidgetValues();
        IDialogSettings storedSettings = getPluginSpecificDialogSettings();
        if (storedSettings != null && storedSettings.getSection("mainBOType")!= null ) { //$NON-NLS-1$

            IDialogSettings settings = storedSettings.getSection("mainBOType"); //$NON-NLS-1$
   
            String[] items = settings.getArray("boType"); //$NON-NLS-1$
            // A missing or empty stored array leaves the combo box items unchanged.
            if (items != null && items.length > 0) {
                boType.setItems(items);
            }
        }
    }

}
