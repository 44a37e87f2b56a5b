// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): a failure that a
// pattern instance transform reported, with the extension it came from and its stack trace as text.
package com.ibm.broker.pattern.api;

public class PatternException {

	private final String message;
	private final String[] stackTrace;
	private final PatternInstanceExtensionPoint extensionPoint;

	public PatternException(String message, String[] stackTrace, PatternInstanceExtensionPoint extensionPoint) {
		this.message = message;
		this.stackTrace = stackTrace == null ? new String[0] : stackTrace;
		this.extensionPoint = extensionPoint;
	}

	public String getMessage() {
		return message;
	}

	/** The frames of the transform's stack trace, one line each. */
	public String[] getStackTrace() {
		return stackTrace;
	}

	/** The extension that failed; null for a PHP script run without one. */
	public PatternInstanceExtensionPoint getExtensionPoint() {
		return extensionPoint;
	}
}
