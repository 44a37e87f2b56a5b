/*
 * Opens a property dialog for the selected topology element and turns the user's edits into a
 * PropertyChangeCommand. The pages edit a clone, created lazily by getClonedElement and discarded
 * at the start of each run, so the selected element is left unchanged until the command runs.
 * After OK, elements of type 2 have their background image settings applied through the topology
 * editor inside a progress monitor. Then, if the topology allows a CMP change, getChangeCommand
 * compares the clone with the original property by property and executes the differences on the
 * command stack.
 */
package com.ibm.etools.mft.admin.topology.actions;

import com.ibm.etools.mft.admin.actions.IApplicableAction;
import com.ibm.etools.mft.admin.actions.IUiActionsConstants;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.property.BrokerAdvancedPropertyPage;
import com.ibm.etools.mft.admin.property.BrokerMulticastPropertyPage;
import com.ibm.etools.mft.admin.property.BrokerPropertyPage;
import com.ibm.etools.mft.admin.property.BrokerTopologyPropertyPage;
import com.ibm.etools.mft.admin.property.DescriptionPropertyPage;
import com.ibm.etools.mft.admin.topology.editparts.BrokerTopologyEditPart;
import com.ibm.etools.mft.admin.topology.model.PropertyChangeCommand;
import com.ibm.etools.mft.admin.topology.ui.TopologyEditor;
import com.ibm.etools.mft.admin.ui.MBDAPropertyDialog;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Shows and applies the properties of the selected MBDA element.
 */
public class TopologyEditPartPropertyAction extends AbstractTopologyEditorSelectionAction implements IPropertiesConstants,
        IUiActionsConstants, IApplicableAction, ICMPModelConstants, IMBDANavigObjectConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Filled on the first getClonedElement call and cleared at the start of run. The dialog pages
	 * and getChangeCommand therefore work on the same clone throughout one run.
	 */
	private IMBDAElement ivClonedElement;
    // This ivClonedElement is intended to be the clone for the current selected MBDAElement

	/**
	 * Create the action.
	 * @param workbenchPart
	 */
	public TopologyEditPartPropertyAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart, "MbdaElementPropertyAction");
	}

	/**
	 * The clone is made only when an element is selected and nothing is cached yet. Later calls
	 * return the same instance, so edits from every page build up in one object.
	 */
	protected IMBDAElement getClonedElement() {
	    if (getMBDAElement() != null) {
            if (ivClonedElement == null) {
                ivClonedElement = getMBDAElement().clone(false);
            }
        }

        return ivClonedElement;
	}

    /**
     * Returns null when no topology edit part is selected.
     */
    protected BrokerTopologyEditPart getBrokerTopologyEditPart() {
        if (getTopologyEditPart() != null) {
            return getTopologyEditPart().getBrokerTopologyEditPart();
        }

        return null;
    }

	/**
     * Opens the property dialog and applies the edited properties.
     */
    public final void run() {
        // Clearing the cache forces a new clone of the current selection. Edits cancelled in an
        // earlier dialog are not carried over.
        ivClonedElement = null;
        // The clone is created here, for the dialog label, before propertyPages hands it to the
        // pages.
        MBDAPropertyDialog dialog = AdminConsolePluginUtil.createDialog(getWorkbenchPart()
                .getSite().getShell(), getClonedElement().getLabel(), propertyPages());
        if (dialog == null) {
            return;
        }

		dialog.open();

		// Cancel or closing the dialog leaves the clone's edits unused, and nothing is applied.
		if (dialog.getReturnCode() != Window.OK) {
			return;
		}

		// The model is captured in a final local so the progress runnable below can give it the
		// monitor.
		final BAWorkbenchModel model = getMBDAElement().getBAModel();

		
		//only set the background image if it is for the broker topology
		if(getMBDAElement().getType() == 2){
				AdminConsolePluginUtil.performInMonitor(null, true, false, new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException{
						model.setProgressMonitor(monitor);
						monitor.beginTask(USER_UPDATE_PROPERTY, IProgressMonitor.UNKNOWN);
						// syncExec runs the editor update on the display thread and waits for it
						// to finish, so monitor.done is reached only after the background image
						// work is done.
						Display.getDefault().syncExec(new Runnable(){				
								public void run() {
								// let the topology editor apply the background image properties
									TopologyEditor topologyEditor = getTopologyEditor();
									// A false return from setBackgroundImageProperties makes the
									// editor reset its background image properties.
									if(!topologyEditor.setBackgroundImageProperties(false)){
										topologyEditor.resetBackgroundImageProperties();
									}
								}
						});
						monitor.done();
					}
				});			
		}
		
		//only execute the change if the topology allows it
		if(MbdaModelUtil.canInitiateCMPChangeOn(getMBDAElement().getBrokerTopology())) {
			getCommandStack().execute(getChangeCommand());
		}
	}

	/**
	 * Adds the property only if its value actually changed.
	 */
	protected boolean addPropertyForUpdate(PropertyChangeCommand changeCommand, String propertyName) {
	    return addPropertyForUpdate(changeCommand, propertyName, false);
	}
	
	/**
	 * Compares the value of the given property key between the clone element and the selected element.
	 * If they differ, or an update is forced, add the cloned property value as the new property value to the PropertyChangeCommand.
	 * @param changeCommand
	 * @param propertyName
	 * @param forceUpdate
	 * @return <code>true</code> if the property was added to the command.
	 */
	protected boolean addPropertyForUpdate(PropertyChangeCommand changeCommand, String propertyName, boolean forceUpdate) {
		String changedValue = getClonedElement().getEditedProperty(propertyName);
		String originalValue = getMBDAElement().getEditedProperty(propertyName);
		// For example, if description.short is "b" on the clone and "a" on the original, ("b",
		// "a") is added. If both are "a", nothing is added unless forceUpdate is set.
		boolean isPropertyChanged = forceUpdate || !changedValue.equals(originalValue);
		if (isPropertyChanged) {
			changeCommand.addProperty(propertyName, changedValue, originalValue);
		}
		return isPropertyChanged;
	}

	protected PropertyChangeCommand getChangeCommand() {
		PropertyChangeCommand changeCommand = new PropertyChangeCommand();		
		changeCommand.setEditPart(getTopologyEditPart());

		// Both description fields are compared for every element type, matching the description
		// page that propertyPages always adds.
		addPropertyForUpdate(changeCommand, "description.short");
		addPropertyForUpdate(changeCommand, "description.long");
		// Only elements of type 6 get the broker and multicast comparisons, matching the broker
		// pages propertyPages builds for that type.
		if (getMBDAElement().getType() == 6) {
			addPropertyForUpdate(changeCommand, "broker.qmgr");
			addPropertyForUpdate(changeCommand, "broker.temptopicqop");
			addPropertyForUpdate(changeCommand, "broker.sslkeyring");
			addPropertyForUpdate(changeCommand, "broker.sslpassword");
			addPropertyForUpdate(changeCommand, "broker.sslconnectorenabled");
			addPropertyForUpdate(changeCommand, "broker.interbrokerhost");
			addPropertyForUpdate(changeCommand, "broker.interbrokerport");			
			addPropertyForUpdate(changeCommand, "broker.sysqop");
			addPropertyForUpdate(changeCommand, "broker.isysqop");
			addPropertyForUpdate(changeCommand, "broker.authprotocols");
						
			// This is true only when the multicast enable flag itself differs between clone and
			// original.
			boolean isMulticastEnabled = addPropertyForUpdate(changeCommand, "broker.multicast.enable");
			// If multicast has just been enabled, force all multicast properties into the command;
			// otherwise only the changed ones are added.
			isMulticastEnabled = isMulticastEnabled && ("true".equals(getClonedElement().getEditedProperty("broker.multicast.enable")));
			// Worked cases: if the original is "false" and the clone is "true", every multicast
			// property below is forced in. If the original is "true" and the clone is "false", the
			// flag is added but the others are added only where they changed.
			addPropertyForUpdate(changeCommand, "broker.multicast.addressrange", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.dataport", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.packetsize", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.hbtimeout", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.ttl", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.interface", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.qos", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.security", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.overlappingtopic", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.maxkeyage", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.limittransrate", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.transratelimitkbp", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.backofftime", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.nackcheckperiod", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.packetbuffers", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.socketbuffersize", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.historycleaningtime", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.minimalhistorysize", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.nackaccumulationtime", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.protocoltype", isMulticastEnabled);
			addPropertyForUpdate(changeCommand, "broker.multicast.maxmemoryallowedkbytes", isMulticastEnabled);
		}

		// With no differences, for example when OK is pressed without editing, no command object
		// is returned.
		if (changeCommand.isEmpty()) {
			return null;
		}

		return changeCommand;
	}

	/**
	 * Only allow if an unrestricted element with a topology edit part is selected
	 */
	public boolean isApplicableForContext() {
		// Both a selected element and a topology edit part are required. Restricted elements are
		// excluded.
		IMBDAElement mbdaElement = getMBDAElement();
		
		if(mbdaElement != null && getTopologyEditPart() != null) {
			return !mbdaElement.hasBeenRestrictedByConfigManager();
		} else {
			return false;
		}
	}

	/**
	 * @return List of MBDAPropertyPage objects to show in the dialog
	 */
	protected List propertyPages() {
		// Pages appear in the order they are added, and the Vector grows beyond its initial
		// capacity of 1 as needed.
		List result = new Vector(1);
		// The type 2 page is bound to the BrokerTopologyEditPart, not the clone. Its settings
		// reach the editor through setBackgroundImageProperties in run, not through the change
		// command.
		if (getMBDAElement().getType() == 2) {
			BrokerTopologyPropertyPage topologyPage = new BrokerTopologyPropertyPage();
			topologyPage.setElement(getBrokerTopologyEditPart());
			topologyPage.setTitle(BROKER_TOPOLOGY_PROPERTIES_PAGE_TITLE);
			
			//set background image
	        topologyPage.setBackgroundImage(getBrokerTopologyEditPart().getBackgroundImage());
	        
	        //set scale factor
	        topologyPage.setScaleFactor(getBrokerTopologyEditPart().getScaleFactor());
	        
			result.add(new PreferenceNode("BrokerTopology.property.page", topologyPage));					
			
		} else if (getMBDAElement().getType() == 6) {

			// For type 6, the main broker page is top-level and the advanced page is nested as a
			// child of the multicast node.
			BrokerPropertyPage mainPage = new BrokerPropertyPage();
			mainPage.setElement(getClonedElement());
			mainPage.setTitle(BROKER_PROPERTIES_PAGE_TITLE);
			result.add(new PreferenceNode("Broker.property.page", mainPage));					
			
			BrokerMulticastPropertyPage multicastPage = new BrokerMulticastPropertyPage();
			multicastPage.setElement(getClonedElement());
			multicastPage.setTitle(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
			PreferenceNode multicast = new PreferenceNode("Broker.multicast.property.page", multicastPage);

			BrokerAdvancedPropertyPage advancedPage = new BrokerAdvancedPropertyPage();
			advancedPage.setElement(getClonedElement());
			advancedPage.setTitle(BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
			multicast.add(new PreferenceNode("Broker.advanced.property.page", advancedPage));
			result.add(multicast);
			// Seeds the plugin-wide preference store with the original broker's multicast flag
			// before the multicast page reads it. Boolean parsing makes "TRUE" or "true" give
			// true, and any other string or null give false.
			boolean isEnabled = new Boolean(((Broker)getMBDAElement()).getMulticastSet().getMulticastEnabled()).booleanValue();
			IPreferenceStore prefStore = AdminConsolePluginUtil.getPreferenceStore();
			prefStore.setValue("broker.multicast.enable", isEnabled);
			multicastPage.setPreferenceStore(prefStore);			
		}
		
		// Every element type gets the description page, always last, and it edits the same clone
		// as the other pages.
		DescriptionPropertyPage descriptionPage = new DescriptionPropertyPage();
		descriptionPage.setElement(getClonedElement());
		descriptionPage.setTitle(DESCRIPTION_PROPERTIES_PAGE_TITLE);
		result.add(new PreferenceNode("MBDAElementDescription.property.page", descriptionPage));
		
		return result;
	}
}
