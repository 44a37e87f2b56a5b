// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): the base of the API's checked exceptions.
package com.ibm.broker.config.proxy;

public class ConfigManagerProxyException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigManagerProxyException() {
		super();
	}

	public ConfigManagerProxyException(String message) {
		super(message);
	}
}
