package com.ibm.etools.references.internal.bplustree.tree;

/**
 * The tree's nodes do not agree with each other (a missing child, a wrong order, a failed update).
 */
public class TreeInconsistencyException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public TreeInconsistencyException(String message) {
		super(message);
	}

	public TreeInconsistencyException(String message, Throwable cause) {
		super(message, cause);
	}
}
