// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a request the Configuration Manager refused.
package com.ibm.broker.config.proxy;

public class ConfigManagerProxyRequestFailureException extends ConfigManagerProxyLoggedException {

	private static final long serialVersionUID = 1L;

	public ConfigManagerProxyRequestFailureException() {
		super();
	}

	public ConfigManagerProxyRequestFailureException(String message) {
		super(message);
	}

	/** The broker's response messages (LogEntry objects) to the refused request. */
	public java.util.List getResponseMessages() {
		return new java.util.ArrayList();
	}
}
