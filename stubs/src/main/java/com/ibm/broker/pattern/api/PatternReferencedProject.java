// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): a project that a
// pattern generates, named by a parameter (its reference id) or by its display name.
package com.ibm.broker.pattern.api;

public interface PatternReferencedProject {

	String getDisplayName();

	String getReferenceId();

	/** Whether the instance name and "_" go before the project's name. */
	boolean isPrefixProjectName();

	/** Whether the user keeps the project's files (generation leaves existing ones); not by default. */
	default boolean isCustomProject() {
		return false;
	}
	/** The project's files by their relative paths; none here. */
	default java.util.Map<String, PatternFile> getAllFilesIndexedOnRelativePath() {
		return java.util.Collections.emptyMap();
	}
}
