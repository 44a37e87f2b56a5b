/*
 * Checked exception, since it extends Exception rather than RuntimeException, with the four usual
 * message and cause constructors.
 */
package com.ibm.etools.mft.broker.repository.model;

public class BrokerRuntimeException extends Exception {

	private static final long serialVersionUID = 126876869319549833L;

	public BrokerRuntimeException() {
		super();
	}

	public BrokerRuntimeException(String message) {
		super(message);
	}

	public BrokerRuntimeException(Throwable cause) {
		super(cause);
	}

	public BrokerRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
