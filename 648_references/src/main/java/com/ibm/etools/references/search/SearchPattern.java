package com.ibm.etools.references.search;

import com.ibm.etools.references.internal.search.AndPattern;
import com.ibm.etools.references.internal.search.BasicPattern;
import com.ibm.etools.references.internal.search.InternalSearchPattern;
import com.ibm.etools.references.internal.search.OrPattern;
import com.ibm.etools.references.management.IReferenceElement;

/**
 * What a search looks for, see {@link SearchEngine}. Patterns are combined with {@link #and} and
 * {@link #or}.
 * 
 * The match rule is {@link #R_EXACT_MATCH}, {@link #R_PREFIX_MATCH} or {@link #R_PATTERN_MATCH}
 * (<code>*</code> and <code>?</code> wildcards).
 */
public abstract class SearchPattern extends InternalSearchPattern {

	public static final int R_EXACT_MATCH = EXACT_MATCH;

	public static final int R_PREFIX_MATCH = PREFIX_MATCH;

	public static final int R_PATTERN_MATCH = PATTERN_MATCH;

	/**
	 * @param pattern the link type id, name or text looked for, as the search type says
	 * @param limitTo the kind of element found
	 */
	public static SearchPattern createPattern(String pattern, SearchType searchType, IReferenceElement.ElementType limitTo,
			int matchRule) {
		return new BasicPattern(pattern, searchType, limitTo, matchRule);
	}

	/**
	 * @return a pattern matching every link
	 */
	public static SearchPattern createWildcardPattern() {
		return createPattern("*", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, R_PATTERN_MATCH); //$NON-NLS-1$
	}

	public static SearchPattern createOrPattern(SearchPattern left, SearchPattern right) {
		return new OrPattern(left, right);
	}

	public static SearchPattern createAndPattern(SearchPattern left, SearchPattern right) {
		return new AndPattern(left, right);
	}

	/**
	 * @return a pattern matching what this one or the other matches
	 */
	public SearchPattern or(SearchPattern other) {
		return createOrPattern(this, other);
	}

	/**
	 * @return a pattern matching what this one and the other both match
	 */
	public SearchPattern and(SearchPattern other) {
		return createAndPattern(this, other);
	}
}
