package com.ibm.etools.webtools.pagedatamodel.databinding.exceptions;

/** Thrown when the user cancels a step of building a code-generation model. */
public class UserCancelledException extends Exception {
	private static final long serialVersionUID = 1L;

	public UserCancelledException() {
		super();
	}
}
