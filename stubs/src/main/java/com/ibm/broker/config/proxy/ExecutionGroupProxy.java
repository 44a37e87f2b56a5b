// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): an execution group of a broker.
package com.ibm.broker.config.proxy;

import java.util.Vector;

import java.util.Enumeration;

import java.io.ByteArrayInputStream;

import java.util.Properties;

public class ExecutionGroupProxy extends AdministeredObject {

	protected ExecutionGroupProxy() {
	}

	/** The filter that selects the object with this UUID. */
	public static Properties withUUID(String uuid) {
		Properties p = new Properties();
		p.setProperty("uuid", uuid); //$NON-NLS-1$
		return p;
	}

	public ConfigurationObjectType getConfigurationObjectType() {
		return ConfigurationObjectType.executiongroup;
	}

	public void deleteDeployedMessageFlowsAndSets(String[] flows, String[] sets) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public DeployResult deleteDeployedObjectsByName(String[] names, int timeToWaitMs) throws ConfigManagerProxyLoggedException, ConfigManagerProxyPropertyNotInitializedException {
		throw notConnectedException();
	}

	public DeployResult deleteDeployedObjectsByName(String[] names, long timeToWaitMs) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public DeployResult deploy(ByteArrayInputStream bar, String name, boolean incremental, int timeToWaitMs) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public DeployResult deploy(ByteArrayInputStream bar, boolean incremental) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public DeployResult deploy(String barFileName) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public DeployResult deploy(String barFileName, boolean incremental, int timeToWaitMs) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public DeployedObject getDeployedObjectFromSubcomponentString(String subcomponent) {
		return null;
	}

	public MessageFlowProxy getMessageFlow(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
		return null;
	}

	public Enumeration getMessageFlows(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	public Enumeration getMessageFlowDependencies() throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	public Enumeration getMessageSets() throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	/** The processor width (32 or 64) the group runs with; -1 when not known. */
	public int getProcessorArchitecture() throws ConfigManagerProxyPropertyNotInitializedException {
		String value = properties.getProperty("processorArchitecture"); //$NON-NLS-1$
		return value == null ? -1 : Integer.parseInt(value);
	}

	public void startMessageFlows() throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void stopMessageFlows(boolean immediate) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void setUserTrace(MessageFlowProxy.UserTrace level) throws ConfigManagerProxyLoggedException, ConfigManagerProxyPropertyNotInitializedException {
		notConnected();
	}

	/** Start request for the execution group; no broker is reachable, so it fails. */
	public void start() throws ConfigManagerProxyLoggedException {
		throw new ConfigManagerProxyLoggedException("No broker is reachable"); //$NON-NLS-1$
	}

	/** Stop request for the execution group; no broker is reachable, so it fails. */
	public void stop() throws ConfigManagerProxyLoggedException {
		throw new ConfigManagerProxyLoggedException("No broker is reachable"); //$NON-NLS-1$
	}
}
