package com.ibm.etools.wcg.gen.j2ee;

/**
 * Raised when the batch job artifacts of an xJCL file cannot be read or generated.
 */
public class BatchGenException extends Exception {

	private static final long serialVersionUID = 1L;

	public BatchGenException(String message) {
		super(message);
	}

	public BatchGenException(String message, Throwable cause) {
		super(message, cause);
	}
}
