package com.ibm.etools.mft.debug.internal.model;

/** A failure inside the flow debug model (a missing engine, thread or flow instance). */
public class MBDebugException extends Exception {
	private static final long serialVersionUID = 1L;

	public MBDebugException(String message) {
		super(message);
	}
}
