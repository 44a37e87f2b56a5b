package com.ibm.etools.rpe.util;

/**
 * Written (in no part): thrown when a script cannot be run in the design pane's browser because it is
 * busy loading the page or its overlay is already disposed; callers treat the script as not run.
 */
public class BrowserBusyException extends Exception {

	private static final long serialVersionUID = 1L;

	public BrowserBusyException() {
		super("The design pane browser is busy"); //$NON-NLS-1$
	}
}
