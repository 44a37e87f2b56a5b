// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): a group of a
// pattern's parameters (a section of its configuration).
package com.ibm.broker.pattern.api;

public interface PatternGroup {

	PatternParameter[] getParameters();

	/** The group's title as the pattern's users see it; none here. */
	default String getDisplayName() {
		return null;
	}
}
