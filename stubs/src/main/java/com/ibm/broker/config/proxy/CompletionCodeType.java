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

	private final String name;

	protected CompletionCodeType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
