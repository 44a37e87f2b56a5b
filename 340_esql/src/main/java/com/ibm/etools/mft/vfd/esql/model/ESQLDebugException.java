package com.ibm.etools.mft.vfd.esql.model;

/**
 * Raised by the ESQL debug model when a request cannot be built or run (no debug target,
 * no thread, no flow instance, no call stack frame).
 */
public class ESQLDebugException extends Exception {
	private static final long serialVersionUID = 1L;

	public ESQLDebugException(String message) {
		super(message);
	}
}
