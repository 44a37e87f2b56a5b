// The Agent Controller client (com.ibm.etools.logging.tracing.control), written for the flow debugger: no controller
// client is in the sources or served. Its package family lives in 497_security; this package should move there.
package com.ibm.etools.logging.tracing.control;

public class NotConnectedException extends Exception {
	static final long serialVersionUID = 1L;

	public NotConnectedException() {
	}

	public NotConnectedException(String message) {
		super(message);
	}
}
