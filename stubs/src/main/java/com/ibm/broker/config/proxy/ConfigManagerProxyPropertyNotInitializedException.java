// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a property the Configuration Manager has not yet sent.
package com.ibm.broker.config.proxy;

public class ConfigManagerProxyPropertyNotInitializedException extends ConfigManagerProxyException {

	private static final long serialVersionUID = 1L;

	public ConfigManagerProxyPropertyNotInitializedException() {
		super();
	}

	public ConfigManagerProxyPropertyNotInitializedException(String message) {
		super(message);
	}
}
