// Stand-in for the maker's pattern framework (com.ibm.xtools.patterns.framework), the maker's library:
// which pattern of which library, at which version.
package com.ibm.xtools.patterns.framework;

public class PatternIdentity {
	private final AbstractPatternLibrary library;
	private final String id;
	private final String version;

	public PatternIdentity(AbstractPatternLibrary library, String id, String version) {
		this.library = library;
		this.id = id;
		this.version = version;
	}
}
