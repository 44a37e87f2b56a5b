// The Agent Controller client (com.ibm.etools.logging.tracing.control), written for the flow debugger: no controller
// client is in the sources or served. Its package family lives in 497_security; this package should move there.
package com.ibm.etools.logging.tracing.control;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/** Keeps one node per host address. No Agent Controller runs here: connecting reports it unavailable. */
public class NodeFactory {
	private static final Map nodes = new HashMap();

	public static synchronized Node getNode(InetAddress address, Application application) {
		return (Node) nodes.get(address);
	}

	public static synchronized Node createNode(final InetAddress address, Application application) {
		Node node = new Node() {
			public String getName() { return address.getHostName(); }
			public InetAddress[] getAllInetAddresses() { return new InetAddress[] { address }; }
			public boolean isConnected() { return false; }
			public void connect(int port) throws AgentControllerUnavailableException {
				throw new AgentControllerUnavailableException("No Agent Controller at " + address.getHostName() + ":" + port);
			}
			public Enumeration listProcesses() throws NotConnectedException {
				throw new NotConnectedException(getName());
			}
		};
		nodes.put(address, node);
		return node;
	}
}
