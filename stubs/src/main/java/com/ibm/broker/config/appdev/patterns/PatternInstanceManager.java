// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the pattern instance being generated, as the pattern's Java and PHP code sees it (the
// pattern support implements it for each runtime; MemoryPatternInstanceManager keeps one in memory).
package com.ibm.broker.config.appdev.patterns;

import com.ibm.broker.config.appdev.MessageFlow;

public interface PatternInstanceManager {

	/** The name of the pattern instance (the name of its pattern instance project). */
	String getPatternInstanceName();

	/** The value of a pattern parameter; an unset parameter is empty. */
	String getParameterValue(String parameterId);

	/** The message flow in the given file of the given project, or null. */
	MessageFlow getMessageFlow(String projectName, String fileName);

	/** Removes the flow from the pattern instance. */
	void removeMessageFlow(MessageFlow flow);

	/** Records a project that the pattern instance generated; an empty name is refused. */
	void addProjectToPatternInstance(String projectName) throws IllegalArgumentException;
}
