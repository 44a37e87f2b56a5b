// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): a file of a pattern's
// referenced project. Only the member the project's code calls.
package com.ibm.broker.pattern.api;

public interface PatternFile {
	/** The file's path relative to its referenced project. */
	String getRelativePath();
}
