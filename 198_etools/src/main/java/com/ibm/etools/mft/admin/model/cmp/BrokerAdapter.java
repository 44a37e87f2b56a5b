/*
 * Adapts a BrokerProxy artifact for the admin editor model. It copies broker settings into an
 * editor element as string properties and turns editor commands (create, delete, update, remove
 * all children) into proxy calls on execution groups, run state and deployment. Most getters
 * follow one pattern: they fetch the proxy through getAdaptedBroker, return an empty or default
 * value when there is no broker or hasBeenRestrictedByConfigManager() is true, and rewrap proxy
 * exceptions as CMPAPI exceptions. Execution group proxies are never handed out directly; each is
 * mapped to its ExecutionGroupAdapter through controler.getAdapterFor.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.BrokerProxy.MulticastParameterSet;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedMQException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.TopicProxy.QoP;
import com.ibm.etools.mft.admin.model.artifacts.BrokerPropertiestList;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.command.ArtifactCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveAllChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class BrokerAdapter extends AdministeredObjectAdapter {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$ 
			"US Government Users Restricted Rights - Use,duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	public CMPArtifactObjectType getArtifactObjectType() {
		return CMPArtifactObjectType.broker;
	}
	
	/**
	 * Returns null when the artifact is not a BrokerProxy, because the ClassCastException is
	 * swallowed. A null artifact also yields null, since casting null succeeds. Every caller must
	 * therefore null-check instead of catching.
	 */
	protected BrokerProxy getAdaptedBroker() {
		BrokerProxy broker = null;
		try {
			broker = (BrokerProxy)getArtifact();
		}
		catch( ClassCastException ex ) {
		}
		return broker;
	}
	
	/**
	 * Returns "" when there is no broker proxy or the broker is restricted by the config manager.
	 * The proxy's not-initialized exception is rewrapped so callers only deal with CMPAPI
	 * exception types. The other private property getters below follow the same shape.
	 */
	private String getQueueManagerName() throws CMPAPIPropertyNotInitializedException {
		String qmgr = ""; //$NON-NLS-1$
		try{
			BrokerProxy broker = getAdaptedBroker();
			if( broker != null ) {
				if(!hasBeenRestrictedByConfigManager()){
					// queueManagerName maps directly to broker.qmgr
					qmgr = broker.getQueueManagerName();
				}
			}
		}
		catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		return qmgr;
	}
	
	private String getTemporaryTopicQualityOfProtectionLevel() throws CMPAPIPropertyNotInitializedException {
		String prop = ""; //$NON-NLS-1$
		try{
			BrokerProxy broker = getAdaptedBroker();
			if( broker != null ) {
				if(!hasBeenRestrictedByConfigManager()){
					QoP tempTopicLevel = broker.getTemporaryTopicQualityOfProtectionLevel();
					// An unknown QoP is shown as "n"; any other level uses the enum's toString.
					// For example, QoP.unknown gives "n".
					if (tempTopicLevel == QoP.unknown)
					{
						prop = "n"; //$NON-NLS-1$
					}
					else
					{
						prop = tempTopicLevel.toString();
					}
				}
			}
		}
		catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		return prop;
	}
	
	/**
	 * Defaults to false with no broker or when restricted; setEditedProperties turns the value
	 * into "true" or "false".
	 */
	private boolean getSSLConnectorEnabled() throws CMPAPIPropertyNotInitializedException {
		boolean prop = false;
		try{
			BrokerProxy broker = getAdaptedBroker();
			if( broker != null ) {
				if(!hasBeenRestrictedByConfigManager()){
					prop = broker.getSSLConnectorEnabled();
				}
			}
		}
		catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		return prop;
	}
	
	private String getSSLKeyRingFileName() throws CMPAPIPropertyNotInitializedException {
		String prop = ""; //$NON-NLS-1$
		try{
			BrokerProxy broker = getAdaptedBroker();
			if( broker != null ) {
				if(!hasBeenRestrictedByConfigManager()){
					prop = broker.getSSLKeyRingFileName();
				}
			}
		}
		catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		return prop;
	}
	
	private String getSSLPasswordFileName() throws CMPAPIPropertyNotInitializedException {
		String prop = ""; //$NON-NLS-1$
		try{
			BrokerProxy broker = getAdaptedBroker();
			if( broker != null ) {
				if(!hasBeenRestrictedByConfigManager()){
					prop = broker.getSSLPasswordFileName();
				}
			}
		}
		catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		return prop;
	}
	
	/**
	 * Only groups whose isDeployed() is true are started; undeployed groups are skipped silently.
	 * The cast is unchecked, and it holds because getExecutionGroups only adds
	 * ExecutionGroupAdapter instances.
	 */
	public void startMessageFlows() throws CMPAPIException {
		for(ExecutionGroupAdapter eg : (Vector<ExecutionGroupAdapter>)this.getExecutionGroups() ){
			if (eg.isDeployed()){
				eg.startMessageFlows();
			}
		}
	}
	
	/**
	 * waitForInput is passed to each deployed group; executeUpdateCommand passes false for "stop"
	 * and true for "stop.immediate".
	 */
	public void stopMessageFlows( boolean waitForInput) throws CMPAPIException {
		for( ExecutionGroupAdapter eg : (Vector<ExecutionGroupAdapter>)this.getExecutionGroups() ) {
			if (eg.isDeployed()){
				eg.stopMessageFlows(waitForInput);
			}
		}
	}
	
	/**
	 * Looks the group up by UUID on the proxy and maps it to the controler's adapter. Returns null
	 * when there is no broker or no group with that UUID. The exit trace sits in finally, so it is
	 * logged even when the exception is thrown.
	 */
	public ExecutionGroupAdapter getExecutionGroupWithUUID(String uuid) throws CMPAPIPropertyNotInitializedException {
    	Trace.traceInfo(this+": entering getExecutionGroupWithUUID"); //$NON-NLS-1$
		ExecutionGroupAdapter ret = null;
		try{
			BrokerProxy broker = getAdaptedBroker();
			if( broker != null ) {
				ExecutionGroupProxy eg = broker.getExecutionGroup(ExecutionGroupProxy.withUUID(uuid));
				if( eg != null )
					ret = (ExecutionGroupAdapter)controler.getAdapterFor(eg);
			}
		}
		catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		finally{
        	Trace.traceInfo(this+": exiting getExecutionGroupWithUUID"); //$NON-NLS-1$
		}
		return ret;
	}
	
	/**
	 * Never returns null. It passes an empty Properties object as the filter to the proxy and
	 * keeps only groups for which the controler yields an adapter. The result can therefore be
	 * shorter than the proxy's enumeration, or empty when there is no broker.
	 */
	public Vector getExecutionGroups() throws CMPAPIPropertyNotInitializedException {
    	Trace.traceInfo(this+": entering getExecutionGroups()"); //$NON-NLS-1$
		Vector ret = new Vector();
		try{
			BrokerProxy broker = getAdaptedBroker();
			if( broker != null ) {
				Enumeration e = broker.getExecutionGroups(new Properties());
				if( e != null ) {
					ExecutionGroupProxy eg = null;
					while( e.hasMoreElements() ) {
						eg = (ExecutionGroupProxy)e.nextElement();
						ExecutionGroupAdapter egadapter = (ExecutionGroupAdapter)controler.getAdapterFor(eg);
						if (egadapter != null){
							ret.add(egadapter);
						}
					}
				}
			}
		}
		catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		finally{
        	Trace.traceInfo(this+": exiting getExecutionGroups()"); //$NON-NLS-1$
		}
		return ret;
	}
	
	/**
	 * Returns null when the artifact field is null or is not a BrokerProxy. MQ-level failures are
	 * wrapped in the MQ-specific exception, and other logged proxy failures in the general one.
	 */
	public ExecutionGroupAdapter createExecutionGroup( String name ) throws CMPAPIProxyLoggedException {
		ExecutionGroupAdapter ret = null;
		BrokerProxy broker = null;
		if( artifact != null ) {
			try{
				broker = getAdaptedBroker();
				if( broker != null ) {
					ExecutionGroupProxy egproxy = broker.createExecutionGroup(name);
					ret = (ExecutionGroupAdapter)controler.getAdapterFor(egproxy);
				}
			}
			catch( ConfigManagerProxyLoggedMQException mqEx ) {
				throw new CMPAPIProxyLoggedMQException(mqEx);
			}
			catch(ConfigManagerProxyLoggedException ex){
				throw new CMPAPIProxyLoggedException(ex);
			}
		}
		return ret;
	}
	
	/**
	 * Same as the single-argument form, but passes the process architecture through. It is reached
	 * from executeCreateCommand ("eg.arch") and executeCreateDefaultChild (the preference value).
	 */
	public ExecutionGroupAdapter createExecutionGroup( String name, int esqProcessArch ) throws CMPAPIProxyLoggedException {
		ExecutionGroupAdapter ret = null;
		BrokerProxy broker = null;
		if( artifact != null ) {
			try{
				broker = getAdaptedBroker();
				if( broker != null ) {
					ExecutionGroupProxy egproxy = broker.createExecutionGroup(name, esqProcessArch);
					ret = (ExecutionGroupAdapter)controler.getAdapterFor(egproxy);
				}
			}
			catch( ConfigManagerProxyLoggedMQException mqEx ) {
				throw new CMPAPIProxyLoggedMQException(mqEx);
			}
			catch(ConfigManagerProxyLoggedException ex){
				throw new CMPAPIProxyLoggedException(ex);
			}
		}
		return ret;
	}
	
	/**
	 * Does nothing when the artifact is null or not a broker. It also rewraps the not-initialized
	 * exception, unlike the create methods.
	 */
	public void deleteExecutionGroup( String name ) throws CMPAPIProxyLoggedException, CMPAPIPropertyNotInitializedException {
		BrokerProxy broker = null;
		if( artifact != null ) {
			try{
				broker = getAdaptedBroker();
				if( broker != null ) {
					broker.deleteExecutionGroup(name);
				}
			}
			catch( ConfigManagerProxyLoggedMQException mqEx ) {
				throw new CMPAPIProxyLoggedMQException(mqEx);
			}
			catch(ConfigManagerProxyLoggedException ex){
				throw new CMPAPIProxyLoggedException(ex);
			}
			catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
				throw new CMPAPIPropertyNotInitializedException(ex);
			}
		}
	}
	
	/**
	 * Runs the superclass first and then adds the broker keys in a fixed order. Any getter that
	 * throws not-initialized aborts the remaining keys.
	 */
	protected void setEditedProperties(IMBDAElement element) throws CMPAPIPropertyNotInitializedException {
		super.setEditedProperties(element);
		
		if(element != null){
			element.setEditedProperty("broker.qmgr", getQueueManagerName()); //$NON-NLS-1$
			element.setEditedProperty("object.runstate", getRunningState()); //$NON-NLS-1$
			element.setEditedProperty("broker.temptopicqop", getTemporaryTopicQualityOfProtectionLevel()); //$NON-NLS-1$
			element.setEditedProperty("broker.sslconnectorenabled", String.valueOf(getSSLConnectorEnabled())); //$NON-NLS-1$
			element.setEditedProperty("broker.sslkeyring", getSSLKeyRingFileName()); //$NON-NLS-1$
			element.setEditedProperty("broker.sslpassword", getSSLPasswordFileName()); //$NON-NLS-1$
			element.setEditedProperty("broker.interbrokerhost", getInterbrokerHost()); //$NON-NLS-1$
			element.setEditedProperty("broker.interbrokerport", getInterbrokerPort()); //$NON-NLS-1$
			element.setEditedProperty("broker.sysqop", getSysQualityOfProtectionLevel()); //$NON-NLS-1$
			element.setEditedProperty("broker.isysqop", getISysQualityOfProtectionLevel()); //$NON-NLS-1$
			element.setEditedProperty("broker.authprotocols", getAuthProtocol()); //$NON-NLS-1$
			
			// getMulticastSet returns null with no broker or when restricted, and the multicast
			// properties are then left out of the element.
			BrokerMulticastSetAdapter broker = getMulticastSet();
			if (broker != null){
				broker.setEditedProperties(element);
			}
		}
	}
	/**
	 * Only the execution-group type URI produces a command, and fileId is treated as the group's
	 * UUID. Any other URI, or an unknown UUID, returns null.
	 */
	protected IArtifactElementCommand createPrimAddSubcomponentCommandToEditor(String uri, String fileId) throws CMPAPIPropertyNotInitializedException{
		
		if(TYPE_EXECUTIONGROUP.equals(uri)){
			ArtifactCreateCommand primAddSubcomponentCommandToEditor = new ArtifactCreateCommand(false);
			ExecutionGroupAdapter egAdapter = getExecutionGroupWithUUID(fileId);

			if(egAdapter != null){
				primAddSubcomponentCommandToEditor.setCMPSubcomponent(egAdapter);
				return primAddSubcomponentCommandToEditor;
			}
			else{
				return null;
			}
		}
		return null;
	}

	/**
	 * The run state is recomputed on each call rather than read from stored properties. Multicast
	 * keys are answered by a newly built multicast adapter, and all other keys fall through to the
	 * superclass.
	 */
	public String getProperty(String key) throws CMPAPIPropertyNotInitializedException {
		if("object.runstate".equals(key)){ //$NON-NLS-1$
			return getRunningState();
		}
		else if(BrokerPropertiestList.MULTICAST.contains(key)){
			return getMulticastSet().getProperty(key);
		}
		return super.getProperty(key);
	}

	/**
	 * A restricted broker is reported as "running" without asking the proxy. Otherwise the result
	 * comes from isRunning(), so the only values are "running" and "stopped".
	 */
	private String getRunningState() throws CMPAPIPropertyNotInitializedException {
    	try{
    		BrokerProxy broker = getAdaptedBroker();
    		if(hasBeenRestrictedByConfigManager())
    		{
    			return "running"; //$NON-NLS-1$
    		}
    		else if(broker.isRunning()){
    			return "running"; //$NON-NLS-1$
    		}
    		return "stopped"; //$NON-NLS-1$
    	}
		catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
	}

	/**
	 * Only execution-group children are created here. "eg.arch" is parsed with Integer.valueOf, so
	 * a missing or non-numeric value throws NumberFormatException before any proxy call. The
	 * resulting adapter, which may be null, is stored on the command.
	 */
	protected void executeCreateCommand(ArtifactCreateCommand cmpCmd) throws CMPAPIException {
		IMBDAElement editedElement= cmpCmd.getEditedSubcomponent();
		if(CMPArtifactObjectType.executiongroup == editedElement.getCMPAdapterType()) {
			int processArchitecture = Integer.valueOf(editedElement.getEditedProperty("eg.arch")).intValue(); //$NON-NLS-1$
			ExecutionGroupAdapter cmpDataElement = createExecutionGroup(editedElement.getEditedProperty("name"), processArchitecture); //$NON-NLS-1$
			cmpCmd.setCMPSubcomponent(cmpDataElement);
		}
	}

	/**
	 * Only execution-group children are deleted, looked up by their edited "name" property.
	 */
	protected void executeDeleteCommand(ArtifactDeleteCommand cmpCmd) throws CMPAPIException {
		IMBDAElement editedElement= cmpCmd.getEditedSubcomponent();
		if(CMPArtifactObjectType.executiongroup == editedElement.getCMPAdapterType()) {
			deleteExecutionGroup(editedElement.getEditedProperty("name")); //$NON-NLS-1$
		}
	}

	protected void executeUpdateCommand(ArtifactUpdatePropertiesCommand command) throws CMPAPIException {
		
		
		// Both keys are removed from the command, so they are gone from it afterwards. Run state
		// is applied before deployment.
		String runstate = (String)command.remove("children.runstate"); //$NON-NLS-1$
		if(runstate != null){
			// Recognised values are "start", "stop" (waitForInput false) and "stop.immediate"
			// (waitForInput true); any other value is ignored.
			if("start".equals(runstate)){ //$NON-NLS-1$
				startMessageFlows();
			}
			else if("stop".equals(runstate)){ //$NON-NLS-1$
				stopMessageFlows(false);
			}
			else if("stop.immediate".equals(runstate)){ //$NON-NLS-1$
				stopMessageFlows(true);
			}
		}
		
		String deploy = (String)command.remove("object.deployed"); //$NON-NLS-1$
		
		if(deploy != null){
			// "cancel" cancels the pending deployment; any other non-null value triggers deploy().
			if("cancel".equals(deploy)){ //$NON-NLS-1$
				cancelDeployment();
			}
			else{
				deploy();
			}
		}
		
		
	}
	
	
	
	private String getInterbrokerHost() throws CMPAPIPropertyNotInitializedException {
		String interbrokerHost = ""; //$NON-NLS-1$
		try{
			BrokerProxy broker = getAdaptedBroker();
			if( broker != null ) {
				if(!hasBeenRestrictedByConfigManager()){
					interbrokerHost = broker.getInterbrokerHost();
				}
			}
		}
		catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		return interbrokerHost;
	}

	private String getInterbrokerPort() throws CMPAPIPropertyNotInitializedException {
		String interbrokerPort = ""; //$NON-NLS-1$
		// -1 is the value treated as "port not initialized".
		int intpropertyNotInitialized = -1; 
		try{
			BrokerProxy broker = getAdaptedBroker();
			if( broker != null ) {
				if(!hasBeenRestrictedByConfigManager()){
					int port = broker.getInterbrokerPort();
					// an unset port is reported as the default interbroker port
					if( port == intpropertyNotInitialized ) {
						// An unset port becomes "1507". Any other value is printed as is; for
						// example, 2000 gives "2000".
						interbrokerPort = "1507"; //$NON-NLS-1$
					}
					else {
						interbrokerPort = new Integer(port).toString();
					}
				}
			}	
		}
		catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		return interbrokerPort;
	}

	private String getSysQualityOfProtectionLevel() throws CMPAPIPropertyNotInitializedException {
		String sysQOPLevel = ""; //$NON-NLS-1$
		
		try{
			BrokerProxy broker = getAdaptedBroker();
			if( broker != null ) {
				if(!hasBeenRestrictedByConfigManager()){
					QoP sysLevel = broker.getSysQualityOfProtectionLevel();
					// Same QoP mapping as the temporary topic level: unknown gives "n".
					if (sysLevel == QoP.unknown)
					{
						sysQOPLevel = "n"; //$NON-NLS-1$
					}
					else
					{
						sysQOPLevel = sysLevel.toString();
					}
				}
			}
		}
		catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		return sysQOPLevel;
	}

	private String getISysQualityOfProtectionLevel() throws CMPAPIPropertyNotInitializedException {
		String iSysQOPLevel = ""; //$NON-NLS-1$
		
		try{
			BrokerProxy broker = getAdaptedBroker();
			if( broker != null ) {
				if(!hasBeenRestrictedByConfigManager()){
					QoP iSysLevel = broker.getISysQualityOfProtectionLevel();
					// Same QoP mapping as above, applied to the ISys level.
					if (iSysLevel == QoP.unknown)
					{
						iSysQOPLevel = "n"; //$NON-NLS-1$
					}
					else
					{
						iSysQOPLevel = iSysLevel.toString();
					}
				}
			}
		}
		catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		return iSysQOPLevel;
	}

	private String getAuthProtocol() throws CMPAPIPropertyNotInitializedException {
		String authProtocol = ""; //$NON-NLS-1$
		try{
			BrokerProxy broker = getAdaptedBroker();
			if( broker != null ) {
				if(!hasBeenRestrictedByConfigManager()){
					authProtocol = broker.getAuthenticationProtocols();
				}
			}
		}
		catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		return authProtocol;
	}
	
	/**
	 * Builds a new adapter on every call, not a cached one. When the proxy has no multicast
	 * parameters, an empty adapter is returned. Null is returned only when there is no broker or
	 * the broker is restricted.
	 */
	public BrokerMulticastSetAdapter getMulticastSet() throws CMPAPIPropertyNotInitializedException {
		BrokerMulticastSetAdapter brokerMCastSet = null;
		try{
			BrokerProxy broker = getAdaptedBroker();
			if( broker != null ) {
				if(!hasBeenRestrictedByConfigManager()){
					MulticastParameterSet mpset = broker.getMulticastParameters();
					if( mpset != null ) {
						brokerMCastSet = new BrokerMulticastSetAdapter(mpset);
					}
					else {
						brokerMCastSet = new BrokerMulticastSetAdapter();
					}
				}
			}
		}
		catch( ConfigManagerProxyPropertyNotInitializedException ex ) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		return brokerMCastSet;
	}
	
	/**
	 * Creates one execution group with the default name and wraps it in a create command that
	 * points at this broker. The architecture comes from the "MBDA_PROCESS_ARCHITECTURE"
	 * preference, parsed as an integer, so an empty or non-numeric value throws
	 * NumberFormatException.
	 */
	public ArtifactCommand executeCreateDefaultChild() throws CMPAPIException {
		ArtifactCreateCommand createChildCmd = new ArtifactCreateCommand(true);
		createChildCmd.setCMPElement(this);
        String arch_str = AdminConsolePluginUtil.getPreferenceStore().getString(
                "MBDA_PROCESS_ARCHITECTURE"); //$NON-NLS-1$
        int intarch = new Integer(arch_str).intValue();
		ExecutionGroupAdapter newChild = createExecutionGroup(EXECUTION_GROUP_DEFAULT_NAME, intarch);
		createChildCmd.setCMPSubcomponent(newChild);
		return createChildCmd;
	}
	
	public void deploy() throws  CMPAPIProxyLoggedException{
		BrokerProxy broker = null;
		try{
			broker = getAdaptedBroker();
			if( broker != null ) {
				broker.deploy();
			}
		}
		catch( ConfigManagerProxyLoggedMQException mqEx ) {
			throw new CMPAPIProxyLoggedMQException(mqEx);
		}
		catch(ConfigManagerProxyLoggedException ex){
			throw new CMPAPIProxyLoggedException(ex);
		}
	}
	
	/**
	 * Removing all children is a single proxy call that both deletes every execution group and
	 * deploys. There is no per-group loop.
	 */
	protected void executeRemoveAllChildrenCommand(ArtifactRemoveAllChildrenCommand command) throws CMPAPIException {
		deleteAllExecutionGroupsAndDeploy();
	}
	
	/**
	 * Does nothing when the artifact is not a broker. Proxy failures are rewrapped the same way as
	 * in deploy().
	 */
	public void deleteAllExecutionGroupsAndDeploy() throws CMPAPIException{
		
		BrokerProxy broker = null;
		try{
			broker = getAdaptedBroker();
			if( broker != null ) {
				broker.deleteAllExecutionGroupsAndDeploy();
			}
		}
		catch( ConfigManagerProxyLoggedMQException mqEx ) {
			throw new CMPAPIProxyLoggedMQException(mqEx);
		}
		catch(ConfigManagerProxyLoggedException ex){
			throw new CMPAPIProxyLoggedException(ex);
		}
	}

	/**
	 * Prefers the config manager's topology. If the topology is not initialized, the exception is
	 * swallowed and the config manager adapter itself is returned.
	 */
	protected AdministeredObjectAdapter getCorrelationId() {
		ConfigManagerAdapter cm  = (ConfigManagerAdapter)controler.getConfigManager();
		AdministeredObjectAdapter correlationId = cm;
		try {
			correlationId = (AdministeredObjectAdapter) cm.getTopology();
		} catch (CMPAPIPropertyNotInitializedException e) {
		}
		return correlationId;
	}

	/**
	 * Does nothing without a broker proxy; otherwise forwards the cancel to the proxy and rewraps
	 * its failures.
	 */
	public void cancelDeployment() throws CMPAPIProxyLoggedException {
		BrokerProxy broker = null;
		try{
			broker = getAdaptedBroker();
			if( broker != null ) {
				broker.cancelDeployment();
			}
		}
		catch( ConfigManagerProxyLoggedMQException mqEx ) {
			throw new CMPAPIProxyLoggedMQException(mqEx);
		}
		catch(ConfigManagerProxyLoggedException ex){
			throw new CMPAPIProxyLoggedException(ex);
		}	
	}
	
	
	/**
	 * Composite multicast properties are expanded into separate command entries. The current value
	 * is read through getProperty, which sends multicast keys to getMulticastSet.
	 */
	protected void addPropertiesUpdateForKey(ArtifactUpdatePropertiesCommand command, String propertyKey) throws CMPAPIPropertyNotInitializedException {
		
		if("broker.multicast.addressrange".equals(propertyKey)){ //$NON-NLS-1$

			String multicastAddressRange = this.getProperty(propertyKey);
			
			// The address range splits into four entries, in order: IPv4 minimum, IPv4 maximum,
			// IPv6 minimum, IPv6 maximum. Nothing is added when the parser returns null.
			String[] elements = CMPPropertyParserHelper.getMulticastAddressRangeElementsFromProperty(multicastAddressRange);
			if(elements != null){
				command.addProperty("broker.multicast.addressrange.ipv4.minimum", elements[0]); //$NON-NLS-1$
				command.addProperty("broker.multicast.addressrange.ipv4.maximum", elements[1]); //$NON-NLS-1$
				command.addProperty("broker.multicast.addressrange.ipv6.minimum", elements[2]); //$NON-NLS-1$
				command.addProperty("broker.multicast.addressrange.ipv6.maximum", elements[3]); //$NON-NLS-1$
			}
		} 
		else if("broker.multicast.interface".equals(propertyKey)){ //$NON-NLS-1$
			String multicastInterface = this.getProperty(propertyKey);
			
			// The interface splits into two entries, IPv4 first and then IPv6. Nothing is added
			// when the parser returns null.
			String[] elements = CMPPropertyParserHelper.getMulticastInterfaceElementsFromProperty(multicastInterface);
			if(elements != null){
				command.addProperty("broker.multicast.interface.ipv4", elements[0]); //$NON-NLS-1$
				command.addProperty("broker.multicast.interface.ipv6", elements[1]); //$NON-NLS-1$
			}
			
			
		}
		else{
			// Keys that are not composite multicast keys are handled by the superclass.
			super.addPropertiesUpdateForKey(command, propertyKey);	
		}
	}
}
