package com.ibm.etools.portal.server.tools.common.compare;

/** Ends a portal model comparison that cannot go on. */
public class CompareException extends Exception {
	private static final long serialVersionUID = 1L;

	public CompareException(String message) {
		super(message);
	}
}
