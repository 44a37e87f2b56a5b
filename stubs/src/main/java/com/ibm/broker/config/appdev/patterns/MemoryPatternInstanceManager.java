// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the pattern instance being generated, with the values of the pattern's parameters and
// the message flows of the instance's projects, kept in memory ("<project>/<flow file>").
// The API's PatternInstanceManager is an interface (the pattern support implements it for its
// runtimes); this in-memory one is what the pattern code's tests hand to it.
package com.ibm.broker.config.appdev.patterns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ibm.broker.config.appdev.MessageFlow;

public class MemoryPatternInstanceManager implements PatternInstanceManager {

	private final Map<String, String> parameters;
	private final Map<String, MessageFlow> flows;

	private String patternInstanceName;

	private final List<String> projects = new ArrayList<String>();

	public MemoryPatternInstanceManager(Map<String, String> parameters, Map<String, MessageFlow> flows) {
		this.parameters = new HashMap<String, String>(parameters);
		this.flows = flows;
	}

	/** An instance of the given name (the name of its pattern instance project). */
	public MemoryPatternInstanceManager(String patternInstanceName, Map<String, String> parameters, Map<String, MessageFlow> flows) {
		this(parameters, flows);
		this.patternInstanceName = patternInstanceName;
	}

	public String getPatternInstanceName() {
		return patternInstanceName;
	}

	/** The value of a pattern parameter; an unset parameter is empty. */
	public String getParameterValue(String parameterId) {
		String value = parameters.get(parameterId);
		return value == null ? "" : value;
	}

	/** The message flow in the given file of the given project, or null. */
	public MessageFlow getMessageFlow(String projectName, String fileName) {
		return flows.get(projectName + "/" + fileName);
	}

	/** Removes the flow from the pattern instance. */
	public void removeMessageFlow(MessageFlow flow) {
		flows.values().remove(flow);
	}

	public void addProjectToPatternInstance(String projectName) throws IllegalArgumentException {
		if (projectName == null || projectName.length() == 0) {
			throw new IllegalArgumentException("no project name"); //$NON-NLS-1$
		}
		projects.add(projectName);
	}
}
