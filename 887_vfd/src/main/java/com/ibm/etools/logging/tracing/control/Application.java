// The Agent Controller client (com.ibm.etools.logging.tracing.control), written for the flow debugger: no controller
// client is in the sources or served. Its package family lives in 497_security; this package should move there.
package com.ibm.etools.logging.tracing.control;

/** The client application that connects to nodes. */
public interface Application {
	String getName();
}
