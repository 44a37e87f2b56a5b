// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): the subscriptions of a domain.
package com.ibm.broker.config.proxy;

import java.util.Vector;

import java.util.Enumeration;

import java.util.Properties;

public class SubscriptionsProxy extends AdministeredObject {

	protected SubscriptionsProxy() {
	}

	/** The filter that selects the object with this UUID. */
	public static Properties withUUID(String uuid) {
		Properties p = new Properties();
		p.setProperty("uuid", uuid); //$NON-NLS-1$
		return p;
	}

	public ConfigurationObjectType getConfigurationObjectType() {
		return ConfigurationObjectType.subscription;
	}

	public Enumeration elements() throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	public int getSize() throws ConfigManagerProxyPropertyNotInitializedException {
		return 0;
	}
}
