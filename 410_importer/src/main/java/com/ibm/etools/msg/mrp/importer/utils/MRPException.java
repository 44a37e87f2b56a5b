package com.ibm.etools.msg.mrp.importer.utils;

/**
 * A failure of the MRP import. It can carry the exception that caused it; a suppressed one has
 * already been reported, so the import ends without posting a further error.
 */
public class MRPException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private final boolean suppress;

	public MRPException() {
		this.suppress = false;
	}

	public MRPException(Exception cause) {
		super(cause);
		this.suppress = false;
	}

	public MRPException(String message, boolean suppress) {
		super(message);
		this.suppress = suppress;
	}

	/** True when the failure was reported already and no error is to be posted for it. */
	public boolean isSuppress() {
		return suppress;
	}
}
