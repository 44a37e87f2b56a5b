/*
 * Opens a property dialog on a copy of the selected element and, when the user confirms, sends the
 * properties changed in that copy to the broker model as one update command. run resets the cached
 * copy, builds the pages through propertyPages (every page edits the same copy from
 * getClonedElement) and opens the dialog. After OK, getUpdateCommand calls addPropertyForUpdate
 * for each property name that applies to the element type, comparing the copy's value with the
 * original's. Order matters: the copy must be reset before the pages are built, and it must still
 * be cached when the command is computed, so both steps see the same edits. isValid limits the
 * action to connected elements of certain types.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.property.BrokerAdvancedPropertyPage;
import com.ibm.etools.mft.admin.property.BrokerMulticastPropertyPage;
import com.ibm.etools.mft.admin.property.BrokerPropertyPage;
import com.ibm.etools.mft.admin.property.DescriptionPropertyPage;
import com.ibm.etools.mft.admin.property.ExecutionGroupPropertyPage;
import com.ibm.etools.mft.admin.property.TopicMulticastPropertyPage;
import com.ibm.etools.mft.admin.property.TopicPropertyPage;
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

/**
 * 
 * This action displays the property pages which allows the user to modify attributes of an
 * MBDAElement.
 *
 */

public class MBDAElementPropertyAction extends MBDAElementAction  implements ICMPModelConstants, IPropertiesConstants {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Edited copy of the selected element, shared by every property page and by the later
	 * comparison; created lazily by getClonedElement and set back to null at the start of each
	 * run.
	 */
	private IMBDAElement ivClonedElement;

	public MBDAElementPropertyAction(BAActionContext actionContext) {

		super("MbdaElementPropertyAction");
	}

	/**
	 * Returns null when no element is selected; otherwise clones once and reuses the copy until
	 * run resets it. Types 10 and 11 are cloned with true, every other type with false.
	 */
	protected IMBDAElement getClonedElement() {
		if(getMBDAElement() != null) {
			if(ivClonedElement == null) {
				if((getType() == 11) || (getType() == 10)) {
					ivClonedElement = getMBDAElement().clone(true);
				}else {
					ivClonedElement = getMBDAElement().clone(false);
				}
			}
		}
		return ivClonedElement;
	}

	public final void run() {
		// Both values are final so the anonymous progress runnable below can read them after the
		// dialog has closed.
		final BAWorkbenchModel baModel = getActionContext().getSelectionModel();
		final MBDAElement element = getMBDAElement();
		
		// Clears any copy left from an earlier run, possibly on another selection, so the pages
		// edit a fresh copy of the current element.
		ivClonedElement = null;
		//  Create and open property page
		MBDAPropertyDialog dlg = AdminConsolePluginUtil.createDialog(getActionContext().getShell(),
				getClonedElement().getLabel(), propertyPages());

		// If no dialog could be created, the action does nothing and the original element is
		// untouched.
		if (dlg == null)
			return;

		dlg.open();

		// Do not update the broker configuration if the user changes the properties
		// and hits Cancel.

		if (dlg.getReturnCode() != Window.OK)
			return;

		// Even after OK, the edits are dropped if a change cannot be started on this element; only
		// the copy was modified, so nothing needs undoing.
		if (! MbdaModelUtil.canInitiateCMPChangeOn(element)) return;

		// For a disconnected element, no command is built and the edits on the copy are simply
		// discarded.
		if(element.isConnected()) {
				
			final ArtifactUpdatePropertiesCommand updateCmd = getUpdateCommand(element);
			
			// A null command means no property differed, so no progress operation is started.
			if (updateCmd != null) {
				
				IRunnableWithProgress operation = new IRunnableWithProgress() {
					public void run(IProgressMonitor pm) throws InvocationTargetException, InterruptedException {
						baModel.setProgressMonitor(pm);
							
						// The task has 100 units; 5 are reported before updateProperties runs, and
						// done() closes the task once it returns.
						pm.beginTask(MBDAElementPropertyAction.USER_UPDATE_PROPERTY,100);
						pm.worked(5);
							
						baModel.updateProperties(element, updateCmd);
							
						pm.done();

					}
				};
				
				// The operation runs through the action context with the flags true and false.
				getActionContext().run(true, false, operation);
			}
		}	
	}
	
	/**
	 * Same as the four-argument form with force false, so the property is added only when its
	 * value changed.
	 */
	protected boolean addPropertyForUpdate(ArtifactUpdatePropertiesCommand cmd, String propertyName,
			IMBDAElement element) 
	{
		return addPropertyForUpdate(cmd, propertyName, element, false);
	}

	/**
	 * The copy's value is added when force is set or when it differs from the original's by
	 * equals. Example: original "1414" and copy "1415" add "1415" and return true; "1414" against
	 * "1414" adds nothing and returns false unless force is set.
	 */
	protected boolean addPropertyForUpdate(ArtifactUpdatePropertiesCommand cmd, String propertyName,
			IMBDAElement element, boolean force) 
	{
		String newProperty = getClonedElement().getEditedProperty(propertyName);		
		String oldProperty = element.getEditedProperty(propertyName);
		boolean changed = force || !newProperty.equals(oldProperty);
		if(changed) {
			cmd.addProperty(propertyName, newProperty);
		}
		return changed;
	}

	/**
	 * 
	 * Compares the properties of the MBDAElement and the clone and returns the update command
	 * which need to be sent to the broker for a server update.
	 * 
	 * @param element the original element
	 * @return the update command, or <code>null</code> if nothing changed
	 */
	protected ArtifactUpdatePropertiesCommand getUpdateCommand(IMBDAElement element) 
	{
		ArtifactUpdatePropertiesCommand cmd = new ArtifactUpdatePropertiesCommand(true);

		// The command carries the original element, while every value added to it comes from the
		// copy.
		cmd.setEditedElement(element);

		// Both description properties are checked for every element type, before any type-specific
		// ones.
		addPropertyForUpdate(cmd, "description.short", element);
		addPropertyForUpdate(cmd, "description.long", element);
		
		if (getType() == 6) 
		{

			addPropertyForUpdate(cmd, "broker.qmgr", element);
			addPropertyForUpdate(cmd, "broker.temptopicqop", element);
			addPropertyForUpdate(cmd, "broker.sslkeyring", element);
			addPropertyForUpdate(cmd, "broker.sslconnectorenabled", element);
			addPropertyForUpdate(cmd, "broker.sslpassword", element);
			addPropertyForUpdate(cmd, "broker.interbrokerhost", element);
			addPropertyForUpdate(cmd, "broker.interbrokerport", element);

			addPropertyForUpdate(cmd, "broker.sysqop", element);
			addPropertyForUpdate(cmd, "broker.isysqop", element);
			addPropertyForUpdate(cmd, "broker.authprotocols", element);

			// The result is kept because a change to the enable flag decides whether the multicast
			// properties below are forced.
			boolean multicastChanged = addPropertyForUpdate(cmd, "broker.multicast.enable", element);
			boolean doForceNecessary = false;

			// Example: enable goes from "false" to "true", so all 21 multicast properties below
			// are sent even if unchanged. Going from "true" to "false" sets no force, and only the
			// multicast values that actually changed are sent.
			if (multicastChanged && "true".equals(getClonedElement().getEditedProperty("broker.multicast.enable"))) {
				// multicast has been enabled. All other multicast properties must be sent as well. 
				doForceNecessary = true;
			}		
			addPropertyForUpdate(cmd, "broker.multicast.addressrange",     element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.dataport",         element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.packetsize",       element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.hbtimeout",        element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.ttl",              element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.interface",        element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.qos",              element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.security",         element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.overlappingtopic", element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.maxkeyage",        element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.limittransrate",   element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.transratelimitkbp",element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.backofftime",      element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.nackcheckperiod",  element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.packetbuffers",    element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.socketbuffersize", element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.historycleaningtime",element, doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.minimalhistorysize", element, doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.nackaccumulationtime",element, doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.protocoltype",      element,  doForceNecessary);
			addPropertyForUpdate(cmd, "broker.multicast.maxmemoryallowedkbytes",element,  doForceNecessary);
		}
		// Types 10 and 11 send the topic properties; the same two types are the ones cloned with
		// true.
		if((getType() == 11) || (getType() == 10)) 
		{
			addPropertyForUpdate(cmd, "topic.qop", element);
			addPropertyForUpdate(cmd, "topic.multicast.enable",       element);
			addPropertyForUpdate(cmd, "topic.multicast.groupaddress", element);
			addPropertyForUpdate(cmd, "topic.multicast.encrypted",    element);
			addPropertyForUpdate(cmd, "topic.multicast.qos",          element);
		}
		
		// Do not bother updating if nothing changed.
		if(cmd.isEmpty()) {
			// An empty command becomes null so that run skips the update entirely.
			cmd = null;

		}
	
		return cmd;
	}

	/**
	 * The checks run in order: types 10 and 11 need a topics editor, then the inherited checks
	 * must pass, then the listed types are excluded, and finally the element must be connected.
	 */
	protected boolean isValid() {
		boolean valid = true;
     
		if(((getType() == 10) || (getType() == 11)) && getActionContext().getTopicsEditor() == null){
			// topic properties require the topics editor
			valid = false;
		}else if(! (super.isValid())) {
			valid =  false;
		}else {
			// Element types for which the action is disabled.
			switch (getType()) {
			// These cases fall through to one assignment; every listed type disables the action.
			case 1:
			case 8:
			case 12:
			case 9:
			case 17:
			case 13:
			case 15:
				valid = false;
	 			
			}

			if(valid && ! getMBDAElement().isConnected()) {
				valid = false;
			}
		}
		
		return valid;

	}

	/**
	 * Builds the dialog's page tree for the element type, binding every page to the same copy.
	 * Type 6 gets a broker page plus a multicast node with an advanced page nested under it, type
	 * 7 gets one page, and types 10 and 11 get two. A connected element also gets a description
	 * page last.
	 */
	protected List propertyPages() {
		List pages = new Vector(1);

		//  Create the appropriate property pages.
		if (getType() == 6) {
			BrokerPropertyPage brokerPage = new BrokerPropertyPage();
			brokerPage.setElement(getClonedElement());
			brokerPage.setTitle(BROKER_PROPERTIES_PAGE_TITLE);
			pages.add(new PreferenceNode("Broker.property.page", brokerPage)); //$NON-NLS-1$

			BrokerMulticastPropertyPage multicastPage = new BrokerMulticastPropertyPage();
			multicastPage.setElement(getClonedElement());
			multicastPage.setTitle(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
				PreferenceNode multicastNode = new PreferenceNode("Broker.multicast.property.page", multicastPage); //$NON-NLS-1$
	
				BrokerAdvancedPropertyPage advancedPage = new BrokerAdvancedPropertyPage();
				advancedPage.setElement(getClonedElement());
				advancedPage.setTitle(BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
				// The advanced page is a child of the multicast node, so it shows up under it and
				// not as its own top-level entry.
				multicastNode.add(new PreferenceNode("Broker.advanced.property.page", advancedPage)); //$NON-NLS-1$
			pages.add(multicastNode);
		
			// The enable flag is read from the original element, not the copy, and written to the
			// plugin preference store before that store is handed to the multicast page.
			Boolean multicastEnabled  = new Boolean(((Broker)getMBDAElement()).getMulticastSet().getMulticastEnabled());
			IPreferenceStore prefStore = AdminConsolePluginUtil.getPreferenceStore();

			prefStore.setValue("broker.multicast.enable", multicastEnabled.booleanValue());
			multicastPage.setPreferenceStore(prefStore);
			

		}
		else if (getType() == 7) {
			ExecutionGroupPropertyPage egPage = new ExecutionGroupPropertyPage();
			egPage.setElement(getClonedElement());
			egPage.setTitle(EXECGROUP_PROPERTIES_PAGE_TITLE);
			pages.add(new PreferenceNode("ExecGroup.property.page", egPage)); //$NON-NLS-1$
		
		}
		else if (getType() == 11 || getType() == 10) {
				TopicPropertyPage topicPage = new TopicPropertyPage();
				topicPage.setElement(getClonedElement());
				topicPage.setTitle(TOPIC_PROPERTIES_PAGE_TITLE);
				pages.add(new PreferenceNode("Topic.multicast.property.page", topicPage));     //$NON-NLS-1$

				TopicMulticastPropertyPage multicastPage = new TopicMulticastPropertyPage();
				multicastPage.setElement(getClonedElement());
				multicastPage.setTitle(TOPIC_MULTICAST_PROPERTIES_PAGE_TITLE);
				pages.add(new PreferenceNode("Topic.multicast.property.page", multicastPage));     //$NON-NLS-1$
		}
		
		// Added last, so the description page follows the type-specific pages in the dialog.
		if(getMBDAElement().isConnected()) {
			DescriptionPropertyPage descPage = new DescriptionPropertyPage();
			descPage.setElement(getClonedElement());
			descPage.setTitle(DESCRIPTION_PROPERTIES_PAGE_TITLE);
			pages.add(new PreferenceNode("MBDAElementDescription.property.page", descPage)); //$NON-NLS-1$
		}
		
		return pages;
	}
}
