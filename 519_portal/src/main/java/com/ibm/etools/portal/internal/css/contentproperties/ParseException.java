package com.ibm.etools.portal.internal.css.contentproperties;

/** Thrown when the CSS JSP guesser cannot read its input. */
public class ParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParseException(String message) {
		super(message);
	}
}
