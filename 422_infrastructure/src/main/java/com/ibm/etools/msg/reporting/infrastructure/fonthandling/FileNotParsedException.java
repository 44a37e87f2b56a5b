/*
 * Checked exception that carries an optional message and nothing else.
 */
package com.ibm.etools.msg.reporting.infrastructure.fonthandling;

public class FileNotParsedException extends Exception {
	private static final long serialVersionUID = -3969277127410871529L;

	public FileNotParsedException() {
		super();
	}
	
	public FileNotParsedException (String message) {
		super(message);
	}
}
