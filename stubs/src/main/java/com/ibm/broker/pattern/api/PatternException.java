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

	/** The failure of an extension (or of the instance's own code, extension null). */
	public PatternException(PatternInstance instance, Pattern pattern, PatternInstanceExtensionPoint extensionPoint, Throwable cause) {
		this(cause.getMessage() != null ? cause.getMessage() : cause.toString(), stackTraceOf(cause), extensionPoint);
	}

	private static String[] stackTraceOf(Throwable cause) {
		StackTraceElement[] elements = cause.getStackTrace();
		String[] lines = new String[elements.length];
		for (int i = 0; i < elements.length; i++) {
			lines[i] = elements[i].toString();
		}
		return lines;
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
