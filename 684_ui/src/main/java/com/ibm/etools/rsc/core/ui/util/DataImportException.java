package com.ibm.etools.rsc.core.ui.util;

/**
 * A failure of an import into a workspace folder (ImportToFolderHelper and its operations): the message says
 * what could not be imported or why; a cancelled prompt throws it without one.
 */
public class DataImportException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataImportException() {
		super();
	}

	public DataImportException(String message) {
		super(message);
	}
}
