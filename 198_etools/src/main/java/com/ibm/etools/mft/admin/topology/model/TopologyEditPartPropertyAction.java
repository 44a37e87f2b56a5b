/*
 * Shows a properties dialog for the element selected in the broker topology editor and turns the
 * accepted edits into a command on the editor's command stack. run() clears the cached clone and
 * builds the pages. Broker and description pages get a fresh clone of the element. The topology
 * page gets the broker topology edit part. On OK, the topology case first applies background image
 * settings through the editor, and then a PropertyChangeCommand is executed. That command holds
 * only keys whose clone value differs from the element's value, so the cached clone links run(),
 * propertyPages() and addPropertyForUpdate().
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.actions.IApplicableAction;
import com.ibm.etools.mft.admin.model.ICMPModelConstants;
import com.ibm.etools.mft.admin.topology.editparts.BrokerTopologyEditPart;
import com.ibm.etools.mft.admin.topology.ui.TopologyEditor;
import com.ibm.etools.mft.admin.ui.BrokerAdvancedPropertyPage;
import com.ibm.etools.mft.admin.ui.BrokerMulticastPropertyPage;
import com.ibm.etools.mft.admin.ui.BrokerPropertyPage;
import com.ibm.etools.mft.admin.ui.BrokerTopologyPropertyPage;
import com.ibm.etools.mft.admin.ui.DescriptionPropertyPage;
import com.ibm.etools.mft.admin.ui.IPropertiesConstants;
import com.ibm.etools.mft.admin.ui.actions.IUiActionsConstants;
import com.ibm.etools.mft.admin.ui.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.ui.model.Broker;
import com.ibm.etools.mft.admin.ui.model.IMBDAElement;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObject;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.MbdaUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.dialogs.PropertyPage;

//------------------------------------------------------------------------------
// Class: TopologyEditPartPropertyAction
//
// Public Constructors:
//	TopologyEditPartPropertyAction()
//  run() - Launch the properties dialog of type based on the current type of 
//    diagram node represented. This dialog allows for the user to edit and 
//    commit changes to the represented element. The changed properties are
//    executed as a property change command on the editor's command stack.
//----------------------------------------------------------------------------------

public class TopologyEditPartPropertyAction extends AbstractTopologyEditorSelectionAction
		implements IPropertiesConstants, IUiActionsConstants, IApplicableAction, ICMPModelConstants, IMBDANavigObjectConstants			   
{
	// Copyright notice
	public static final String copyright =
      "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved."
          + " US Government Users Restricted Rights - "
          + "Use,duplication or disclosure restricted by GSA ADP Schedule "
          + "Contract with Example Corp.";
          
    /**
     * The clone of the {link@ IMBDAElement} for which the property is being edited
     */
    private IMBDAElement ivClonedElement;	

	/**
	 * Constructor
	 */
	public TopologyEditPartPropertyAction(IEditorPart editor)  	
	{    		
		super(editor, "MbdaElementPropertyAction");
	}
	
	/**
	 * Method getClonedElement
	 * @return {link@ IMBDAElement}
	 */
	protected IMBDAElement getClonedElement()
	{
		// The clone is made only when an element is selected and none is cached. Every call
		// between two runs therefore returns the same object, and the edits made by the pages can
		// be read back later. With no element selected, this returns null.
		if((getMBDAElement() != null) && (ivClonedElement == null))
		{
			// clone the represented element for the use 
			// in the property page
			ivClonedElement = getMBDAElement().clone(false);
		}
		
		return ivClonedElement;
	}
	
	/**
	 * Method getBrokerTopologyEditPart
	 * @return {link@ BrokerTopologyEditPart}
	 */
    protected BrokerTopologyEditPart getBrokerTopologyEditPart()
    {
	    // Delegates to the selected topology edit part and gives null when none is selected.
	    if(getTopologyEditPart() != null)
	    {
			return getTopologyEditPart().getBrokerTopologyEditPart();  
	    }
	    
	    return null;
    }
    
	/**
	 * Opens the property dialog and applies the changes made in it.
	 */
	public final void run()
	{
		// drop the previous clone so that a fresh one is injected into the UI property pages
		ivClonedElement = null;

	    // The editor part is cast to IWorkbenchPart to reach its site, whose shell parents the
	    // dialog.
	    IWorkbenchSite shell = ((IWorkbenchPart)getEditorPart()).getSite();  
		// The cache was just cleared, so this call and the later calls made by propertyPages() all
		// share one new clone; its label becomes the dialog title.
		IMBDANavigObject elementClone = (IMBDANavigObject) getClonedElement();	
			  
		Window dialog = MbdaUtil.createDialog(shell.getShell(),
	    					                  elementClone.getLabel(),									   
	    					                  propertyPages());	    
		// Without a dialog, the action ends and nothing is applied.
		if (dialog == null)
		{	 	    
			return;
		}
		
	    dialog.open();
		// Any return code other than Window.OK leaves the element and the command stack untouched.
		if (dialog.getReturnCode() != Window.OK)
		{
			return;
		}
		
		// The model comes from the element itself, not the clone, and receives the progress
		// monitor inside the runnable.
		BAWorkbenchModel model = getMBDAElement().getBAModel();
			
		// broker topology
		if (((IMBDANavigObject) getMBDAElement()).getType() == 2) {			
		    // Only the broker topology case applies background image settings, and it does so
		    // inside a progress operation before the property command is considered.
		    MbdaUtil.performInMonitor(
		    		null,
		    		true,
		    		false,
			        new IRunnableWithProgress()
		        {
		            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
		            {   
						model.setProgressMonitor(monitor);	
				        // The task total is unknown because the update has no counted steps.
				        monitor.beginTask(USER_UPDATE_PROPERTY, IProgressMonitor.UNKNOWN);				        
				        // syncExec runs the editor update on the display thread and waits for it.
				        // monitor.done() is therefore reached only after the image has been set or
				        // reset.
				        Display.getDefault().syncExec(
				        		new Runnable()
				        		{
				        			public void run()
				        			{
				        				TopologyEditor topologyEditor = getTopologyEditor();
									
										// set the background image on the topology editor
										boolean success = topologyEditor.setBackgroundImageProperties(false);
														
										if (!success)
										{
											// setting the properties failed, so reset them
											topologyEditor.resetBackgroundImageProperties();
										}				        				
				        			}
				        		}
				        	);
	
				        monitor.done();							
		            }
		        });
	    }
		// This check applies to every element type. When it refuses, the background image step may
		// already have run, but no property command is executed.
		if(MbdaModelUtil.canInitiateCMPChangeOn(getMBDAElement().getBrokerTopology()))
		{
		    getCommandStack().execute(getChangeCommand());
		}
	}
		
	/**
	 * @param changeCommand
	 * @param key
	 */
	protected final void addPropertyForUpdate(PropertyChangeCommand changeCommand, String key)
	{
		// The clone holds the value edited in the dialog, and the element holds the current value.
		// For example, a short description changed from "A" to "B" gives
		// addProperty("description.short", "B", "A"), while one left at "A" adds nothing.
		String newValue = getClonedElement().getEditedProperty(key);
		String oldValue = getMBDAElement().getEditedProperty(key);
		if (!newValue.equals(oldValue))
		{
		    changeCommand.addProperty(key, newValue, oldValue);										    		
		}				
	}

	protected PropertyChangeCommand getChangeCommand()
	{
	    // The command is bound to the same topology edit part that isApplicableForContext()
	    // requires.
	    PropertyChangeCommand changeCommand = new PropertyChangeCommand();
	    changeCommand.setEditPart(getTopologyEditPart());	 	
	    // Description keys are compared for every element type, matching the description page that
	    // propertyPages() always adds.
	    addPropertyForUpdate(changeCommand, "description.short");
	    addPropertyForUpdate(changeCommand, "description.long");
		
	    // broker
	    if (((IMBDANavigObject) getMBDAElement()).getType() == 6)
	    {
		    // The broker type also compares every key edited on the broker, multicast and advanced
		    // pages.
		    addPropertyForUpdate(changeCommand, "broker.qmgr");
		    addPropertyForUpdate(changeCommand, "broker.temptopicqop");
		    addPropertyForUpdate(changeCommand, "broker.sslkeyring");				
		    addPropertyForUpdate(changeCommand, "broker.sslpassword");
		    addPropertyForUpdate(changeCommand, "broker.interbrokerhost");
		    addPropertyForUpdate(changeCommand, "broker.interbrokerport");
		    addPropertyForUpdate(changeCommand, "broker.sysqop");
		    addPropertyForUpdate(changeCommand, "broker.isysqop");	
		    addPropertyForUpdate(changeCommand, "broker.authprotocols");
		    
		    addPropertyForUpdate(changeCommand, "broker.multicast.enable");
		    addPropertyForUpdate(changeCommand, "broker.multicast.addressrange");
		    addPropertyForUpdate(changeCommand, "broker.multicast.dataport");
		    addPropertyForUpdate(changeCommand, "broker.multicast.packetsize");
		    addPropertyForUpdate(changeCommand, "broker.multicast.hbtimeout");
		    addPropertyForUpdate(changeCommand, "broker.multicast.ttl");
		    addPropertyForUpdate(changeCommand, "broker.multicast.interface");
		    addPropertyForUpdate(changeCommand, "broker.multicast.qos");
		    addPropertyForUpdate(changeCommand, "broker.multicast.security");
		    addPropertyForUpdate(changeCommand, "broker.multicast.overlappingtopic");
		    addPropertyForUpdate(changeCommand, "broker.multicast.maxkeyage");
		    addPropertyForUpdate(changeCommand, "broker.multicast.limittransrate");
		    addPropertyForUpdate(changeCommand, "broker.multicast.transratelimitkbp");
		    addPropertyForUpdate(changeCommand, "broker.multicast.backofftime");
		    addPropertyForUpdate(changeCommand, "broker.multicast.nackcheckperiod");
		    addPropertyForUpdate(changeCommand, "broker.multicast.packetbuffers");
		    addPropertyForUpdate(changeCommand, "broker.multicast.socketbuffersize");
		    addPropertyForUpdate(changeCommand, "broker.multicast.historycleaningtime");
		    addPropertyForUpdate(changeCommand, "broker.multicast.minimalhistorysize");
		    addPropertyForUpdate(changeCommand, "broker.multicast.nackaccumulationtime");
		}
		
	    // If no key differs, the method returns null rather than an empty command.
	    if(changeCommand.isEmpty())
	    {	
	    	// no properties for update
	    	return null;
	    }
	    
	    return changeCommand;	    
	}

	/**
	 * @return boolean
	 */
	public boolean isApplicableForContext()
	{
		// The action applies only with a selected element and topology edit part, and only when
		// the element is not restricted by the configuration manager.
		IMBDAElement mbdaElement = getMBDAElement();
		return (mbdaElement != null) && (getTopologyEditPart() != null) && !mbdaElement.hasBeenRestrictedByConfigManager();
	}

	/**
	 * @return List
	 */
	protected List propertyPages()
	{				
		
		// Each entry is a top-level PreferenceNode. Type-specific nodes come first and the
		// description node last.
		List pages = new Vector(1);
		PreferenceNode nodeGeneric = null;
		
		// broker topology
		if(((IMBDANavigObject) getMBDAElement()).getType() == 2)
		{
			BrokerTopologyPropertyPage brokerPropertyPage = new BrokerTopologyPropertyPage();
			PropertyPage page = (PropertyPage)brokerPropertyPage;
			// The topology page edits the broker topology edit part, not the clone. It is seeded
			// with the current background image and scale factor, and none of its settings are
			// among the keys compared in getChangeCommand().
			page.setElement(getBrokerTopologyEditPart());
			brokerPropertyPage.setTitle(BROKER_TOPOLOGY_PROPERTIES_PAGE_TITLE);
			brokerPropertyPage.setBackgroundImage(getBrokerTopologyEditPart().getBackgroundImage());
			brokerPropertyPage.setScaleFactor(getBrokerTopologyEditPart().getScaleFactor());
			nodeGeneric = new PreferenceNode("BrokerTopology.property.page", brokerPropertyPage);
			pages.add(nodeGeneric);
		}
		// broker
		else if(((IMBDANavigObject) getMBDAElement()).getType() == 6)
		{											
			BrokerPropertyPage brokerPropertyPage = new BrokerPropertyPage();
			PropertyPage page = (PropertyPage)brokerPropertyPage;
			// All three broker pages receive the same clone, so getChangeCommand() can compare
			// their edits against the element.
			page.setElement(getClonedElement());
			brokerPropertyPage.setTitle(BROKER_PROPERTIES_PAGE_TITLE);
			nodeGeneric = new PreferenceNode("Broker.property.page", brokerPropertyPage);
			pages.add(nodeGeneric);
			
			BrokerMulticastPropertyPage brokerMulticastPropertyPage = new BrokerMulticastPropertyPage();
			page = (PropertyPage)brokerMulticastPropertyPage;
			page.setElement(getClonedElement());
			brokerMulticastPropertyPage.setTitle(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
			PreferenceNode nodeMulticastProperties = new PreferenceNode("Broker.multicast.property.page", brokerMulticastPropertyPage);
			
			BrokerAdvancedPropertyPage brokerAdvancedPropertyPage = new BrokerAdvancedPropertyPage();
			page = (PropertyPage)brokerAdvancedPropertyPage;
			page.setElement(getClonedElement());
			brokerAdvancedPropertyPage.setTitle(BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
			PreferenceNode nodeAdvancedProperties = new PreferenceNode("Broker.advanced.property.page", brokerAdvancedPropertyPage);
			
			// The advanced node becomes a child of the multicast node, so only the multicast node
			// goes into the top-level list.
			nodeMulticastProperties.add(nodeAdvancedProperties);
			pages.add(nodeMulticastProperties);
			
			// The multicast setting of the broker itself, not the clone, is written to the
			// plugin's shared preference store before the multicast page is given that store. The
			// page therefore starts from the broker's current state.
			boolean isMulticastEnabled = new Boolean(((Broker)getMBDAElement()).getMulticastSet().getMulticastEnabled()).booleanValue();
			
			IPreferenceStore store = AdminConsolePlugin.getDefault().getPreferenceStore();			
			store.setValue("broker.multicast.enable", isMulticastEnabled);
						
			brokerMulticastPropertyPage.setPreferenceStore(store);
		}
		
		DescriptionPropertyPage descriptionPropertyPage = new DescriptionPropertyPage();
		PropertyPage page = (PropertyPage)descriptionPropertyPage;
		// The description page is added for every element type and edits the clone.
		page.setElement(getClonedElement());
		descriptionPropertyPage.setTitle(DESCRIPTION_PROPERTIES_PAGE_TITLE);	
	    PreferenceNode nodeDescription = new PreferenceNode("MBDAElementDescription.property.page", descriptionPropertyPage);
	    pages.add(nodeDescription);
	     
		return pages;
	}
}
