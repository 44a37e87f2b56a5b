package com.ibm.etools.bms.importer;

/** A BMS source statement that does not fit the macro grammar. */
public class ParseException extends Exception {
	private static final long serialVersionUID = 1L;

	public ParseException(String message) {
		super(message);
	}
}
