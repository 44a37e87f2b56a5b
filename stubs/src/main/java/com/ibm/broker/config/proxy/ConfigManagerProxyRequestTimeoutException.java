// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a request that got no answer in time.
package com.ibm.broker.config.proxy;

public class ConfigManagerProxyRequestTimeoutException extends ConfigManagerProxyLoggedException {

	private static final long serialVersionUID = 1L;

	public ConfigManagerProxyRequestTimeoutException() {
		super();
	}

	public ConfigManagerProxyRequestTimeoutException(String message) {
		super(message);
	}
}
