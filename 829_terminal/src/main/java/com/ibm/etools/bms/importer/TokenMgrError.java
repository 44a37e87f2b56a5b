package com.ibm.etools.bms.importer;

/** BMS source text that cannot be split into tokens (e.g. an unclosed quote). */
public class TokenMgrError extends Error {
	private static final long serialVersionUID = 1L;

	public TokenMgrError(String message) {
		super(message);
	}
}
