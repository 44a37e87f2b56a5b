package com.ibm.etools.references.search;

import com.ibm.etools.references.management.IReferenceElement;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collects the matches of a search, each once, in the order they were found.
 */
public class DefaultSearchRequestor<T extends IReferenceElement> extends SearchRequestor<T> {

	private final Set<T> matches = new LinkedHashSet<T>();

	@Override
	public void acceptSearchMatch(T match) {
		synchronized (matches) {
			matches.add(match);
		}
	}

	/**
	 * @return the matches found so far; the set is live
	 */
	public Set<T> getMatches() {
		return matches;
	}
}
