/*
 * Carries the connection handed to a discovery agent; BusinessObjectDiscoveryInput extends it with
 * a target discovery object.
 */
package com.ibm.etools.portlet.eis.wizard.discovery;

import com.ibm.etools.webtools.eis.connect.Connection;

public class DiscoveryInput {
	private Connection connection;

	public DiscoveryInput(Connection connection) {
		this.connection = connection;
	}
	/**
	 * @return com.ibm.etools.webtools.eis.connect.Connection
	 */
	public com.ibm.etools.webtools.eis.connect.Connection getConnection() {
		return connection;
	}
}
