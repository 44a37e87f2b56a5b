/*
 * Adapts a broker proxy from the configuration manager API into the admin model. It copies broker
 * settings into editor elements, writes edited values back to the proxy, and turns editor commands
 * into broker operations: creating and deleting execution groups, starting and stopping message
 * flows, and deploying. Every proxy access goes through getAdaptedBroker, which yields null when
 * the wrapped artifact is not a BrokerProxy, and most methods then do nothing or return a default.
 * Proxy exceptions are rewrapped as CMPAPIException or CMPAPIPropertyNotInitializedException, and
 * execution group adapters come from the controler inherited from the superclass.
 */
package com.ibm.etools.mft.admin.model;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.TopicProxy;
import com.ibm.etools.mft.admin.model.command.ArtifactCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactElementCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactSubcomponentCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.ui.model.BrokerMulticastSetAdapter;
import com.ibm.etools.mft.admin.ui.model.BrokerPropertiestList;
import com.ibm.etools.mft.admin.ui.model.IMBDAElement;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * Broker-level node of the admin model; the wrapped artifact and the controler used to find child
 * adapters both live in AdministeredObjectAdapter.
 */
public class BrokerAdapter extends AdministeredObjectAdapter {
	
	public static final String copyright = 
        "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + 
        "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " + 
        "US Government Users Restricted Rights - Use," + 
        "duplication or disclosure restricted by GSA ADP" +
        " Schedule Contract with Example Corp."; //$NON-NLS-1$
		
	/**
	 * Reports the broker type; children are told apart in executeCreateCommand and
	 * executeDeleteCommand by comparing against this enum by identity.
	 */
	public CMPArtifactObjectType getArtifactObjectType() {
		return CMPArtifactObjectType.broker;
	}
	
	/**
	 * Swallowing the ClassCastException turns a wrong artifact type into a null result, so every
	 * caller in this class null-checks before touching the proxy.
	 */
	protected BrokerProxy getAdaptedBroker(){
		BrokerProxy broker = null;
		try {
			broker = (BrokerProxy) super.getArtifact();
		} catch (ClassCastException e) {
			// Artifact is not a broker proxy
		}
		return broker;
	}
	/**
	 * Returns null instead of throwing when the artifact is gone or is not a broker, so callers
	 * such as executeCreateCommand may store a null subcomponent on their command.
	 */
	public ExecutionGroupAdapter createExecutionGroup(String executionGroupName) throws CMPAPIException{
		ExecutionGroupAdapter result = null;
		ExecutionGroupProxy pegr;
		// Check if Broker is still valid
		if (super.artifact!=null){		
			try {
				BrokerProxy broker = getAdaptedBroker();
				if(broker!=null){
					// Create the Execution Group
					pegr = broker.createExecutionGroup(executionGroupName);
					// Instantiate Execution Group Adapter
					result = (ExecutionGroupAdapter) super.controler.getAdapterFor(pegr);
				}
			} catch (ConfigManagerProxyException e) {
				// Checked proxy failures are rewrapped so callers only deal with the admin model's
				// exception type.
				throw new CMPAPIException(e);
			}
		}
		return result;
	}

	/**
	 * Silently does nothing when the broker is gone; only proxy failures surface, wrapped as
	 * CMPAPIException.
	 */
	public void deleteExecutionGroup(String executionGroupName) throws CMPAPIException{
		// Check if Broker is still valid
		if (super.artifact!=null){		
			try {
				BrokerProxy broker = getAdaptedBroker();
				if(broker!=null){
					broker.deleteExecutionGroup(executionGroupName);
				}
			} catch (ConfigManagerProxyException e) {
				throw new CMPAPIException(e);
			}
		}
	}

	/**
	 * Copies the proxy's enumeration of message set names into a new Vector; the result is empty,
	 * never null, when the broker is absent or returns no enumeration, and each element must be a
	 * String or the cast fails.
	 */
	public Vector getMessageSets() throws CMPAPIPropertyNotInitializedException{
		Vector result = new Vector();
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if(broker!=null){
				Enumeration msetList = broker.getMessageSets();
				if(msetList !=null){
					while(msetList.hasMoreElements()){
						result.add((String)msetList.nextElement());
					}
				}
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return result;
	}
	
	/**
	 * Superclass properties are filled first, then the broker-specific keys; the keys here are the
	 * same ones setProperty recognises, so a value edited in the element can be written back. Any
	 * getter that finds a property not initialised throws and leaves the element only partly
	 * filled.
	 */
	protected void setEditedProperties(IMBDAElement mbdaElement) throws CMPAPIPropertyNotInitializedException {
		super.setEditedProperties(mbdaElement);
		if(mbdaElement!=null){
			//Add properties from object
			mbdaElement.setEditedProperty("broker.qmgr", 		this.getQueueManagerName());
			// Unlike the other values, the run state is not blanked when the config manager has
			// restricted access; getRunningState reports "running" in that case.
			mbdaElement.setEditedProperty("object.runstate", this.getRunningState());
			mbdaElement.setEditedProperty("broker.temptopicqop", this.getTemporaryTopicQualityOfProtectionLevel());
			mbdaElement.setEditedProperty("broker.sslkeyring", this.getSSLKeyRingFileName());
			mbdaElement.setEditedProperty("broker.sslpassword", this.getSSLPasswordFileName());
			mbdaElement.setEditedProperty("broker.interbrokerhost", this.getInterbrokerHost());
			mbdaElement.setEditedProperty("broker.interbrokerport", this.getInterbrokerPort());
			mbdaElement.setEditedProperty("broker.sysqop", 	this.getSysQualityOfProtectionLevel());
			mbdaElement.setEditedProperty("broker.isysqop", 	this.getISysQualityOfProtectionLevel());
			mbdaElement.setEditedProperty("broker.authprotocols", 	this.getAuthProtocol());

			// Add Multicast parameters
			BrokerMulticastSetAdapter multicastAdapter = this.getMulticastSet();
			if (multicastAdapter!=null){
				multicastAdapter.setEditedProperties(mbdaElement);
			}
		}
	}

	/**
	 * The command's contents are ignored: removing children always means deleting every execution
	 * group and deploying, in a single proxy call.
	 */
	protected void executeRemoveChildrenCommand(ArtifactRemoveChildrenCommand removeChildrenCommand)throws CMPAPIException 
	{
		this.deleteAllExecutionGroupsAndDeploy();
	}
	
	/**
	 * Only execution group subcomponents are acted on; any other type leaves the command
	 * unchanged. The group name comes from the element's "name" property.
	 */
	protected void executeCreateCommand(final ArtifactCreateCommand command) throws CMPAPIException{
		IMBDAElement editedSubcomponent = ((ArtifactSubcomponentCommand)command).getEditedSubcomponent();
		
		if (CMPArtifactObjectType.executiongroup == editedSubcomponent.getCMPAdapterType()){
			// The created adapter, possibly null, is stored back on the command so the caller can
			// link the editor element to the new group.
			ExecutionGroupAdapter newExecutionGroup =this.createExecutionGroup(editedSubcomponent.getEditedProperty("name"));
			((ArtifactSubcomponentCommand)command).setCMPSubcomponent(newExecutionGroup);
		}
	}
	
	/**
	 * Mirrors executeCreateCommand: only execution groups are deleted, looked up by their edited
	 * "name", and other subcomponent types are ignored.
	 */
	protected void executeDeleteCommand(final ArtifactDeleteCommand command) throws CMPAPIException
	{
		IMBDAElement editedSubcomponent = ((ArtifactSubcomponentCommand)command).getEditedSubcomponent();
		if (CMPArtifactObjectType.executiongroup == editedSubcomponent.getCMPAdapterType())
		{
			this.deleteExecutionGroup(editedSubcomponent.getEditedProperty("name"));
		}
	}
	
	/**
	 * Each key is removed from the command as it is read, so it is consumed here. Run state
	 * changes run before deploy when both are present.
	 */
	protected void executeUpdateCommand(final ArtifactUpdatePropertiesCommand command) throws CMPAPIException 
	{
		String cmdSubComponentLifeCycle = (String) command.remove("children.runstate");
		// Only "start", "stop" and "stop.immediate" trigger an action; any other value is consumed
		// and ignored.
		if (cmdSubComponentLifeCycle!= null)
		{
			if ("start".equals(cmdSubComponentLifeCycle))
			{
				this.startMessageFlows();
			}
			else if ("stop".equals(cmdSubComponentLifeCycle))
			{
				this.stopMessageFlows(false);
			}
			else if ("stop.immediate".equals(cmdSubComponentLifeCycle))
			{
				this.stopMessageFlows(true);
			}
		}
		
		String cmdDeploy = (String) command.remove("object.deployed");
		// Deploy is triggered by the key's presence alone; its value is never examined.
		if (cmdDeploy != null)
		{
			this.deploy();	
		}
	}

	/**
	 * Shared pattern for the private getters: the default is an empty string, kept when the broker
	 * is missing or restricted by the config manager, and a not-initialised proxy property is
	 * rethrown as the model's exception.
	 */
	private String getInterbrokerHost() throws CMPAPIPropertyNotInitializedException{
		String result = "";
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if (broker!=null && !super.hasBeenRestrictedByConfigManager()){
				result = broker.getInterbrokerHost();
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return result;
	}
	
	/**
	 * Converts the proxy's int port to text: for example -1 becomes "1507" and 2000 becomes
	 * "2000"; a missing or restricted broker still gives "".
	 */
	private String getInterbrokerPort() throws CMPAPIPropertyNotInitializedException{
		String result = "";
		int i = 0;
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if (broker!=null && !super.hasBeenRestrictedByConfigManager()){
				i = broker.getInterbrokerPort();
				// -1 means no port set, show the default port
				if (i == -1){
					result = "1507";
				}
				else{
					result = new Integer(i).toString();
				}
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return result;
	}
	
	/**
	 * An unknown QoP is shown as "n" and any other level by its toString; setProperty parses these
	 * strings back with getQualityOfProtectionFromString. The next two getters use the same
	 * mapping.
	 */
	private String getSysQualityOfProtectionLevel() throws CMPAPIPropertyNotInitializedException{
		String result = "";
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if (broker!=null && !super.hasBeenRestrictedByConfigManager()){
				TopicProxy.QoP qopValue = broker.getSysQualityOfProtectionLevel();
				if (qopValue == TopicProxy.QoP.unknown){
					result = "n";
				}
				else{
					result= qopValue.toString();
				}
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return result;
	}
	
	private String getISysQualityOfProtectionLevel() throws CMPAPIPropertyNotInitializedException{
		String result = "";
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if (broker!=null && !super.hasBeenRestrictedByConfigManager()){
				TopicProxy.QoP qopValue = broker.getISysQualityOfProtectionLevel();
				if (qopValue == TopicProxy.QoP.unknown){
					result = "n";
				}
				else{
					result= qopValue.toString();
				}
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return result;
	}
	
	private String getTemporaryTopicQualityOfProtectionLevel() throws CMPAPIPropertyNotInitializedException{
		String result = "";
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if (broker!=null && !super.hasBeenRestrictedByConfigManager()){
				TopicProxy.QoP qopValue = broker.getTemporaryTopicQualityOfProtectionLevel();
				if (qopValue == TopicProxy.QoP.unknown){
					result = "n";
				}
				else{
					result= qopValue.toString();
				}
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return result;
	}
	
	/**
	 * Returns the protocol string exactly as the proxy holds it, with no mapping.
	 */
	private String getAuthProtocol() throws CMPAPIPropertyNotInitializedException{
		String result = "";
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if (broker!=null && !super.hasBeenRestrictedByConfigManager()){
				result = broker.getAuthenticationProtocols();
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return result;
	}
	
	private String getSSLKeyRingFileName() throws CMPAPIPropertyNotInitializedException{
		String result = "";
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if (broker!=null && !super.hasBeenRestrictedByConfigManager()){
				result = broker.getSSLKeyRingFileName();
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return result;
	}
	
	private String getSSLPasswordFileName() throws CMPAPIPropertyNotInitializedException{
		String result = "";
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if (broker!=null && !super.hasBeenRestrictedByConfigManager()){
				result = broker.getSSLPasswordFileName();
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return result;
	}
	
	private String getQueueManagerName() throws CMPAPIPropertyNotInitializedException{
		String result = "";
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if (broker!=null && !super.hasBeenRestrictedByConfigManager()){
				result = broker.getQueueManagerName();
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return result;
	}
		
	/**
	 * Gives false, not an exception, when the broker is missing or restricted; the proxy is only
	 * asked otherwise.
	 */
	private boolean isRunning() throws CMPAPIPropertyNotInitializedException{
		boolean result = false;
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if(broker!=null && !super.hasBeenRestrictedByConfigManager()){
				result = broker.isRunning();
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return result;
	}
	
	/**
	 * A restricted broker is reported as "running" without consulting the proxy; otherwise the
	 * proxy's flag maps to "running" or "stopped".
	 */
	private String getRunningState() throws CMPAPIPropertyNotInitializedException{
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if (super.hasBeenRestrictedByConfigManager()){
				return "running";
			}
			 return broker.isRunning()?"running":"stopped";
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
	}
	
	/**
	 * Walks the adapters from getExecutionGroups and starts only deployed groups; an exception
	 * from one group ends the loop and leaves later groups untouched.
	 */
	public void startMessageFlows() throws CMPAPIException{
		Vector l_execGroups = this.getExecutionGroups();
		Iterator l_execGrpIterator = l_execGroups.iterator();
		ExecutionGroupAdapter l_nextExecGrp = null;
		while(l_execGrpIterator.hasNext()){
			l_nextExecGrp = (ExecutionGroupAdapter) l_execGrpIterator.next();
			// Only deployed execution groups are started
			if(l_nextExecGrp.isDeployed()){
				l_nextExecGrp.startMessageFlows();
			}
		}
	}
	
	/**
	 * Same walk as startMessageFlows; immediateStop is passed through unchanged, and
	 * executeUpdateCommand sets it true for "stop.immediate".
	 */
	public void stopMessageFlows(boolean immediateStop) throws CMPAPIException{
		Vector l_execGroups = this.getExecutionGroups();
		Iterator l_execGrpIterator = l_execGroups.iterator();
		ExecutionGroupAdapter l_nextExecGrp = null;
		while(l_execGrpIterator.hasNext()){
			l_nextExecGrp = (ExecutionGroupAdapter) l_execGrpIterator.next();
			// Only deployed execution groups are stopped
			if(l_nextExecGrp.isDeployed()){
				l_nextExecGrp.stopMessageFlows(immediateStop);
			}
		}
	}
	
	/**
	 * Returns Multicast Parameter information for the Broker
	 */	
	public BrokerMulticastSetAdapter getMulticastSet() throws CMPAPIPropertyNotInitializedException{
		// Null when the broker is missing or restricted. If the broker has no parameter set, an
		// empty adapter is built and its range getter is called only for the side effect of
		// filling in the default range; its return value is discarded.
		BrokerMulticastSetAdapter result = null;
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if (broker!=null && !super.hasBeenRestrictedByConfigManager()){
				BrokerProxy.MulticastParameterSet multicastParameterSet = broker.getMulticastParameters();
				if (multicastParameterSet!=null){
					result = new BrokerMulticastSetAdapter (multicastParameterSet);
				}
				else{
					// If no set received, create a new, empty set
					result = new BrokerMulticastSetAdapter();
					// Set default value for MulticastAdRange
					result.getMulticastAdRange();
				}
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return result;
	}
	/**
	 * The run state is computed live and multicast keys go to the multicast adapter; every other
	 * key falls through to the superclass.
	 */
	public String getProperty(String child) throws CMPAPIPropertyNotInitializedException{
		if ("object.runstate".equals(child)){
			return this.getRunningState();
		}
		if (BrokerPropertiestList.MULTICAST.contains(child)){
			return this.getMulticastSet().getProperty(child);
		}
		return super.getProperty(child);
	}
	
	/**
	 * The value is recorded by the superclass first, then pushed to the proxy. Unrecognised
	 * attributes reach the proxy not at all, and a non-numeric port raises an unchecked
	 * NumberFormatException that the catch does not handle.
	 */
	public void setProperty(String attribute, String value) throws CMPAPIException {
		super.setProperty(attribute, value);
		
		BrokerProxy broker = this.getAdaptedBroker();
		if(broker!=null){
			try{
				if("broker.qmgr".equals(attribute))				{ broker.setQueueManagerName(value);}
				else if("broker.temptopicqop".equals(attribute))				{ broker.setTemporaryTopicQualityOfProtectionLevel(TopicProxy.QoP.getQualityOfProtectionFromString(value));}
				else if("broker.sslkeyring".equals(attribute))		{ broker.setSSLKeyRingFileName(value);}
				else if("broker.sslpassword".equals(attribute))		{ broker.setSSLPasswordFileName(value);}
				else if("broker.interbrokerhost".equals(attribute))		{ broker.setInterbrokerHost(value);}
				else if("broker.interbrokerport".equals(attribute))		{ broker.setInterbrokerPort(new Integer(value).intValue());}
				else if("broker.sysqop".equals(attribute))		{ broker.setSysQualityOfProtectionLevel(TopicProxy.QoP.getQualityOfProtectionFromString(value));}
				else if("broker.isysqop".equals(attribute))		{ broker.setISysQualityOfProtectionLevel(TopicProxy.QoP.getQualityOfProtectionFromString(value));}
				else if("broker.authprotocols".equals(attribute))		{ broker.setAuthenticationProtocols(value);}
			} catch (ConfigManagerProxyException e){
				throw new CMPAPIException(e);
			}
		}
	}

	/**
	 * Read-modify-write of the whole multicast set: the current set, or a new one if the broker
	 * has none, is updated from the element through the adapter, converted back with
	 * updateArtifact and sent in full.
	 */
	private void setMulticastProperty(IMBDAElement mbdaElement) throws CMPAPIException{
		BrokerProxy.MulticastParameterSet multicastParameterSet = null;
		BrokerMulticastSetAdapter multicastAdapter = null;
		BrokerProxy broker = this.getAdaptedBroker();
		if(broker!=null){
			try{
				multicastParameterSet = broker.getMulticastParameters();
				if (multicastParameterSet==null){
					multicastParameterSet = new BrokerProxy.MulticastParameterSet();
					// With no existing set the adapter starts empty rather than wrapping the new
					// set, so updateArtifact alone decides what the fresh set receives.
					multicastAdapter = new BrokerMulticastSetAdapter();
				}
				else{
					multicastAdapter = new BrokerMulticastSetAdapter(multicastParameterSet);
				}
				multicastAdapter.setProperty(mbdaElement);
				multicastParameterSet = multicastAdapter.updateArtifact(multicastParameterSet);
				
				broker.setMulticastParameters(multicastParameterSet);
			} catch (ConfigManagerProxyException e){
				throw new CMPAPIException(e);
			}
		}
	}
	
	/**
	 * Changes one field of the broker's multicast set and writes the whole set back. An
	 * unrecognised attribute still sends the set unchanged; Boolean fields become true only for
	 * "true" in any case, and numeric fields throw NumberFormatException on bad text.
	 */
	private void setMulticastProperty(String attribute, String value) throws CMPAPIException{
		BrokerProxy.MulticastParameterSet multicastParameterSet = null;
		BrokerProxy broker = this.getAdaptedBroker();
		if(broker!=null){
			try{
				multicastParameterSet = broker.getMulticastParameters();
				if (multicastParameterSet==null){
					multicastParameterSet = new BrokerProxy.MulticastParameterSet();
				}
				if("broker.multicast.enable".equals(attribute))				{ multicastParameterSet.multicastEnable= new Boolean(value);}
				else if("broker.multicast.addressrange".equals(attribute))				{ multicastParameterSet.multicastAddressRange=value;}
				else if("broker.multicast.dataport".equals(attribute))		{ multicastParameterSet.multicastDataPort= new Integer(value);}
				else if("broker.multicast.packetsize".equals(attribute))		{ multicastParameterSet.multicastPacketSizeByte= new Integer(value);}
				else if("broker.multicast.hbtimeout".equals(attribute))		{ multicastParameterSet.multicastHeartbeatTimeoutSec= new Integer(value);}
				else if("broker.multicast.ttl".equals(attribute))		{ multicastParameterSet.multicastMcastSocketTTL= new Integer(value);}
				else if("broker.multicast.interface".equals(attribute))		{ multicastParameterSet.multicastInterface=value;}
				else if("broker.multicast.qos".equals(attribute))		{ multicastParameterSet.multicastDefaultQOS=new Boolean(value);}
				else if("broker.multicast.security".equals(attribute))		{ multicastParameterSet.multicastDefaultSecurity=new Boolean(value);}
				else if("broker.multicast.overlappingtopic".equals(attribute))		{ multicastParameterSet.multicastOverlappingTopicBehaviour= new Integer(value);}
				else if("broker.multicast.maxkeyage".equals(attribute))		{ multicastParameterSet.multicastMaxKeyAge= new Integer(value);}
				else if("broker.multicast.limittransrate".equals(attribute))		{ multicastParameterSet.multicastLimitTransRate=value;}
				else if("broker.multicast.transratelimitkbp".equals(attribute))		{ multicastParameterSet.multicastTransRateLimitKbp= new Integer(value);}
				else if("broker.multicast.packetbuffers".equals(attribute))		{ multicastParameterSet.multicastPacketBuffers= new Integer(value);}
				else if("broker.multicast.socketbuffersize".equals(attribute))		{ multicastParameterSet.multicastSocketBufferSizeKByte= new Integer(value);}
				else if("broker.multicast.historycleaningtime".equals(attribute))		{ multicastParameterSet.multicastHistoryCleaningTime= new Integer(value);}
				else if("broker.multicast.minimalhistorysize".equals(attribute))		{ multicastParameterSet.multicastMinimalHistorySizeKBytes= new Integer(value);}
				else if("broker.multicast.backofftime".equals(attribute))		{ multicastParameterSet.multicastBackoffTimeMillis= new Integer(value);}
				else if("broker.multicast.nackcheckperiod".equals(attribute))		{ multicastParameterSet.multicastNackCheckPeriod= new Integer(value);}
				else if("broker.multicast.nackaccumulationtime".equals(attribute))		{ multicastParameterSet.multicastNackAccumulationTimeMillis= new Integer(value);}
				
				// Sending the full set keeps every field not named by the attribute at the value
				// just read from the broker.
				broker.setMulticastParameters(multicastParameterSet);
			} catch (ConfigManagerProxyException e){
				throw new CMPAPIException(e);
			}
		}
	}
	
	/**
	 * Wraps the proxy's deploy; nothing happens when the artifact is not a broker.
	 */
	public void deploy() throws CMPAPIException{
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if (broker!=null){
				broker.deploy();
			}
		} catch (ConfigManagerProxyException e) {
			throw new CMPAPIException(e);
		}
	}

	/**
	 * One proxy call both removes all groups and deploys; executeRemoveChildrenCommand relies on
	 * it.
	 */
	public void deleteAllExecutionGroupsAndDeploy() throws CMPAPIException{
		try {
			BrokerProxy broker = this.getAdaptedBroker();
			if (broker!=null){
				broker.deleteAllExecutionGroupsAndDeploy();
			}
		} catch (ConfigManagerProxyException e) {
			throw new CMPAPIException(e);
		}
	}
	
	/**
	 * Looks up a single group with a UUID filter; returns null when the broker is missing or no
	 * group matches. The exit trace is in finally, so it is logged on exceptions too.
	 */
	public ExecutionGroupAdapter getExecutionGroupWithUUID(String uuid) throws CMPAPIPropertyNotInitializedException {
		Trace.traceInfo(this.toString() + ": entering getExecutionGroupWithUUID");
		ExecutionGroupAdapter result = null;
		try  {
			BrokerProxy broker = getAdaptedBroker();
			if (broker != null ){
				ExecutionGroupProxy execGrpPProxy = broker.getExecutionGroup(ExecutionGroupProxy.withUUID(uuid));
				if(execGrpPProxy != null) {
					Object obj = super.controler.getAdapterFor(execGrpPProxy);
					result = (ExecutionGroupAdapter)obj;
				}
			}
		}
		catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		finally {
			Trace.traceInfo(this.toString() + ": exiting getExecutionGroupWithUUID");
		}
		return result;
	}
	/**
	 * Passes an empty Properties to the proxy and maps each returned proxy to its adapter, keeping
	 * the enumeration's order; the result is an empty Vector, never null, when nothing is found.
	 */
	public Vector getExecutionGroups() throws CMPAPIPropertyNotInitializedException{
		Trace.traceInfo(this.toString() + ": entering getExecutionGroups()");
		ExecutionGroupAdapter eGroup = null;
		Vector result = new Vector();
		try  {
			BrokerProxy broker = getAdaptedBroker();
			if (broker != null ){
				Properties props = new Properties();
				Enumeration executionGroups = broker.getExecutionGroups(props);
				if(executionGroups!=null){
					while(executionGroups.hasMoreElements()){
						// get the execution group
						ExecutionGroupProxy qProxy = (ExecutionGroupProxy) executionGroups.nextElement();
						// get the adapter and add it to the result
						eGroup = (ExecutionGroupAdapter) super.controler.getAdapterFor(qProxy);
						// Proxies the controler has no adapter for are skipped, so the result can
						// hold fewer entries than the proxy returned.
						if(eGroup!=null)			
							result.add(eGroup);
					}
				}
			}
		}
		catch(ConfigManagerProxyPropertyNotInitializedException e){
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		finally {
			Trace.traceInfo(this.toString() + ": exiting getExecutionGroups()");
		}
		return result;
	}
	


	/**
	 * Unlike executeCreateCommand, the group is created on the broker at once under the default
	 * name, and the command only records the element and the new adapter for the caller.
	 */
	public ArtifactCommand executeCreateDefaultChild() throws CMPAPIException{
		ArtifactCreateCommand command = new ArtifactCreateCommand(true);
		command.setCMPElement(this);
		ExecutionGroupAdapter newExecutionGroup = (ExecutionGroupAdapter) this.createExecutionGroup(ICMPModelConstants.EXECUTION_GROUP_DEFAULT_NAME);
		command.setCMPSubcomponent(newExecutionGroup);
		return command;
	}
	
	/**
	 * Only "ExecutionGroup" children are handled, found by the identifier treated as a UUID; null
	 * is returned for any other component type or when no group with that UUID exists yet.
	 */
	protected IArtifactElementCommand createPrimAddSubcomponentCommandToEditor(String componentElementName, String newElementIdentifier) throws CMPAPIPropertyNotInitializedException {
		if ("ExecutionGroup".equals(componentElementName))
		{
			ArtifactCreateCommand createExecutionGroupCommand = new ArtifactCreateCommand(false);
			
			ExecutionGroupAdapter newExecutionGroup = this.getExecutionGroupWithUUID(newElementIdentifier);
			if (newExecutionGroup != null)
			{
				createExecutionGroupCommand.setCMPSubcomponent(newExecutionGroup);
				return createExecutionGroupCommand;
			}
			
		}
		return null;
	}
}
