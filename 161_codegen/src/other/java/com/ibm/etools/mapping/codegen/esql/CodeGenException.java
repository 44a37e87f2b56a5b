/*
 * Checked exception for code-generation failures, created either empty or with a message string.
 */
package com.ibm.etools.mapping.codegen.esql;

public class CodeGenException extends Exception {

	/**
	 * Serialization ID
	 */
	private static final long serialVersionUID = -4657748090716020224L;

	public CodeGenException() {
		super();
	}

	public CodeGenException(String message) {
		super(message);
	}
}
