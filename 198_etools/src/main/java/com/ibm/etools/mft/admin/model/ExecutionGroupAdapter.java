/*
 * Adapts an execution-group proxy from the configuration manager API to the admin model. It casts
 * the wrapped artifact to ExecutionGroupProxy, forwards deploy, start/stop, user-trace and removal
 * requests to it, and rewraps ConfigManagerProxy exceptions as CMPAPI exceptions. Child message
 * flows are resolved through the controller's adapter lookup, while child message sets become new
 * MessageSetAdapter objects built from their names. Editor commands arrive through the execute
 * hooks, which read property keys or edited subcomponents and call the deploy and remove methods.
 * Editor-side subcomponent additions and removals are mapped back to adapter commands.
 */
package com.ibm.etools.mft.admin.model;

import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.MessageFlowProxy;
import com.ibm.etools.mft.admin.model.command.ArtifactAddCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveListCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactSubcomponentCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactSubcomponentsListCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.ui.model.AssignedMessageFlow;
import com.ibm.etools.mft.admin.ui.model.AssignedMessageSet;
import com.ibm.etools.mft.admin.ui.model.IMBDAElement;
import com.ibm.etools.mft.admin.ui.model.IMBDAElementDescription;
import com.ibm.etools.mft.admin.util.MbdaMessagesUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class ExecutionGroupAdapter extends AdministeredObjectAdapter {

	// This line contains the copyright information. 
	public static final String copyright = 
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	public ExecutionGroupAdapter() {
		super();
	}
	
	public CMPArtifactObjectType getArtifactObjectType() {
		return CMPArtifactObjectType.executiongroup;
	}
	
	/**
	 * Yields null instead of throwing when the wrapped artifact is not an ExecutionGroupProxy,
	 * because the ClassCastException is swallowed. A null artifact also casts to null. Callers
	 * that test for null then skip the proxy call without reporting anything.
	 */
	protected ExecutionGroupProxy getAdaptedExecutionGroup() {
		ExecutionGroupProxy executionGroup = null;
		try {
			executionGroup = (ExecutionGroupProxy)this.getArtifact();
		}
		catch (ClassCastException e) {}
		return executionGroup;
	}
	
	/**
	 * The path goes straight to the proxy's deploy(String). ConfigManagerProxyException is
	 * rewrapped as CMPAPIException, but IOException passes through unchanged. executeUpdateCommand
	 * catches that IOException and shows it as an error.
	 */
	public void deploy(String path) throws CMPAPIException, IOException {
		try {
			ExecutionGroupProxy executionGroup = getAdaptedExecutionGroup();
			
			if (executionGroup != null) {
				executionGroup.deploy(path);
			}
			
		}  catch (ConfigManagerProxyException exc) {
			throw new CMPAPIException(exc);
		}
	}
	
	/**
	 * Reports false when the artifact is not an execution group. Only an uninitialised-property
	 * failure from the proxy is rewrapped.
	 */
	public boolean isRunning() throws CMPAPIPropertyNotInitializedException   {
		
		boolean isRunning = false;
		
		try {
			ExecutionGroupProxy executionGroup = getAdaptedExecutionGroup();
			
			if (executionGroup != null) {
				isRunning = executionGroup.isRunning();
			}
			
		}  catch (ConfigManagerProxyPropertyNotInitializedException exc) {
			throw new CMPAPIPropertyNotInitializedException(exc);
		}
		return isRunning;
	}
	
	public void removeAllDeployedResources() throws CMPAPIException {
		
		try {
			ExecutionGroupProxy executionGroup = getAdaptedExecutionGroup();
			
			if ( executionGroup != null) {
				// Passes a zero-length stream and false to the proxy's deploy. Both
				// executeRemoveChildrenCommand and executeDeleteCommand route through this call.
				executionGroup.deploy(new ByteArrayInputStream(new byte[0]), false);
			}
			
		}  catch (ConfigManagerProxyException exc) {
			throw new CMPAPIException(exc);
		}
	}
	
	
	
	/**
	 * Wraps each name in a one-element array. The single-item remove path passes "" for the kind
	 * it does not use, so removing flow F1 sends flows ["F1"] and sets [""].
	 */
	public void removeDeployedResource(String flowName, String setName) throws CMPAPIException {
		
		String[] flows = new String[1];
		flows[0] = flowName;
		
		String[] sets = new String[1];
		sets[0] = setName;
		
		removeDeployedResource(flows, sets);
	}
	
	/**
	 * Sends both name arrays in one proxy call. The list-remove command builds them from a mixed
	 * selection of flows and sets.
	 */
	public void removeDeployedResource(String[] flowNames, String[] messageSetNames) throws CMPAPIException  {
		
		ExecutionGroupProxy eg = getAdaptedExecutionGroup();
		try {
			eg.deleteDeployedMessageFlowsAndSets(flowNames, messageSetNames);
		}
		catch (ConfigManagerProxyException exc) {
			throw new CMPAPIException(exc);
		}
	}
	
	public void startMessageFlows() throws CMPAPIException {
		
		try {
			ExecutionGroupProxy executionGroup = getAdaptedExecutionGroup();
			
			if (executionGroup != null) {
				executionGroup.startMessageFlows();
			}
			
		}  catch (ConfigManagerProxyException exc) {
			throw new CMPAPIException(exc);
		}
	}
	
	public void stopMessageFlows(boolean immediate) throws CMPAPIException {
		
		try {
			ExecutionGroupProxy executionGroup = getAdaptedExecutionGroup();
			
			if (executionGroup != null) {
				executionGroup.stopMessageFlows(immediate);
			}
			
		}  catch (ConfigManagerProxyException exc) {
			throw new CMPAPIException(exc);
		}
	}
	
	/**
	 * Only the exact strings "normal", "debug" and "none" map to MessageFlowProxy.UserTrace
	 * values. Any other string, including null, sets nothing and throws nothing.
	 */
	public void setUserTrace(String trace) throws CMPAPIException {
		
		try {
			ExecutionGroupProxy executionGroup = getAdaptedExecutionGroup();
			
			if (executionGroup != null) {
				if ("normal".equals(trace)) { //$NON-NLS-1$
					executionGroup.setUserTrace(MessageFlowProxy.UserTrace.normal);
				}
				else if ("debug".equals(trace)) { //$NON-NLS-1$
					executionGroup.setUserTrace(MessageFlowProxy.UserTrace.debug);
				}
				else if ("none".equals(trace)) { //$NON-NLS-1$
					executionGroup.setUserTrace(MessageFlowProxy.UserTrace.none);
				}
			}
			
		}  catch (ConfigManagerProxyException exc) {
			throw new CMPAPIException(exc);
		}
	}
	
	/**
	 * The UUID becomes a proxy filter via MessageFlowProxy.withUUID, and a matching proxy is
	 * turned into the controller's adapter for it. The result is null when the artifact is not an
	 * execution group or nothing matches. The finally block writes the exit trace even when the
	 * exception is rethrown.
	 */
	public MessageFlowAdapter getMessageFlowWithUUID(String uuid) throws CMPAPIPropertyNotInitializedException {
		Trace.traceInfo(this.toString() + ": entering getMessageFlowWithUUID"); //$NON-NLS-1$
		MessageFlowAdapter messageFlow = null;
		try {
			ExecutionGroupProxy eg = getAdaptedExecutionGroup();
			if (eg != null) {
				MessageFlowProxy messageFlowProxy = eg.getMessageFlow(MessageFlowProxy.withUUID(uuid));
				if (messageFlowProxy != null) {
					messageFlow = (MessageFlowAdapter)super.controler.getAdapterFor(messageFlowProxy);
				}
			}
		}
		catch (ConfigManagerProxyPropertyNotInitializedException exc) {
			throw new CMPAPIPropertyNotInitializedException(exc);
		}
		finally {
			Trace.traceInfo(this.toString() + ": exiting getMessageFlowWithUUID"); //$NON-NLS-1$
		}
		return messageFlow;
	}
	
	public Vector getMessageFlows() throws CMPAPIPropertyNotInitializedException {
		Trace.traceInfo(this.toString() + ": entering getMessageFlows"); //$NON-NLS-1$
		// Returns an empty Vector, never null, when the artifact is not an execution group or the
		// proxy yields no enumeration. An empty Properties object is passed to the proxy as the
		// filter.
		Vector messageFlows = new Vector();
		try {
			ExecutionGroupProxy eg = getAdaptedExecutionGroup();
			if (eg != null) {
				Properties props = new Properties();
				Enumeration proxyFlows = eg.getMessageFlows(props);
				if (proxyFlows != null) {
					while (proxyFlows.hasMoreElements()){
						MessageFlowProxy mf = (MessageFlowProxy)proxyFlows.nextElement();
						AdministeredObjectAdapter mfAdaptor = (MessageFlowAdapter) super.controler.getAdapterFor(mf);
						// flows restricted by the Config Manager are left out
						if (mfAdaptor != null && !mfAdaptor.hasBeenRestrictedByConfigManager()) {
							messageFlows.add(mfAdaptor);
						}
					}
				}
			}
		}
		catch (ConfigManagerProxyPropertyNotInitializedException exc) {
			throw new CMPAPIPropertyNotInitializedException(exc);
		}
		finally {
			Trace.traceInfo(this.toString() + ": exiting getMessageFlows"); //$NON-NLS-1$
		}
		return messageFlows;
	}
	
	/**
	 * Intercepts "object.runstate" so the value is computed from the proxy on each request. Every
	 * other key is answered by the superclass.
	 */
	public String getProperty(String property) throws CMPAPIPropertyNotInitializedException {
		if ("object.runstate".equals(property)) { //$NON-NLS-1$
			return getRunningState();
		}
	    return super.getProperty(property);
	}
	
	/**
	 * For "MessageProcessingNodeType" the subcomponent name is treated as a flow UUID and wrapped
	 * in an ArtifactCreateCommand. For "MessageSet" it is looked up by name and wrapped in an
	 * ArtifactAddCommand. An unknown type, or a failed lookup, returns null. In that case the
	 * command already built is dropped.
	 */
	protected IArtifactElementCommand createPrimAddSubcomponentCommandToEditor(String cmpSubObjectType, String cmpSubObjectName) throws CMPAPIPropertyNotInitializedException {
		// maps an added editor subcomponent back to its adapter
		if ("MessageProcessingNodeType".equals(cmpSubObjectType)) { //$NON-NLS-1$
			ArtifactSubcomponentCommand command = new ArtifactCreateCommand(false);
			MessageFlowAdapter childAdapter = getMessageFlowWithUUID(cmpSubObjectName);
			if (childAdapter != null) {
				command.setCMPSubcomponent(childAdapter);
				return command;
			}
		}
		if ("MessageSet".equals(cmpSubObjectType)) { //$NON-NLS-1$
			ArtifactSubcomponentCommand command = new ArtifactAddCommand(false);
			MessageSetAdapter childAdapter = getMessageSetWithName(cmpSubObjectName);
			if (childAdapter != null) {
				command.setCMPSubcomponent(childAdapter);
				return command;
			}
		}
		return null;
	}
	
	/**
	 * Flows are found through the controller by type and name and wrapped in an
	 * ArtifactDeleteCommand, or null is returned when none exists. For "MessageSet" a command is
	 * returned for any name, because the adapter is freshly constructed from the name rather than
	 * looked up.
	 */
	protected IArtifactElementCommand createPrimRemoveSubcomponentCommandToEditor(String cmpSubObjectType, String cmpSubObjectName) throws CMPAPIPropertyNotInitializedException {
		// maps a removed editor subcomponent back to its adapter
		if ("MessageProcessingNodeType".equals(cmpSubObjectType)) { //$NON-NLS-1$
			AdministeredObjectAdapter childAdapter = super.controler.getAdapterFor(cmpSubObjectType, cmpSubObjectName);
			if (childAdapter != null) {
				ArtifactSubcomponentCommand command = new ArtifactDeleteCommand(false);
				command.setCMPSubcomponent(childAdapter);
				return command;
			}
		}
		if ("MessageSet".equals(cmpSubObjectType)) { //$NON-NLS-1$
			ArtifactSubcomponentCommand command = new ArtifactRemoveChildCommand(false);
			MessageSetAdapter childAdapter = new MessageSetAdapter(cmpSubObjectName);
			if (childAdapter != null) {
				command.setCMPSubcomponent(childAdapter);
				return command;
			}
		}
		return null;
	}
	
	/**
	 * Does nothing for null. Run state is written after the superclass fills in the other edited
	 * properties, so it comes from getRunningState.
	 */
	protected void setEditedProperties(IMBDAElement editedArtifact) throws CMPAPIPropertyNotInitializedException{
		if (editedArtifact !=null) { 
			super.setEditedProperties(editedArtifact);
			editedArtifact.setEditedProperty("object.runstate", getRunningState()); //$NON-NLS-1$
		}
	}

	
	/**
	 * The restriction check comes first, so for a restricted group the proxy is never asked for
	 * its state. Otherwise the proxy's isRunning picks "running" or "stopped".
	 */
	public String getRunningState() throws CMPAPIPropertyNotInitializedException {
		try {
			ExecutionGroupProxy executionGroup = getAdaptedExecutionGroup();
			if (hasBeenRestrictedByConfigManager()) {
				return "running"; // restricted groups are always reported as running //$NON-NLS-1$
			}
			else {
				if (executionGroup.isRunning()) {
					return "running"; //$NON-NLS-1$
				}
				else {
					return "stopped"; //$NON-NLS-1$
				}
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException exc) {
			throw new CMPAPIPropertyNotInitializedException(exc);
		}
	}
	
	
	/**
	 * Builds a new adapter for each name on every call, so two calls return distinct adapter
	 * objects for the same set. The result is an empty list when the artifact is not an execution
	 * group.
	 */
	public List getMessageSets() throws CMPAPIPropertyNotInitializedException{
		Vector messageSetAdapters = new Vector();
		try {
			ExecutionGroupProxy eg = getAdaptedExecutionGroup();
			if (eg != null) {
				Enumeration proxyMessageSets = eg.getMessageSets();
				if (proxyMessageSets != null) {
					while (proxyMessageSets.hasMoreElements()){
						String msgSetName = (String)proxyMessageSets.nextElement();
						MessageSetAdapter messageSetAdapter = new MessageSetAdapter(msgSetName);
						messageSetAdapters.add(messageSetAdapter);
					}
				}
			}
		}
		catch (ConfigManagerProxyPropertyNotInitializedException exc) {
			throw new CMPAPIPropertyNotInitializedException(exc);
		}
		return messageSetAdapters;
	}
	
	/**
	 * Linear search over a freshly built list that returns the first adapter whose getMsgSetName()
	 * equals the argument. It returns null when none matches, including for a null argument.
	 */
	public MessageSetAdapter getMessageSetWithName(String messageSetName) throws CMPAPIPropertyNotInitializedException{
		Iterator iterator = getMessageSets().listIterator();
		while (iterator.hasNext()) {
			MessageSetAdapter messageSet = (MessageSetAdapter) iterator.next();
			if (messageSet.getMsgSetName().equals(messageSetName)) {
				return messageSet;
			}
		}
		return null;
	}
	
	
	/**
	 * Dispatches on the element's adapter type. A flow is removed as removeDeployedResource(name,
	 * "") and a set as removeDeployedResource("", name). Elements of any other type are ignored.
	 */
	protected void executeRemoveChildCommand(ArtifactRemoveChildCommand command) throws CMPAPIException {
		IMBDAElement element = ((ArtifactSubcomponentCommand)command).getEditedSubcomponent();
	
		if (CMPArtifactObjectType.messageflow == element.getCMPAdapterType()) {
			removeDeployedResource(((AssignedMessageFlow)element).getName(), "");  //$NON-NLS-1$
		}
		else if (CMPArtifactObjectType.messageset == element.getCMPAdapterType()) {
			removeDeployedResource("", ((AssignedMessageSet)element).getName());  //$NON-NLS-1$
		}	
	}
	
	/**
	 * Splits the selection into flow names and set names, each list sized to the whole selection
	 * as an upper bound, and makes one proxy call. For example, a selection of flowA, set1 and
	 * flowB yields flows ["flowA","flowB"] and sets ["set1"]. Other element types are skipped.
	 */
	protected void executeRemoveChildCommand(ArtifactRemoveListCommand command) throws CMPAPIException {
		
		Iterator iterator =((ArtifactSubcomponentsListCommand)command).getEditedSubcomponents().listIterator();
		
		List flows = new ArrayList(((ArtifactSubcomponentsListCommand)command).getEditedSubcomponents().size());
		List sets = new ArrayList(((ArtifactSubcomponentsListCommand)command).getEditedSubcomponents().size());
		
		while (iterator.hasNext()) {
			IMBDAElement element = (IMBDAElement)iterator.next();
		
			if (CMPArtifactObjectType.messageflow == element.getCMPAdapterType()) {
				flows.add(((IMBDAElementDescription)element).getName()); 
			}
			else if (CMPArtifactObjectType.messageset == element.getCMPAdapterType()) {
				sets.add(((IMBDAElementDescription)element).getName());  
			}
		}
		
		// The arrays are sized exactly, so toArray fills and returns these same typed arrays. That
		// makes the String[] casts hold.
		String[] flowNames = new String[flows.size()];
		String[] messageSetNames = new String[sets.size()];
		
		removeDeployedResource((String[])flows.toArray(flowNames), (String[])sets.toArray(messageSetNames));
	}
	
	/**
	 * Reads three keys in a fixed order: deploy, then child run state, then user trace. Each key
	 * is removed from the command as it is read. An IOException from deploy is shown as an error
	 * and processing continues, while a CMPAPIException stops the later steps.
	 */
	protected void executeUpdateCommand(ArtifactUpdatePropertiesCommand command) throws CMPAPIException {
		
		String fileName = (String)command.remove("deploy.bar");  //$NON-NLS-1$
		
		if (fileName != null) {
			try {
				deploy(fileName);
			}catch (IOException e) {
				MbdaMessagesUtil.openErrorOnException(e);
			}
		}

		String  runState = (String)command.remove("children.runstate"); //$NON-NLS-1$

		if (runState != null) {
			// "start" starts the flows, "stop" stops them non-immediately and "stop.immediate"
			// stops them immediately. Any other value is ignored.
			if ("start".equals(runState)) { //$NON-NLS-1$
				startMessageFlows();
			}
			else if ("stop".equals(runState)) { //$NON-NLS-1$
				stopMessageFlows(false);
			}
			else if ("stop.immediate".equals(runState)) { //$NON-NLS-1$
				stopMessageFlows(true);
			}
		}

		String userTrace = (String)command.remove("messageflow.usertrace"); //$NON-NLS-1$

		if (userTrace != null) {
			setUserTrace(userTrace);
		}
	}
	
	/**
	 * The command argument is not read; every remove-children request clears the group through
	 * removeAllDeployedResources.
	 */
	protected void executeRemoveChildrenCommand(ArtifactRemoveChildrenCommand command) throws CMPAPIException {
		removeAllDeployedResources();
	}
	
	/**
	 * Deleting the group is handled the same way as removing all its children, and the command
	 * list is not consulted.
	 */
	protected void executeDeleteCommand(ArtifactRemoveListCommand deleteCommand) throws CMPAPIException{
		removeAllDeployedResources();
	}
}
