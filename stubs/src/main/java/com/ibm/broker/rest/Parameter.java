// Stand-in: the integration bus REST API library (com.ibm.broker.rest, the maker's library): one parameter of
// a REST API operation, by its name and where it is passed (its type).
package com.ibm.broker.rest;

public class Parameter {
	private final String name;
	private final ParameterType type;

	public Parameter(String name, ParameterType type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public ParameterType getType() {
		return type;
	}
}
