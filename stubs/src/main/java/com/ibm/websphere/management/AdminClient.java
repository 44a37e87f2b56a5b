// Stand-in: WebSphere Application Server's admin client (com.ibm.websphere.management.AdminClient), outside code.
package com.ibm.websphere.management;

import java.util.Properties;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;

import com.ibm.websphere.management.exception.ConnectorException;

/** A client connection to a server's administration service, described by its connector properties. */
public interface AdminClient {

	/** The properties the connection was made with (type, host, port, username, password). */
	Properties getConnectorProperties();

	/** Whether the server answers on the connector; throws ConnectorException when no server is connected. */
	Session isAlive() throws ConnectorException;

	/** The names of the server's MBeans that match the name pattern. */
	Set queryNames(ObjectName name, QueryExp query) throws ConnectorException;

	/** Runs an operation of an MBean of the server. */
	Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
			throws InstanceNotFoundException, ConnectorException;

	/** Registers a listener for the notifications of an MBean of the server. */
	void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter, Object handback)
			throws InstanceNotFoundException, ConnectorException;

	void removeNotificationListener(ObjectName name, NotificationListener listener)
			throws InstanceNotFoundException, ListenerNotFoundException, ConnectorException;
}
