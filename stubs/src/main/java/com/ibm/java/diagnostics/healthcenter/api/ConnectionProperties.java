// Stand-in for the maker's Health Center client API (com.ibm.java.diagnostics.healthcenter.api), the
// maker's library: where a Health Center agent listens (host and port).
package com.ibm.java.diagnostics.healthcenter.api;

public class ConnectionProperties {
	private final String host;
	private final int port;

	public ConnectionProperties(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}
}
