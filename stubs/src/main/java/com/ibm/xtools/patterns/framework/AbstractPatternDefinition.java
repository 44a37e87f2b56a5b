// Stand-in for the maker's pattern framework (com.ibm.xtools.patterns.framework), the maker's library:
// a pattern, known by its identity.
package com.ibm.xtools.patterns.framework;

public abstract class AbstractPatternDefinition {
	private final PatternIdentity identity;

	protected AbstractPatternDefinition(PatternIdentity identity) {
		this.identity = identity;
	}

	public PatternIdentity getIdentity() {
		return identity;
	}
}
