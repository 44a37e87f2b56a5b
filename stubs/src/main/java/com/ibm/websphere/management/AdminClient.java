// Stand-in: WebSphere Application Server's admin client (com.ibm.websphere.management.AdminClient), outside code.
package com.ibm.websphere.management;

import java.util.Properties;

/** A client connection to a server's administration service, described by its connector properties. */
public interface AdminClient {

	/** The properties the connection was made with (type, host, port, username, password). */
	Properties getConnectorProperties();
}
