/*
 * Checked exception that can carry a wrapped exception, held in its own field and set through the
 * constructors or the public setter.
 */
package com.ibm.etools.sdo.ui.provisional.datahandlers;

public class MediatorException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * This is kept apart from the standard cause, which none of these constructors sets.
	 */
	private Exception originalException;

	public MediatorException() {
		super();
	}

	public MediatorException(String s) {
		super(s);
	}

	public MediatorException(String errorMessage, Exception originalException) {
		this(errorMessage);
		setOriginalException(originalException);
	}

	public MediatorException(Exception originalException) {
		// A null argument yields an empty message instead of a null dereference.
		this(originalException != null ? originalException.getMessage() : ""); //$NON-NLS-1$
		setOriginalException(originalException);
	}

	public Exception getOriginalException() {
		return originalException;
	}

	public void setOriginalException(Exception originalException) {
		this.originalException = originalException;
	}

}
