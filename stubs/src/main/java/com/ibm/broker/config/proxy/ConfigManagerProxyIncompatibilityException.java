// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a Configuration Manager of another version.
package com.ibm.broker.config.proxy;

public class ConfigManagerProxyIncompatibilityException extends ConfigManagerProxyPropertyNotInitializedException {

	private static final long serialVersionUID = 1L;

	public ConfigManagerProxyIncompatibilityException() {
		super();
	}

	public ConfigManagerProxyIncompatibilityException(String message) {
		super(message);
	}
}
