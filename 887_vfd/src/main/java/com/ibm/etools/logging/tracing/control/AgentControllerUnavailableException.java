// The Agent Controller client (com.ibm.etools.logging.tracing.control), written for the flow debugger: no controller
// client is in the sources or served. Its package family lives in 497_security; this package should move there.
package com.ibm.etools.logging.tracing.control;

public class AgentControllerUnavailableException extends Exception {
	static final long serialVersionUID = 1L;

	public AgentControllerUnavailableException() {
	}

	public AgentControllerUnavailableException(String message) {
		super(message);
	}
}
