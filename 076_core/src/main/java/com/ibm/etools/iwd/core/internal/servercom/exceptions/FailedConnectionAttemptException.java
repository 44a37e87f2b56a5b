/*
 * Signals a failed connection attempt. Callers can set an integer kind after construction to say
 * which failure occurred.
 */
package com.ibm.etools.iwd.core.internal.servercom.exceptions;

public class FailedConnectionAttemptException extends Exception {
	private static final long serialVersionUID = 8290086969015636675L;

	public static int LICENSE_FAILED = 1;

	/**
	 * Stays 0 until setKind is called. LICENSE_FAILED is the only kind value defined here.
	 */
	private int failedKind_ = 0;

	public FailedConnectionAttemptException(String message) {
		super(message);
	}

	public FailedConnectionAttemptException(String message, Throwable cause) {
		super(message, cause);
	}

	public int getKind() {
		return this.failedKind_;
	}

	public void setKind(int newKind) {
		this.failedKind_ = newKind;
	}
}
