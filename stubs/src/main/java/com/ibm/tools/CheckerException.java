/*
 * Stand-in for com.ibm.tools.CheckerException, the maker's document checker framework: a check
 * that could not run, wrapping its cause.
 */
package com.ibm.tools;

public class CheckerException extends Exception {

	private static final long serialVersionUID = 1L;

	public CheckerException(Exception cause) {
		super(cause.getMessage(), cause);
	}
}
