package com.ibm.etools.iseries.rse.util.clprompter;

/**
 * Carries the command string that the change exit failed on, so a handler can report it or retry
 * it.
 */
class ClChangeExitException extends Exception {
	public static final String Copyright = //$NON-NLS-1$
	   "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	// The command that the change exit failed on
	private String m_command;
	/**
	 * Constructor for ClChangeExitException.
	 */
	ClChangeExitException(String command) {
		m_command = command;
	}

	/**
	 * get the failed command for this exception
	 * 
	 * @return the string that the change exit failed on
	 */
	String getCommand() {
		return m_command;
	}

}
