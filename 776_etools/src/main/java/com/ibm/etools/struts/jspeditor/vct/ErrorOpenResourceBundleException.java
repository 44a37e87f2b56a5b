package com.ibm.etools.struts.jspeditor.vct;

/**
 * A message resources (properties) file that a Struts tag names could not be opened.
 */
public class ErrorOpenResourceBundleException extends Exception {

	public ErrorOpenResourceBundleException(Throwable cause) {
		super(cause);
	}

	private static final long serialVersionUID = 1L;

	public ErrorOpenResourceBundleException(String message) {
		super(message);
	}
}
