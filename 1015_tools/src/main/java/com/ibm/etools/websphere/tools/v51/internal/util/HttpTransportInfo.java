package com.ibm.etools.websphere.tools.v51.internal.util;

/**
 * An HTTP transport of the v5.1 server configuration as the editor's dialog edits it: id, host name, port, SSL and
 * external flags (written for this build: the v5.1 server tools' own copy is in no part).
 */
public class HttpTransportInfo {
	private final String id;
	private String hostName;
	private int port;
	private boolean sslEnabled;
	private boolean external;

	public HttpTransportInfo(String id, String hostName, int port, boolean sslEnabled, boolean external) {
		this.id = id;
		this.hostName = hostName;
		this.port = port;
		this.sslEnabled = sslEnabled;
		this.external = external;
	}

	public String getId() { return id; }
	public String getHostName() { return hostName; }
	public void setHostName(String hostName) { this.hostName = hostName; }
	public int getPort() { return port; }
	public void setPort(int port) { this.port = port; }
	public boolean isSslEnabled() { return sslEnabled; }
	public void setSslEnabled(boolean sslEnabled) { this.sslEnabled = sslEnabled; }
	public boolean isExternal() { return external; }
	public void setExternal(boolean external) { this.external = external; }
}
