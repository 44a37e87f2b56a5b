package com.ibm.etools.terminal.common.util;

/**
 * Checks an internal condition of the terminal tools and fails with the given text when it does
 * not hold.
 */
public class AssertUtil {
	private AssertUtil() {
	}

	public static void Assert(boolean condition, String message) {
		if (!condition) {
			throw new IllegalStateException(message);
		}
	}
}
