/*
 * Customizes the discovery connection page. After the inherited setup it adds an underlined help
 * hyperlink next to the property area. For SAP it reads the adapter interface name from the nested
 * SAP connection properties and sets static AdapterUtils flags from it. The SAP lookup walks a
 * fixed nesting: the page group's connectionProperties holds the SAP_MACH_CRED_PROP_GRP wrapper,
 * whose wrapped group may hold SAP_ADAPTER_INTERFACE_NAME.
 */
package com.ibm.etools.mft.adapter.emd.ui.wizards;

import com.ibm.adapter.emd.internal.properties.DiscoveryConnectionPropertyGroup;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.ccl.discovery.ui.api.IDiscoveryFlowModel;
import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_InitializePage;
import com.ibm.etools.mft.adapter.emd.ui.AdapterUtils;
import com.ibm.etools.mft.adapter.emd.ui.messages.MessageResource;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;

import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class EMDWizard_InitializePage extends DiscWizard_InitializePage {

	/**
	 * Values the SAP adapter interface name can take; only the three BAPI constants are compared
	 * in setFlagsForPublishingPage.
	 */
	public static final String SAP_AEP = "ADVANCED_EVENT_PROCESSING";
	public static final String SAP_ALE = "ALE";
	public static final String SAP_ALE_PASSTHROUGH_IDOC = "ALE_PASSTHROUGH_IDOC";
	public static final String SAP_BAPI = "BAPI";
	public static final String SAP_BAPI_WORK_UNIT = "BAPI_WORK_UNIT";
	public static final String SAP_BAPI_RESULT_SET = "BAPI_RESULT_SET";
	public static final String SAP_QUERY_INTERFACE_FOR_SAP_SOFTWARE = "QUERY_INTERFACE_FOR_SAP_SOFTWARE";
	/**
	 * Property names used to walk the SAP connection property groups in initPage.
	 */
	public static final String SAP_CONNECTION_PG_NAME = "SAP_MACH_CRED_PROP_GRP";    
	public static final String SAP_ADAPTER_INTERFACE_NAME = "SAP_ADAPTER_INTERFACE_NAME";

	private Hyperlink helpLink = null;

	/**
	 * Constructor.
	 * @param pageName the name of the page.
	 * @param messageBundle the message bundle to use.
	 */
	public EMDWizard_InitializePage(String pageName, DiscUIMessageBundle messageBundle) {
		super(pageName, messageBundle); 
	}
	
	protected void createHelpLink(IPropertyUIWidgetFactory uiWidgetFactory, Composite parent) {

		 // The link is created as a new child of the given parent, after any controls that parent
		 // already holds.
		 helpLink = uiWidgetFactory.createUnderlinedHyperlink(parent, MessageResource.EMD_HELP_LINK_TEXT, SWT.WRAP);
		 helpLink.setForeground(parent.getDisplay().getSystemColor(SWT.COLOR_DARK_BLUE));
		 helpLink.addHyperlinkListener(new IHyperlinkListener(){
			public void linkActivated(HyperlinkEvent e) 
			{
				PlatformUI.getWorkbench().getHelpSystem().displayHelpResource("/com.ibm.etools.mft.doc/bc22210_.htm");
			}
			public void linkEntered(HyperlinkEvent e) 
			{
			}
			public void linkExited(HyperlinkEvent e) 
			{
			}
		});
		GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		// With a three-column grid on the parent, spanning three columns gives the link a row of
		// its own.
		gd2.horizontalSpan = 3;
		helpLink.setLayoutData(gd2);
		helpLink.setVisible(true);
	}
	
	public PropertyUIFactory getPropertyUIFactory() {
		PropertyUIFactory factory = super.getPropertyUIFactory();
		// Each call clears the label adapter on the factory that the inherited method returns,
		// before handing it back.
		factory.setPropertyUIWidgetLabelAdapter(null);
		
		return factory;
	}

    public void initPage(IDiscoveryAgent agent, Object[] sourceObject, IDiscoveryFlowModel flowModel) {
        super.initPage(agent, sourceObject, flowModel);
        // The help link goes into the parent of the primary area that the inherited initPage has
        // just built. The parent is then laid out again so the new control gets space.
        Control primaryArea = getPropertyUICompoiste().getPrimaryArea();
        Composite parent = primaryArea.getParent();
		createHelpLink(getPropertyUIFactory().getUIFactory(), parent);
        parent.layout();
        if(flowModel.getEisType().equals("SAP")) 
        {
            // Only the final interface-name property is checked for null; the group, its
            // connectionProperties entry and the SAP wrapper are expected to be present with these
            // exact types.
            DiscoveryConnectionPropertyGroup group = (DiscoveryConnectionPropertyGroup) getPropertyUICompoiste().getPropertyGroup();
            BasePropertyGroup connPropGroup = (BasePropertyGroup) group.getProperty("connectionProperties");
            PropertyGroupWrapper sapPropGroup = (PropertyGroupWrapper) connPropGroup.getProperty(SAP_CONNECTION_PG_NAME);
            SingleValuedProperty property = (SingleValuedProperty) sapPropGroup.getWrappedPropertyGroup().getProperty(SAP_ADAPTER_INTERFACE_NAME);
            if(property != null) 
            {
               String adapterInterfaceName = property.getValueAsString();
               setFlagsForPublishingPage(flowModel,adapterInterfaceName);
            }       
        }
 
    }    
    
    
   /**
    * Acts only for outbound flows with a non-null name. BAPI_WORK_UNIT turns overwrite-all-only
    * off and marks a BAPI outbound transaction. BAPI_RESULT_SET turns overwrite-all-only on, and
    * BAPI turns it off and marks an outbound wrapper. Any other name, an inbound flow or a null
    * argument changes nothing, and the transaction and wrapper flags are never cleared here.
    */
   public void setFlagsForPublishingPage(IDiscoveryFlowModel flowModel,String adapterInterfaceName) 
   {	
 	   if(flowModel != null && adapterInterfaceName != null && flowModel.isOutbound()) 
 	   {
 		   if(adapterInterfaceName.equals(EMDWizard_InitializePage.SAP_BAPI_WORK_UNIT)) 
 		   {
 			   AdapterUtils.setOverwriteAllOnly(false);
 			   AdapterUtils.setSapBapiOutboundTxn(true);
	       } else if(adapterInterfaceName.equals(EMDWizard_InitializePage.SAP_BAPI_RESULT_SET)) 
	       {
		       AdapterUtils.setOverwriteAllOnly(true);      			   
		   } else if(adapterInterfaceName.equals(EMDWizard_InitializePage.SAP_BAPI))
		   {
			   AdapterUtils.setOverwriteAllOnly(false);
			   AdapterUtils.setSapBapiOutboundWrapper(true);      	
		   }
	   }      
    }	
}
