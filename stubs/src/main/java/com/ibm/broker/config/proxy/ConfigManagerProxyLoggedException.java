// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a request the Configuration Manager could not be sent or refused.
package com.ibm.broker.config.proxy;

public class ConfigManagerProxyLoggedException extends ConfigManagerProxyException {

	private static final long serialVersionUID = 1L;

	public ConfigManagerProxyLoggedException() {
		super();
	}

	public ConfigManagerProxyLoggedException(String message) {
		super(message);
	}

	public String getServiceInformation() {
		return getMessage();
	}
}
