// The Agent Controller client (com.ibm.etools.logging.tracing.control), written for the flow debugger: no controller
// client is in the sources or served. Its package family lives in 497_security; this package should move there.
package com.ibm.etools.logging.tracing.control;

import java.net.InetAddress;
import java.util.Enumeration;

/** A host running an Agent Controller. */
public interface Node {
	String getName();
	InetAddress[] getAllInetAddresses();
	boolean isConnected();
	void connect(int port) throws AgentControllerUnavailableException;
	Enumeration listProcesses() throws NotConnectedException;
}
