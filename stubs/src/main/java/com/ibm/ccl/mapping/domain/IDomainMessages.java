// Stand-in for the maker's mapping framework (com.ibm.ccl.mapping.domain, not available): the messages a
// mapping domain supplies to the framework, looked up by key.
package com.ibm.ccl.mapping.domain;

public interface IDomainMessages {
	/** The message for the key, or null when the domain has none. */
	String getString(String key);
}
