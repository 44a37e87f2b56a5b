// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): a pattern as its
// packaging (export as a pattern plug-in) sees it, with its packaging log. Only the members the
// project's code calls.
package com.ibm.broker.pattern.api;

public interface PackagePattern {

	/** Adds an information line to the packaging log. */
	void logInformation(String message);

	/** Adds an error to the packaging log; packaging goes on. */
	void logError(String message);
}
