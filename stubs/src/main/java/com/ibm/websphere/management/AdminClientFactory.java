// Stand-in: WebSphere Application Server's admin client factory (com.ibm.websphere.management.AdminClientFactory), outside code.
package com.ibm.websphere.management;

import java.util.Properties;

import com.ibm.websphere.management.exception.ConnectorException;

/** Makes admin clients from connector properties. */
public class AdminClientFactory {

	private AdminClientFactory() {
	}

	/** An admin client that keeps a copy of the given connector properties. */
	public static AdminClient createAdminClient(Properties connectorProps) throws ConnectorException {
		if (connectorProps == null) {
			throw new ConnectorException("No connector properties"); //$NON-NLS-1$
		}
		final Properties props = new Properties();
		props.putAll(connectorProps);
		return new AdminClient() {
			public Properties getConnectorProperties() {
				return props;
			}
		};
	}
}
