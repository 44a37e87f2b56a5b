/*
 * Looks up link ids in the reference index for one pattern string, using an index key kind, an
 * element type limit and a match rule, and can hand the same search to registered search
 * participants. findIndexMatches builds one or more LinkKeys and doFind reads ids for each key
 * according to the match rule. sendIdsToRequestor then reports those ids, filtered by an array of
 * scope ids when one is given. All fields are final and set in the constructors, and equality and
 * hashing use all five of them.
 */
package com.ibm.etools.references.internal.search;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.friend.StringMatcher;
import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.IndexManager;
import com.ibm.etools.references.internal.index.ReferenceDatabase;
import com.ibm.etools.references.internal.index.keys.LinkKey;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.internal.services.SearchParticipantService;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchRequestor;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.services.providers.ISearchParticipant;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Search Pattern for finding the string in the index according to the provided pattern, match rule, and search type.
 */
public class BasicPattern extends SearchPattern {

	/**
	 * Text searched for; under match rule 2 it is a wildcard expression for StringMatcher, and "*"
	 * alone accepts every entry read for the key.
	 */
	private final String pattern;
	private final IReferenceElement.ElementType limitTo;
	/**
	 * Null when the pattern is built from IndexConstants directly; participant searches then run
	 * only for BY_SOURCEPATH.
	 */
	private final SearchType searchType;
	private final IndexConstants indexConstants;
	/**
	 * Must be 0, 1 or 2 as handled in doFind; any other value fails an assertion there.
	 */
	private final int matchRule;

	// Advanced patterns, namely ORs and ANDs will perform multiple searches.  This signature
	// of the ctor will allow those patterns to forgo the conversions being performed.
	public BasicPattern(String pattern, IndexConstants constants, IReferenceElement.ElementType limitTo, int matchRule) {
		this.searchType = null;
		this.pattern = pattern;
		this.indexConstants = constants;
		this.limitTo = limitTo;
		this.matchRule =matchRule;
	}
	
	public BasicPattern(String pattern, SearchType searchType, IReferenceElement.ElementType limitTo, int matchRule) {
		this.searchType = searchType;
		this.pattern = pattern;
		// The index key kind is derived from the search type and the element type limit.
		this.indexConstants = IndexManager.convertSearchTypeInIndex(searchType, limitTo);
		this.limitTo = limitTo;
		this.matchRule = matchRule;
	}
	
	public String getPattern() {
		return this.pattern;
	}
	
	/**
	 * Always false.
	 */
	boolean isCaseSensitive() {
		return false;
	}
	
	IReferenceElement.ElementType getLimitTo() {
		return this.limitTo;
	}

	IndexConstants getIndexConstants() {
		return this.indexConstants;
	}
	
	@Override
	public boolean isScopeAware(SearchScope scope) {
		// Only link-type index searches with a non-null scope count as scope-aware; AndPattern
		// uses this to choose which side to run first.
		if (this.indexConstants == IndexConstants.BY_LINKTYPE && scope != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public void findIndexMatches(
			ReferenceDatabase database,
			SearchScope scope,
			SearchRequestor<? extends IReferenceElement> req,
			IProgressMonitor progressMonitor) {
		
		// The scope is folded into the keys here, so doFind gets null scope ids and every id found
		// for each key is reported; each key gets one unit of progress.
		final Collection<LinkKey> keys = IndexManager.createScopedKey(scope, this.indexConstants, this.limitTo, this.pattern);
		final SubMonitor sub = SubMonitor.convert(progressMonitor, keys.size());
		for (LinkKey linkKey : keys) {
			doFind(database, null, req, linkKey, sub.newChild(1));
		}
	}

	@Override
	protected void findIndexMatches(
			ReferenceDatabase database,
			int[] scopeIds,
			SearchRequestor<? extends IReferenceElement> requestor,
			IProgressMonitor progressMonitor)
			throws ReferenceException {
		// These keys carry no scope; filtering against scopeIds happens inside doFind.
		final Collection<LinkKey> keys = database.createKey(this.indexConstants, this.limitTo, this.pattern);
		final SubMonitor sub = SubMonitor.convert(progressMonitor, keys.size());
		for (LinkKey linkKey : keys) {
			doFind(database, scopeIds, requestor, linkKey, sub.newChild(1));
		}
	}

	/**
	 * Reports ids, filtered by scopeIds when that is non-null. A null scope passes every id, while
	 * an empty scopeIds or ids array reports nothing. A single scope id is binary-searched in ids,
	 * and a single id is binary-searched in scopeIds, so the array being searched must be sorted.
	 * Example: scopeIds {7} and ids {2,7,9} finds 7 at index 1 and reports 7, while scopeIds {4}
	 * reports nothing. When both arrays hold more than one id they are intersected with SortUtil.
	 */
	protected void sendIdsToRequestor(
			int[] scopeIds,
			int[] ids,
			InternalSearchRequestor<? extends IReferenceElement> requestor,
			IProgressMonitor monitor) {
		
		final SubMonitor sub = SubMonitor.convert(monitor);
		if (scopeIds == null) {
			sub.setWorkRemaining(ids.length);
			for (int i = 0; i < ids.length; i++) {
				requestor.acceptSearchMatch(ids[i]);
			}
		} else if (scopeIds.length != 0 && ids.length != 0) {
			if (scopeIds.length == 1) {
				final int id = scopeIds[0];
				final int location = Arrays.binarySearch(ids, id);
				if (location >= 0) {
					requestor.acceptSearchMatch(id);
				}
				sub.worked(1);
			} else {
				if (ids.length == 1) {
					final int location = Arrays.binarySearch(scopeIds, ids[0]);
					if (location >= 0) {
						requestor.acceptSearchMatch(ids[0]);
					}
					sub.worked(1);
				} else {
					final int[] matches = SortUtil.intersection(ids, scopeIds);
					for (int id : matches) {
						requestor.acceptSearchMatch(id);
						sub.worked(1);
					}
				}
			}
		}
	}
	
	private void doFind(
			ReferenceDatabase database,
			int[] scopeIds,
			InternalSearchRequestor<? extends IReferenceElement> requestor,
			LinkKey key,
			IProgressMonitor progressMonitor) {
		
		final SubMonitor sub = SubMonitor.convert(progressMonitor, 3);
		sub.subTask(Messages.search_locating_matches);
		
		// match rules: 0 = exact, 1 = prefix, 2 = pattern
		if (this.matchRule == 0) {
			// An exact match reads the id range from the key up to its maximum-value key.
			if (key != null) {
				final LinkKey max = key.getMaximumValueKey();
				final int[] ids = database.search(key, max);
				// Ids from a scoped key that covers more than one file are sorted once here, so
				// the binary searches in sendIdsToRequestor see ordered data.
				if (key.isScope() && !key.isScopeSingleFile(max)) {
					//sort it out here so it happens one time
					Arrays.sort(ids);
				}
				sendIdsToRequestor(scopeIds, ids, requestor, sub);
			}
		} else if (this.matchRule == 1) {
			if (key != null) {
				// A prefix match reads the range up to the maximum prefix key and always sorts the
				// ids before filtering.
				final int[] ids = database.search(key, key.getMaximumPrefixKey());
				Arrays.sort(ids);
				sendIdsToRequestor(scopeIds, ids, requestor, sub);
			}
		} else if (this.matchRule == 2) {
			if (key != null) {
				// A pattern match reads whole entries, passing scopeIds to the database, and each
				// entry's value bytes decode to the link id.
				final List<Map.Entry<LinkKey, byte[]>> entries = database.entries(key, scopeIds);
				sub.setWorkRemaining(entries.size());
				
				// A lone "*" accepts every entry, so ids are taken without running the matcher.
				if ("*".equals(this.pattern)) { //$NON-NLS-1$
					for (int i = 0; i < entries.size(); i++) {
						final Map.Entry<LinkKey, byte[]> pair = entries.get(i);
						requestor.acceptSearchMatch(ByteUtils.bytesToInt(pair.getValue()));
						sub.worked(1);
					}
				} else {
					final StringMatcher matcher = new StringMatcher(this.pattern);
					for (int i = 0; i < entries.size(); i++) {
						final Map.Entry<LinkKey, byte[]> pair = entries.get(i);
						final LinkKey k = pair.getKey();
						// The wildcard is tested against the key's matchable value, while the
						// reported id comes from the entry value.
						final String keyValue = k.getMatchableValue().toString();
						final int linkId = ByteUtils.bytesToInt(pair.getValue());
						if (matcher.match(keyValue)) {
							requestor.acceptSearchMatch(linkId);
						}
						sub.worked(1);
					}
				}
			}
		} else {
			// Assert.isTrue with false throws, so an unknown rule stops the search.
			Assert.isTrue(false, "Unsupported Match Rule"); //$NON-NLS-1$
		}
		progressMonitor.done();
	}

	@Override
	protected <R extends IReferenceElement, SR extends SearchRequestor<R>> void findMatchesForParticipants(
			ReferenceDatabase database,
			String searchTypeValue,
			SearchScope scope,
			SR requestor,
			IProgressMonitor progressMonitor) throws ReferenceException {
				
		// For patterns without a search type, only source-path patterns reach participants. The
		// pattern string becomes a path scope, which is intersected with the caller's scope, and
		// every type is matched with "*" under rule 2. Other index kinds without a search type
		// report nothing.
		if (this.searchType == null) {
			if (this.indexConstants == IndexConstants.BY_SOURCEPATH) {
				final SearchScope patternScope = SearchEngine.createSearchScope(new Path(this.pattern));
				final AndScope adaptedSearchScope = new AndScope(scope, patternScope);
				final SearchType adaptedSearchType = SearchType.BY_TYPE;
				final String adaptedSearchPattern = "*"; //$NON-NLS-1$
				final int adaptedMatchRule = 2;
				doParticipantSearch(searchTypeValue, requestor, progressMonitor, adaptedSearchScope, adaptedSearchType,
						adaptedSearchPattern, adaptedMatchRule);
			}
		} else {
			// Patterns built with a search type pass their own pattern, type and rule unchanged.
			doParticipantSearch(searchTypeValue, requestor, progressMonitor, scope, this.searchType, this.pattern, this.matchRule);
		}
	}

	@Deprecated
	protected <RE extends IReferenceElement, ISR extends SearchRequestor<RE>> void doParticipantSearch(
			String searchTypeValue, ISR requestor, IProgressMonitor progressMonitor,
			SearchScope adaptedSearchScope, SearchType adaptedSearchType,
			String adaptedSearchPattern, int adaptedMatchRule) {
		// Participants are looked up by search type value; each gets one progress unit, and all
		// report to the same requestor with this pattern's limitTo.
		final List<ISearchParticipant> applicableSearchParticipants = SearchParticipantService.getInstance().getSearchParticipants(searchTypeValue);
		final SubMonitor monitor = SubMonitor.convert(progressMonitor, applicableSearchParticipants.size());
		for (Iterator<ISearchParticipant> iterator = applicableSearchParticipants.iterator(); iterator.hasNext();) {
			final ISearchParticipant participant = iterator.next();
			participant.search(adaptedSearchPattern, adaptedSearchType, this.limitTo, adaptedMatchRule, adaptedSearchScope,
					requestor, monitor.newChild(1));
		}
	}
	
	@Override
	public String toString() {
		return toString(0);
	}
	
	@Override
	public String toString(int indent) {
		// A null searchType or indexConstants prints as "null".
		return getIndent(indent) + "Pattern: " + this.pattern + ", searchType: " + (this.searchType == null ? "null" : this.searchType.name()) + ", indexConstants: " + (this.indexConstants == null ? "null" : this.indexConstants.name()) + ", limitTo: " + this.limitTo.name() + ", matchRule: " + this.matchRule;
	}

	public SearchType getSearchType() {
		return this.searchType;
	}

	@Override
	public String getSearchTypeValue() {
		// Only a type search yields a value, which is the pattern string itself; every other
		// search type, and a null one, gives null.
		if (SearchType.BY_TYPE == this.searchType) {
			return getPattern();
		} else if (SearchType.BY_LINKNAME == this.searchType) {
			// A link name search certainly can't be targeted to a specific
			// type unless, perhaps, that type provides that info.
			return null;
		} else if (SearchType.BY_LINKTEXT == this.searchType) {
			// A search that is scoped to the link text - can't be specific since
			// it isn't related to what types are returned.
			return null;
		}
		return null;
	}

	@Override
	public int hashCode() {
		// Uses the same five fields that equals compares, so equal patterns hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.indexConstants == null) ? 0 : this.indexConstants.hashCode());
		result = prime * result + ((this.limitTo == null) ? 0 : this.limitTo.hashCode());
		result = prime * result + this.matchRule;
		result = prime * result + ((this.pattern == null) ? 0 : this.pattern.hashCode());
		result = prime * result + ((this.searchType == null) ? 0 : this.searchType.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final BasicPattern other = (BasicPattern) obj;
		// Each field comparison treats two nulls as equal.
		if (this.indexConstants == null) {
			if (other.indexConstants != null) {
				return false;
			}
		} else if (!this.indexConstants.equals(other.indexConstants)) {
			return false;
		}
		if (this.limitTo == null) {
			if (other.limitTo != null) {
				return false;
			}
		} else if (!this.limitTo.equals(other.limitTo)) {
			return false;
		}
		if (this.matchRule != other.matchRule) {
			return false;
		}
		if (this.pattern == null) {
			if (other.pattern != null) {
				return false;
			}
		} else if (!this.pattern.equals(other.pattern)) {
			return false;
		}
		if (this.searchType == null) {
			if (other.searchType != null) {
				return false;
			}
		} else if (!this.searchType.equals(other.searchType)) {
			return false;
		}
		return true;
	}
}
