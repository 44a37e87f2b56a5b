// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): how to reach an integration node (host and port).
package com.ibm.broker.config.proxy;

public class IntegrationNodeConnectionParameters implements ConfigManagerConnectionParameters {

	private final String host;
	private final int port;

	public IntegrationNodeConnectionParameters(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String toString() {
		return host + ":" + port; //$NON-NLS-1$
	}
}
