// Stand-in for the maker's old web tooling publishing API (com.ibm.iwt.publish.api), which no registry
// serves: a publishing failure with its kind (a number the callers choose).
package com.ibm.iwt.publish.api;

public class PublishException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int type;

	/** A failure with no message, of kind 0. */
	public PublishException() {
		this(null, 0);
	}

	public PublishException(String message) {
		this(message, 0);
	}

	public PublishException(String message, int type) {
		super(message);
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/** The kind of the failure (same as getType). */
	public int getExceptionType() {
		return type;
	}
}
