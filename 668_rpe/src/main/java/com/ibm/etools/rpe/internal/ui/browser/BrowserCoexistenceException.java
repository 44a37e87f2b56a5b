package com.ibm.etools.rpe.internal.ui.browser;

/**
 * Exception indicating a browser coexistence problem.
 */
public class BrowserCoexistenceException extends Exception {
	private static final long serialVersionUID = 5975198468988353361L;
	
	// -- Properties
	private int targetBrowserType;
	
	// -- Constructor
	public BrowserCoexistenceException(int targetBrowserType) {
		// Carries the browser type the user could switch to, as an int code.
		this.targetBrowserType = targetBrowserType;
	}
	
	/**
	 * @return the target browser type
	 */
	public int getTargetBrowserType() {
		return targetBrowserType;
	}
}
