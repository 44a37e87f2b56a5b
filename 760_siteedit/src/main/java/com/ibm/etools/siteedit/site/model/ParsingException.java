package com.ibm.etools.siteedit.site.model;

/** A site or style file that cannot be read or does not hold what is asked of it. */
public class ParsingException extends Exception {
	private static final long serialVersionUID = 1L;

	public ParsingException(String message) {
		super(message);
	}
}
