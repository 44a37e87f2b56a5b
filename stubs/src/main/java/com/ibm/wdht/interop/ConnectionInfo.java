// Stand-in for the host access product's interoperability connection description (not served):
// the host name and port a project connects to.
package com.ibm.wdht.interop;

public class ConnectionInfo {

	private final String host;

	private final String port;

	private final String user;

	public ConnectionInfo(String host, String port, String user) {
		this.host = host;
		this.port = port;
		this.user = user;
	}

	public String toString() {
		return (user != null ? user + "@" : "") + host + (port != null && port.length() > 0 ? ":" + port : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
