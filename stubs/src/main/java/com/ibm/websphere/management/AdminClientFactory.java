// Stand-in: WebSphere Application Server's admin client factory (com.ibm.websphere.management.AdminClientFactory), outside code.
package com.ibm.websphere.management;

import java.util.Properties;
import java.util.Set;

import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;

import com.ibm.websphere.management.exception.ConnectorException;

/**
 * Makes admin clients from connector properties. The clients keep their properties; no server's admin connector
 * is reachable through this stand-in, so every call that goes to the server throws ConnectorException naming the
 * host and port.
 */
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

			private ConnectorException notConnected() {
				return new ConnectorException("No server is connected at " + props.getProperty("host") + ':' //$NON-NLS-1$ //$NON-NLS-2$
						+ props.getProperty("port")); //$NON-NLS-1$
			}

			public Session isAlive() throws ConnectorException {
				throw notConnected();
			}

			public Set queryNames(ObjectName name, QueryExp query) throws ConnectorException {
				throw notConnected();
			}

			public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
					throws ConnectorException {
				throw notConnected();
			}

			public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter,
					Object handback) throws ConnectorException {
				throw notConnected();
			}

			public void removeNotificationListener(ObjectName name, NotificationListener listener) throws ConnectorException {
				throw notConnected();
			}
		};
	}
}
