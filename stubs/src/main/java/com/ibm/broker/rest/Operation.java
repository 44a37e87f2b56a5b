// Stand-in for the integration bus REST API library (com.ibm.broker.rest, the maker's library): one
// operation of a REST API definition, by its name (operationId) and its one-line summary.
package com.ibm.broker.rest;

public class Operation {

	private final String name;

	private final String summary;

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
}
