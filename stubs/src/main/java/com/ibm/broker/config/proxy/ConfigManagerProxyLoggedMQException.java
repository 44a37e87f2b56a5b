// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a application server MQ failure while talking to the Configuration Manager.
package com.ibm.broker.config.proxy;

public class ConfigManagerProxyLoggedMQException extends ConfigManagerProxyLoggedException {

	private static final long serialVersionUID = 1L;

	public ConfigManagerProxyLoggedMQException() {
		super();
	}

	public ConfigManagerProxyLoggedMQException(String message) {
		super(message);
	}

	public int getReasonCode() {
		return 0;
	}
}
