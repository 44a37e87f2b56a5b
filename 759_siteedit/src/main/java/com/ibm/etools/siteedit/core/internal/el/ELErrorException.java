package com.ibm.etools.siteedit.core.internal.el;

/**
 * Failure while evaluating an expression.
 */
public class ELErrorException extends Exception {

	private static final long serialVersionUID = 1L;

	public ELErrorException(String msg) {
		super(msg);
	}
}
