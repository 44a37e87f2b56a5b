package com.ibm.etools.iseries.util;

/**
 * Stops with an error when code reaches a state it must never reach.
 */
public final class Assert {

	private Assert() {
	}

	public static void fail(String message) {
		throw new IllegalStateException(message);
	}
}
