// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a configurable service of a broker.
package com.ibm.broker.config.proxy;

public class ConfigurableService {

	public CompletionCodeType getCompletionCode() {
		return CompletionCodeType.unknown;
	}

	private final java.util.Properties properties = new java.util.Properties();

	public String getName() {
		return properties.getProperty("name", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getType() {
		return properties.getProperty("type", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public java.util.Properties getProperties() {
		return properties;
	}

	public void setProperties(java.util.Properties newProperties) throws ConfigManagerProxyLoggedException {
		properties.putAll(newProperties);
	}
}
