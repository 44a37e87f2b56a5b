// Stand-in for the host access product's interoperability project description (not served): a
// project name with the host connection it uses.
package com.ibm.wdht.interop;

public class ProjectInfo {

	private final String name;

	private final ConnectionInfo connection;

	private final String description;

	public ProjectInfo(String name, ConnectionInfo connection, String description) {
		this.name = name;
		this.connection = connection;
		this.description = description;
	}

	public String toString() {
		return name + (connection != null ? " (" + connection + ")" : "") + (description != null ? " - " + description : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
