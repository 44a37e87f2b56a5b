// Stand-in: the JFace Assert of older Eclipse releases (org.eclipse.jface.util.Assert; outside code, gone from the JFace served). Only the members callers use.
package org.eclipse.jface.util;

public final class Assert {

	private Assert() {
	}

	/** Fails with an IllegalArgumentException when the expression is false. */
	public static boolean isTrue(boolean expression) {
		if (!expression)
			throw new IllegalArgumentException("assertion failed"); //$NON-NLS-1$
		return expression;
	}
}
