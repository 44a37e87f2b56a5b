// The Agent Controller client (com.ibm.etools.logging.tracing.control), written for the flow debugger: no controller
// client is in the sources or served. Its package family lives in 497_security; this package should move there.
package com.ibm.etools.logging.tracing.control;

import java.util.Enumeration;

/** A process on a node, with its agents. */
public interface Process {
	Node getNode();
	String getExecutable();
	String getProcessId() throws InactiveProcessException;
	Enumeration listAgents();
	Agent getAgent(String name);
}
