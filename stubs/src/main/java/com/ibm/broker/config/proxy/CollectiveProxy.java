// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a collective of brokers.
package com.ibm.broker.config.proxy;

import java.util.Vector;

import java.util.Enumeration;

import java.util.Properties;

public class CollectiveProxy extends AdministeredObject {

	protected CollectiveProxy() {
	}

	/** The filter that selects the object with this UUID. */
	public static Properties withUUID(String uuid) {
		Properties p = new Properties();
		p.setProperty("uuid", uuid); //$NON-NLS-1$
		return p;
	}

	public ConfigurationObjectType getConfigurationObjectType() {
		return ConfigurationObjectType.collective;
	}

	public void addBrokers(String[] uuids) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void removeBrokers(String[] uuids) throws ConfigManagerProxyLoggedException {
		notConnected();
	}

	public void moveBroker(String uuid, CollectiveProxy target) throws ConfigManagerProxyLoggedException, ConfigManagerProxyPropertyNotInitializedException {
		notConnected();
	}

	public Enumeration getBrokerUUIDs() throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}
}
