// Stand-in: the application server's configuration model (com.ibm.websphere.models.config.messagingserver), the maker's: the server's internal JMS server.
package com.ibm.websphere.models.config.messagingserver;

import org.eclipse.emf.common.util.EList;

import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.process.StateManageable;

public interface JMSServer {

	int getNumThreads();

	void setNumThreads(int numThreads);

	/** The names (String) of the queues the JMS server hosts, live: changing it changes the server. */
	EList getQueueNames();

	/** The host and port of the JMS server's security port. */
	EndPoint getSecurityPort();

	/** The initial state of the JMS server. */
	StateManageable getStateManagement();
}
