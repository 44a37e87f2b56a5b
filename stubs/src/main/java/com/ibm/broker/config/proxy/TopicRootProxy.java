// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): the root of the topic tree.
package com.ibm.broker.config.proxy;

import java.util.Vector;

import java.util.Enumeration;

import java.util.Properties;

public class TopicRootProxy extends AdministeredObject {

	protected TopicRootProxy() {
	}

	/** The filter that selects the object with this UUID. */
	public static Properties withUUID(String uuid) {
		Properties p = new Properties();
		p.setProperty("uuid", uuid); //$NON-NLS-1$
		return p;
	}

	public ConfigurationObjectType getConfigurationObjectType() {
		return ConfigurationObjectType.topicroot;
	}

	public DeployResult deploy(boolean incremental) throws ConfigManagerProxyLoggedException {
		throw notConnectedException();
	}

	public Enumeration getGroups() throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	public Enumeration getPublicGroups() throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	public Enumeration getUsers() throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	public String getMulticastEnabled() throws ConfigManagerProxyPropertyNotInitializedException {
		return property("multicastEnabled"); //$NON-NLS-1$
	}
}
