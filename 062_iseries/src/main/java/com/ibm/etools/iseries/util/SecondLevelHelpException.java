package com.ibm.etools.iseries.util;

/**
 * A failure reported to the user with a first-level message (what went wrong) and second-level
 * help (the details: the faulty record, the mismatched ids, ...), as the events file parser
 * raises it.
 */
public class SecondLevelHelpException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String secondLevelHelp;

	public SecondLevelHelpException(String message, String secondLevelHelp) {
		this(message, secondLevelHelp, null);
	}

	public SecondLevelHelpException(String message, String secondLevelHelp, Throwable cause) {
		super(message, cause);
		this.secondLevelHelp = secondLevelHelp == null ? "" : secondLevelHelp; //$NON-NLS-1$
	}

	/** The details shown below the message. */
	public String getSecondLevelHelp() {
		return secondLevelHelp;
	}
}
