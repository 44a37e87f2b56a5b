package com.ibm.msl.mapping.util;

/** Stand-in for the mapping engine's checked exception StatusException (com.ibm.msl.mapping, not available). */
public class StatusException extends Exception {
	private static final long serialVersionUID = 1L;

	public StatusException(String message) {
		super(message);
	}
}
