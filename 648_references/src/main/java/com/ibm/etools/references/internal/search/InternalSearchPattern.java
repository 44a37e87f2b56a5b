package com.ibm.etools.references.internal.search;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.ReferenceDatabase;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchRequestor;
import com.ibm.etools.references.search.SearchScope;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * What a search pattern does for the search engine: find its matches in the index, within a scope
 * or among given ids, and ask the search participants.
 * 
 * Match rules: {@link #EXACT_MATCH}, {@link #PREFIX_MATCH}, {@link #PATTERN_MATCH} (wildcards).
 */
public abstract class InternalSearchPattern {

	public static final int EXACT_MATCH = 0;

	public static final int PREFIX_MATCH = 1;

	public static final int PATTERN_MATCH = 2;

	/**
	 * A pattern on one index of the database, for the elements of one type.
	 */
	public static SearchPattern createPattern(String pattern, IndexConstants index, IReferenceElement.ElementType limitTo,
			int matchRule) {
		return new BasicPattern(pattern, index, limitTo, matchRule);
	}

	/**
	 * @return <code>true</code> when the pattern can use the scope itself to narrow its index search
	 */
	public boolean isScopeAware(SearchScope scope) {
		return false;
	}

	/**
	 * Finds the matches inside the scope; only called when the pattern is scope aware.
	 */
	public abstract void findIndexMatches(ReferenceDatabase database, SearchScope scope,
			SearchRequestor<? extends IReferenceElement> requestor, IProgressMonitor progressMonitor);

	/**
	 * Finds the matches among the given sorted ids, or among all elements when
	 * <code>scopeIds</code> is <code>null</code>.
	 */
	protected abstract void findIndexMatches(ReferenceDatabase database, int[] scopeIds,
			SearchRequestor<? extends IReferenceElement> requestor, IProgressMonitor progressMonitor)
			throws ReferenceException;

	/**
	 * Asks the search participants for the value type of the pattern.
	 */
	protected abstract <R extends IReferenceElement, SR extends SearchRequestor<R>> void findMatchesForParticipants(
			ReferenceDatabase database, String searchTypeValue, SearchScope scope, SR requestor,
			IProgressMonitor progressMonitor) throws ReferenceException;

	/**
	 * @return the link type the pattern looks for, or <code>null</code> when it is not limited to one
	 */
	public abstract String getSearchTypeValue();

	/**
	 * @return a description of the pattern indented by the level
	 */
	public abstract String toString(int indent);

	protected String getIndent(int indent) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < indent; i++) {
			b.append('\t');
		}
		return b.toString();
	}
}
