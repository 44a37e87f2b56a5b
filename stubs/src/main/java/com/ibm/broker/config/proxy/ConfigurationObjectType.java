// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): the type of an administered object.
package com.ibm.broker.config.proxy;

public final class ConfigurationObjectType {

	public static final ConfigurationObjectType configmanager = new ConfigurationObjectType("configmanager"); //$NON-NLS-1$
	public static final ConfigurationObjectType topology = new ConfigurationObjectType("topology"); //$NON-NLS-1$
	public static final ConfigurationObjectType collective = new ConfigurationObjectType("collective"); //$NON-NLS-1$
	public static final ConfigurationObjectType connection = new ConfigurationObjectType("connection"); //$NON-NLS-1$
	public static final ConfigurationObjectType broker = new ConfigurationObjectType("broker"); //$NON-NLS-1$
	public static final ConfigurationObjectType executiongroup = new ConfigurationObjectType("executiongroup"); //$NON-NLS-1$
	public static final ConfigurationObjectType messageflow = new ConfigurationObjectType("messageflow"); //$NON-NLS-1$
	public static final ConfigurationObjectType messageset = new ConfigurationObjectType("messageset"); //$NON-NLS-1$
	public static final ConfigurationObjectType dependency = new ConfigurationObjectType("dependency"); //$NON-NLS-1$
	public static final ConfigurationObjectType topicroot = new ConfigurationObjectType("topicroot"); //$NON-NLS-1$
	public static final ConfigurationObjectType topic = new ConfigurationObjectType("topic"); //$NON-NLS-1$
	public static final ConfigurationObjectType policy = new ConfigurationObjectType("policy"); //$NON-NLS-1$
	public static final ConfigurationObjectType subscription = new ConfigurationObjectType("subscription"); //$NON-NLS-1$
	public static final ConfigurationObjectType log = new ConfigurationObjectType("log"); //$NON-NLS-1$

	private final String name;

	private ConfigurationObjectType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
