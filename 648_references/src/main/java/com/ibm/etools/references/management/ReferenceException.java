package com.ibm.etools.references.management;

/**
 * A failure of the links indexer or of a reference operation, described by its status.
 */
public class ReferenceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final IReferenceStatus status;

	public ReferenceException(IReferenceStatus status) {
		super(status == null ? null : status.getMessage(), status == null ? null : status.getException());
		this.status = status;
	}

	/**
	 * @return the status telling what failed
	 */
	public IReferenceStatus getStatus() {
		return status;
	}
}
