package com.ibm.etools.team.sclm.bwb;

/** The user cancelled an SCLM operation. */
public class SCLMCancelException extends Exception {

	private static final long serialVersionUID = 1L;

	public SCLMCancelException() {
		super();
	}

	public SCLMCancelException(String message) {
		super(message);
	}
}
