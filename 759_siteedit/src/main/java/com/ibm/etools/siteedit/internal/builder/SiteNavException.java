/*
 * A checked exception for site navigation failures, with an optional message.
 */
package com.ibm.etools.siteedit.internal.builder;

public class SiteNavException extends Exception {
	private static final long serialVersionUID = 1L;

	public SiteNavException() {
		super();
	}

	public SiteNavException(String message) {
		super(message);
	}
}
