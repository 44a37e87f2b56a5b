/*
 * Checked exception thrown when a command cannot be launched; each constructor passes its message
 * and cause straight to Exception.
 */
package com.ibm.etools.mft.eou.operations;

public final class EouCommandExecuteException extends Exception {
	
	public EouCommandExecuteException() {
		super();
	}

	public EouCommandExecuteException(
		String message) {
		super(message);
	}

	public EouCommandExecuteException(
		String message,
		Throwable cause) {
		super(message, cause);
	}

	public EouCommandExecuteException(
		Throwable cause) {
		super(cause);
	}
}
