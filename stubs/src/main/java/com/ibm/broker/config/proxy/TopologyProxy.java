// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): the broker topology of a domain.
package com.ibm.broker.config.proxy;

import java.util.Vector;

import java.util.Enumeration;

import java.util.Properties;

public class TopologyProxy extends AdministeredObject {

	protected TopologyProxy() {
	}

	/** The filter that selects the object with this UUID. */
	public static Properties withUUID(String uuid) {
		Properties p = new Properties();
		p.setProperty("uuid", uuid); //$NON-NLS-1$
		return p;
	}

	public ConfigurationObjectType getConfigurationObjectType() {
		return ConfigurationObjectType.topology;
	}

	public BrokerProxy createBroker(String name, String queueManager) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public CollectiveProxy createCollective(String name) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public void createConnectionByUUID(String sourceUUID, String targetUUID) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void deleteBroker(String uuid) throws ConfigManagerProxyLoggedException, ConfigManagerProxyPropertyNotInitializedException {
		notConnected();
	}

	public void deleteCollective(String uuid) throws ConfigManagerProxyLoggedException, ConfigManagerProxyPropertyNotInitializedException {
		notConnected();
	}

	public void deleteConnectionByUUID(String sourceUUID, String targetUUID) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public DeployResult deploy(boolean incremental) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public BrokerProxy getBroker(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
		return null;
	}

	/**
	 * This stub always gives null, unlike the real proxy, which returns the topology's broker with
	 * that name.
	 */
	public BrokerProxy getBrokerByName(String name) throws ConfigManagerProxyPropertyNotInitializedException {
		return null;
	}

	/**
	 * This stub always gives an empty enumeration, unlike the real proxy, which lists the brokers
	 * that match the filter.
	 */
	public Enumeration getBrokers(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	public CollectiveProxy getCollective(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
		return null;
	}

	public Enumeration getCollectives(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	public Enumeration getConnections() throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	public Enumeration getConnections(String uuid) throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	/** A connection between two brokers of the topology (by UUID). */
	public static class Connection {
		public final String source;
		public final String target;

		public Connection(String source, String target) {
			this.source = source;
			this.target = target;
		}

		public String getSource() {
			return source;
		}

		public String getTarget() {
			return target;
		}
	}
}
