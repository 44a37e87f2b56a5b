package com.ibm.etools.unix.shdt.basheditor;

/**
 * Hook for reporting internal errors.
 *
 */
public class InternalError {
	/**
	 * Placeholder, currently does nothing
	 * @param message
	 */
	public static void callHome(String message) {
	}
}
