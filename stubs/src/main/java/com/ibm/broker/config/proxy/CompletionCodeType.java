// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): the outcome of a request.
package com.ibm.broker.config.proxy;

public class CompletionCodeType {

	public static final CompletionCodeType pending = new CompletionCodeType("pending"); //$NON-NLS-1$
	public static final CompletionCodeType submitted = new CompletionCodeType("submitted"); //$NON-NLS-1$
	public static final CompletionCodeType success = new CompletionCodeType("success"); //$NON-NLS-1$
	public static final CompletionCodeType partiallysucceeded = new CompletionCodeType("partiallysucceeded"); //$NON-NLS-1$
	public static final CompletionCodeType failure = new CompletionCodeType("failure"); //$NON-NLS-1$
	public static final CompletionCodeType cancelled = new CompletionCodeType("cancelled"); //$NON-NLS-1$
	public static final CompletionCodeType unknown = new CompletionCodeType("unknown"); //$NON-NLS-1$
	public static final CompletionCodeType timedOut = new CompletionCodeType("timedOut"); //$NON-NLS-1$

	// Codes in their numeric order: intValue() is the index, getCompletionCodeType(int) reads it back.
	private static final CompletionCodeType[] CODES = { pending, submitted, success, partiallysucceeded, failure,
			cancelled, unknown, timedOut };

	public static CompletionCodeType getCompletionCodeType(int value) {
		return value >= 0 && value < CODES.length ? CODES[value] : unknown;
	}

	public int intValue() {
		for (int i = 0; i < CODES.length; i++) {
			if (CODES[i] == this) {
				return i;
			}
		}
		return -1;
	}

	private final String name;

	protected CompletionCodeType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
