// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a broker.
package com.ibm.broker.config.proxy;

import java.util.Vector;

import java.util.Enumeration;

import java.util.Properties;

public class BrokerProxy extends AdministeredObject {

	protected BrokerProxy() {
	}

	/** The filter that selects the object with this UUID. */
	public static Properties withUUID(String uuid) {
		Properties p = new Properties();
		p.setProperty("uuid", uuid); //$NON-NLS-1$
		return p;
	}

	public ConfigurationObjectType getConfigurationObjectType() {
		return ConfigurationObjectType.broker;
	}

	public void cancelDeployment() throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void createConfigurableService(String type, String name) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public ExecutionGroupProxy createExecutionGroup(String name) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public ExecutionGroupProxy createExecutionGroup(String name, int architecture) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public void deleteAllExecutionGroupsAndDeploy() throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void deleteConfigurableService(String type, String name) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void deleteExecutionGroup(String name) throws ConfigManagerProxyLoggedException, ConfigManagerProxyPropertyNotInitializedException {
		notConnected();
	}

	public DeployResult deploy() throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public void disconnect() {
	}

	public String getAuthenticationProtocols() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("authenticationProtocols"); //$NON-NLS-1$
	}

	public ConfigurableService getConfigurableService(String type, String name) throws ConfigManagerProxyPropertyNotInitializedException {
		return null;
	}

	public ExecutionGroupProxy getExecutionGroup(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
		return null;
	}

	public ExecutionGroupProxy getExecutionGroupByName(String name) throws ConfigManagerProxyPropertyNotInitializedException {
		return null;
	}

	public Enumeration getExecutionGroups(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	public Enumeration getMessageSets() throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	public TopicProxy.QoP getISysQualityOfProtectionLevel() throws ConfigManagerProxyPropertyNotInitializedException {
		return TopicProxy.QoP.getQualityOfProtectionFromString(property("iSysQualityOfProtectionLevel")); //$NON-NLS-1$
	}

	public TopicProxy.QoP getSysQualityOfProtectionLevel() throws ConfigManagerProxyPropertyNotInitializedException {
		return TopicProxy.QoP.getQualityOfProtectionFromString(property("sysQualityOfProtectionLevel")); //$NON-NLS-1$
	}

	public TopicProxy.QoP getTemporaryTopicQualityOfProtectionLevel() throws ConfigManagerProxyPropertyNotInitializedException {
		return TopicProxy.QoP.getQualityOfProtectionFromString(property("temporaryTopicQualityOfProtectionLevel")); //$NON-NLS-1$
	}

	public String getInterbrokerHost() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("interbrokerHost"); //$NON-NLS-1$
	}

	public int getInterbrokerPort() throws ConfigManagerProxyPropertyNotInitializedException {
		return Integer.parseInt(property("interbrokerPort")); //$NON-NLS-1$
	}

	public String getQueueManagerName() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("queueManagerName"); //$NON-NLS-1$
	}

	public boolean getSSLConnectorEnabled() throws ConfigManagerProxyPropertyNotInitializedException {
		return Boolean.valueOf(property("sSLConnectorEnabled")).booleanValue(); //$NON-NLS-1$
	}

	public String getSSLKeyRingFileName() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("sSLKeyRingFileName"); //$NON-NLS-1$
	}

	public String getSSLPasswordFileName() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("sSLPasswordFileName"); //$NON-NLS-1$
	}

	public MulticastParameterSet getMulticastParameters() throws ConfigManagerProxyPropertyNotInitializedException {
		return new MulticastParameterSet();
	}

	public boolean hasBeenPopulatedByBroker(boolean waitIfNecessary) {
		return false;
	}

	public static BrokerProxy getInstance(IntegrationNodeConnectionParameters parameters) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public void setAuthenticationProtocols(String value) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void setInterbrokerHost(String value) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void setInterbrokerPort(int value) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void setQueueManagerName(String value) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void setSSLKeyRingFileName(String value) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void setSSLPasswordFileName(String value) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void setSynchronous(int timeToWaitMs) {
	}

	/** The multicast settings of a broker. */
	public static class MulticastParameterSet {
		public String multicastAddressRange;
		public Integer multicastBackoffTimeMillis;
		public Integer multicastDataPort;
		public Boolean multicastDefaultQOS;
		public Boolean multicastDefaultSecurity;
		public Boolean multicastEnable;
		public Integer multicastHeartbeatTimeoutSec;
		public Integer multicastHistoryCleaningTime;
		public Integer multicastHistoryCleaningTimeSec;
		public String multicastIPv4Interface;
		public String multicastInterface;
		public String multicastLimitTransRate;
		public Integer multicastMaxKeyAge;
		public Integer multicastMaxMemoryAllowedKBytes;
		public Integer multicastMcastSocketTTL;
		public Integer multicastMinimalHistorySizeKBytes;
		public String multicastMinimumIPv4Address;
		public String multicastMinimumIPv6Address;
		public Integer multicastNACKAccumulationTimeMillis;
		public Integer multicastNackAccumulationTimeMillis;
		public Integer multicastNackCheckPeriod;
		public Integer multicastOverlappingTopicBehaviour;
		public Integer multicastPacketBuffers;
		public Integer multicastPacketSizeByte;
		public Integer multicastSocketBufferSizeKByte;
		public Integer multicastTransRateLimitKbp;
		public boolean multicastEnabled;
		public String multicastMaximumIPv4Address;
		public String multicastMaximumIPv6Address;
		public String multicastIPv6Interface;
		public String multicastProtocolType;
		public int multicastPacketSizeBytes;
		public int multicastTransRateLimitKbps;
		public int multicastNACKCheckPeriodMillis;
		public int multicastSocketBufferSizeKBytes;
		public int multicastMinimalHistoryKBytes;

		public MulticastParameterSet() {
		}
	}

	public void setConfigurableServiceProperty(String name, String value) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void setMulticastParameters(MulticastParameterSet set) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	/** Connects to a broker through the given parameters; no broker is reachable here. */
	public static BrokerProxy getInstance(BrokerConnectionParameters parameters) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	/** The names of the brokers installed on this machine; none is installed here. */
	public static String[] getLocalBrokerNames() {
		return new String[0];
	}

	/** Connects to the named broker on this machine; none runs here. */
	public static BrokerProxy getLocalInstance(String brokerName) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public boolean hasBeenPopulatedByBroker() {
		return hasBeenPopulatedByBroker(false);
	}

	public boolean hasBeenRestrictedByBroker() {
		return hasBeenRestrictedByConfigManager();
	}

	public int getBrokerVersion() throws ConfigManagerProxyPropertyNotInitializedException {
		throw new ConfigManagerProxyPropertyNotInitializedException();
	}

	public String getBrokerLongVersion() throws ConfigManagerProxyPropertyNotInitializedException {
		throw new ConfigManagerProxyPropertyNotInitializedException();
	}

	public String[] getConfigurableServiceTypes() throws ConfigManagerProxyPropertyNotInitializedException {
		return new String[0];
	}

	public ConfigurableService[] getConfigurableServices(String type) throws ConfigManagerProxyPropertyNotInitializedException {
		return new ConfigurableService[0];
	}

	public String[] getPolicySetNames() throws ConfigManagerProxyPropertyNotInitializedException {
		return new String[0];
	}

	public String[] getPolicySetBindingsNames() throws ConfigManagerProxyPropertyNotInitializedException {
		return new String[0];
	}

	/** The services held in the broker's service repository; none can be read without a broker. */
	public com.ibm.broker.config.common.CommonServiceInterface[] getServices() throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	/** The service held in the broker's service repository under the given service's name; none can be read without a broker. */
	public com.ibm.broker.config.common.CommonServiceInterface getService(com.ibm.broker.config.common.CommonServiceInterface service)
			throws ConfigManagerProxyLoggedException, ConfigManagerProxyPropertyNotInitializedException {
		throw notConnectedException();
	}

	/** Stores a service in the broker's service repository (no broker: refused). */
	public void addService(com.ibm.broker.config.common.CommonServiceInterface service) throws ConfigManagerProxyLoggedException,
			ConfigManagerProxyPropertyNotInitializedException, com.ibm.broker.config.common.UnsupportedServiceException {
		notConnected();
	}

	/** Removes a service from the broker's service repository (no broker: refused). */
	public void deleteService(com.ibm.broker.config.common.CommonServiceInterface service) throws ConfigManagerProxyLoggedException,
			ConfigManagerProxyPropertyNotInitializedException, com.ibm.broker.config.common.UnsupportedServiceException {
		notConnected();
	}

	/** The broker's policy manager of the given policy type; none is reachable without a broker. */
	public PolicyManagerProxy getPolicyManager(String policyType) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	/** Batched updates: begin, send (no broker: refused), clear. */
	public void beginUpdates() {
	}

	public void sendUpdates() throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void clearUpdates() {
	}

	/** A property of the broker's registry; none is known without a broker (null). */
	public String getRegistryProperty(String key) {
		return null;
	}
}
