// Stand-in for the maker's pattern framework (com.ibm.xtools.patterns.framework), the maker's library:
// the id of a pattern's parameter.
package com.ibm.xtools.patterns.framework;

public class PatternParameterIdentity {
	private final String id;

	public PatternParameterIdentity(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
