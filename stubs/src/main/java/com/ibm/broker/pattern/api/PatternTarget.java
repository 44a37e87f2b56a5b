// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): the place in a pattern's
// file that a parameter's value is written to. Only the member the project's code calls.
package com.ibm.broker.pattern.api;

public interface PatternTarget {
	/** The pattern file the target is in. */
	PatternFile getFile();
}
