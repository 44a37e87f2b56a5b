// Stand-in: the integration bus REST API library (com.ibm.broker.rest, the maker's library): one parameter of
// a REST API operation, by its name, where it is passed (its type) and its description.
package com.ibm.broker.rest;

public class Parameter {
	private final String name;
	private final ParameterType type;
	private final String description;

	public Parameter(String name, ParameterType type) {
		this(name, type, null);
	}

	public Parameter(String name, ParameterType type, String description) {
		this.name = name;
		this.type = type;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public ParameterType getType() {
		return type;
	}

	/** The parameter's description as the definition gives it; null when it gives none. */
	public String getDescription() {
		return description;
	}
}
