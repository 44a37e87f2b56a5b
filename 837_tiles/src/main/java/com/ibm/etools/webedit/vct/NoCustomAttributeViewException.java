package com.ibm.etools.webedit.vct;

/** Thrown by a visualizer that has no attribute view of its own for its tag. */
public class NoCustomAttributeViewException extends Exception {
	private static final long serialVersionUID = 1L;

	public NoCustomAttributeViewException() {
		super();
	}

	public NoCustomAttributeViewException(String message) {
		super(message);
	}
}
