// Stand-in for the integration bus REST API library (com.ibm.broker.rest, the maker's library): one
// operation of a REST API definition, by its name (operationId) and its one-line summary.
package com.ibm.broker.rest;

import java.util.ArrayList;
import java.util.List;

public class Operation {

	private final String name;

	private final String summary;
	private final List<Parameter> parameters = new ArrayList<Parameter>();

	public Operation(String name, String summary) {
		this.name = name;
		this.summary = summary;
	}

	public String getName() {
		return name;
	}

	public String getSummary() {
		return summary;
	}

	/** The operation's parameters (live list), in the order the definition gives them. */
	public List<Parameter> getParameters() {
		return parameters;
	}
}
