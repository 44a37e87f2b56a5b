package com.ibm.etools.mft.navigator.workingsets;

/**
 * A broker working set name was refused (empty, surrounded by white space, already used, or not found).
 */
public class InvalidWSNameException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidWSNameException(String message) {
		super(message);
	}
}
