package com.ibm.etools.webedit.imagetool.internal.tools;

/**
 * Checks of the image tool's preconditions (written: in no part; the member ImageTool and the
 * filter ops call).
 */
public final class DebugTool {
	private DebugTool() {
	}

	/** Throws an AssertionError when the condition does not hold. */
	public static void assertError(boolean condition) {
		if (!condition)
			throw new AssertionError("image tool precondition failed"); //$NON-NLS-1$
	}
}
