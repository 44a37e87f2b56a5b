// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): a pattern as a
// pattern's transformation code sees it. Only the members the project's code calls.
package com.ibm.broker.pattern.api;

public interface Pattern {

	/** The referenced project whose name is the given one, or null. */
	PatternReferencedProject getReferencedProjectByName(String name);

	/** The parameter that holds the given project reference id, or null. */
	PatternParameter getParameterByReferenceId(String referenceId);

	/** The groups of the pattern's parameters, as its pattern model declares them (none here). */
	default PatternGroup[] getGroups() {
		return new PatternGroup[0];
	}
}
