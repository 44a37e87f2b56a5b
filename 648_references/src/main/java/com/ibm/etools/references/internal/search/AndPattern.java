/*
 * Combines two search patterns so that only results matched by both are reported. For index
 * searches it runs one pattern first and collects its ids with IdCollector. It then either uses
 * those ids as the scope of the second pattern, or runs the second pattern too and intersects the
 * two id arrays. For participant searches it collects the left pattern's elements in a
 * DefaultSearchRequestor and filters the right pattern's matches through AndSearchRequestor. Each
 * search method gives its monitor a fixed budget and calls done() in a finally block when a
 * monitor was passed.
 */
package com.ibm.etools.references.internal.search;

import com.ibm.etools.references.internal.bplustree.db.IntArray;
import com.ibm.etools.references.internal.index.ReferenceDatabase;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchRequestor;
import com.ibm.etools.references.search.SearchScope;

import java.util.Arrays;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

public class AndPattern extends ICompoundPattern {
	
	/**
	 * Forwards a match to parent only when req has already collected it, so wrapping the second
	 * search limits its output to elements the first search also found.
	 */
	static class AndSearchRequestor<T extends IReferenceElement> extends SearchRequestor<T> {
		private final DefaultSearchRequestor<T> req;
		private final SearchRequestor<T> parent;
		<DSR extends DefaultSearchRequestor<T>, SR extends SearchRequestor<T>> AndSearchRequestor(DSR req, SR parent) {
			this.req = req;
			this.parent = parent;
		}
		@Override
		public void acceptSearchMatch(T match) {
			if (this.req.getMatches().contains(match)) {
				this.parent.acceptSearchMatch(match);
			}
		}
	}
	
	/**
	 * Gathers only integer ids, in the order they arrive, and drops element-level matches; it
	 * captures one side's results as an id array for the next step.
	 */
	static class IdCollector<T extends IReferenceElement> extends SearchRequestor<T> {
		public IdCollector() {
		}

		private final IntArray ids = new IntArray();
		
		@Override
		public void acceptSearchMatch(IReferenceElement match) {
		}
		
		@Override
		public void acceptSearchMatch(int id) {
			this.ids.add(id);
		}
		
		public int[] getIds() {
			return this.ids.toArray();
		}
	}

	public AndPattern(SearchPattern leftPattern, SearchPattern rightPattern) {
		super(leftPattern, rightPattern);
	}
	
	/**
	 * Only uses the left and right patterns - doesn't check against itself.
	 * A AND B
	 * A == B -> A
	 * B == null -> A
	 * A == null -> B
	 * .... -> null
	 */
	@Override
	public String getSearchTypeValue() {
		final String leftValue = this.leftPattern.getSearchTypeValue();
		final String rightValue = this.rightPattern.getSearchTypeValue();
		if (leftValue != null && leftValue.equals(rightValue)) {
			return leftValue;
		} else if (leftValue != null && rightValue == null) {
			return leftValue;
		} else if (rightValue != null && leftValue == null) {
			return rightValue;
		}
		return null;
	}

	@Override
	public boolean isScopeAware(SearchScope scope) {
		// The compound counts as scope-aware as soon as either side can use the scope.
		if (this.leftPattern.isScopeAware(scope) || this.rightPattern.isScopeAware(scope)) {
			return true;
		}
		return false;
	}

	/**
	 * Perform a 2 step search.
	 * 
	 * Search for the scope aware pattern.  Whichever one isn't a scope-aware pattern will
	 * be the second one to search for.  Perform the search on this pattern first,
	 * and then use those ids as input (via scope) to the second search.
	 * If both patterns are scope aware, both are searched and the results intersected.
	 */
	@Override
	public void findIndexMatches(
			ReferenceDatabase database,
			SearchScope scope,
			SearchRequestor<? extends IReferenceElement> req,
			IProgressMonitor progressMonitor) {
		try {
			final SubMonitor sub = SubMonitor.convert(progressMonitor, 2);
			// If neither side is scope-aware, the right pattern is picked here and the left one
			// becomes the second search.
			final SearchPattern scopeAwarePattern = this.leftPattern.isScopeAware(scope) ? this.leftPattern : this.rightPattern;
			final SearchPattern otherPattern = scopeAwarePattern == this.leftPattern ? this.rightPattern : this.leftPattern;
			final IdCollector<?> col1 = new IdCollector<IReferenceElement>();
			scopeAwarePattern.findIndexMatches(database, scope, col1, sub.newChild(2));
			final int[] ids1 = col1.getIds();
			// With several scope paths the ids are sorted, because the later binary searches and
			// intersection work on ordered arrays; with one path the collected order is used as
			// is.
			if (scope.getPaths().length > 1) {
				Arrays.sort(ids1);
			}
			// An empty first result means the AND cannot match, so the second search is skipped
			// entirely.
			if (ids1.length > 0) {
				if (otherPattern.isScopeAware(scope)) {
					final IdCollector<?> col2 = new IdCollector<IReferenceElement>();
					otherPattern.findIndexMatches(database, scope, col2, sub.newChild(2));
					final int[] ids2 = col2.getIds();
					// Only ids found by both scoped searches are reported.
					final int[] matches = SortUtil.intersection(ids1, ids2);
					for (int id : matches) {
						req.acceptSearchMatch(id);
					}
				} else {
					// The first side's ids act as the scope of the other pattern, so only ids
					// among them can reach req.
					otherPattern.findIndexMatches(database, ids1, req, sub.newChild(1));
				}
			}
		} finally {
			if (progressMonitor != null) {
				progressMonitor.done();
			}
		}
	}

	/**
	 * Chains the two sides: the left pattern is restricted to scopeIds, and the ids it finds
	 * become the scope of the right pattern, whose matches go straight to the requestor.
	 */
	@Override
	protected void findIndexMatches(
			ReferenceDatabase database,
			int[] scopeIds,
			SearchRequestor<? extends IReferenceElement> requestor,
			IProgressMonitor progressMonitor) throws ReferenceException {
		try {
			final SubMonitor sub = SubMonitor.convert(progressMonitor, 2);
			final IdCollector<IReferenceElement> collector = new IdCollector<IReferenceElement>();
			this.leftPattern.findIndexMatches(database, scopeIds, collector, sub.newChild(1));
			final int[] ids = collector.getIds();
			if (ids.length > 0) {
				this.rightPattern.findIndexMatches(database, ids, requestor, sub.newChild(1));
			}
		} finally {
			if (progressMonitor != null) {
				progressMonitor.done();
			}
		}
	}
	
	@Override
	protected <R extends IReferenceElement, SR extends SearchRequestor<R>> void findMatchesForParticipants(
			ReferenceDatabase database,
			String searchTypeValue,
			SearchScope scope,
			SR requestor,
			IProgressMonitor progressMonitor)
			throws ReferenceException {
		// With no combined search type value nothing is searched and the requestor receives no
		// matches.
		if (getSearchTypeValue() != null) {
			try {
				final SubMonitor sub = SubMonitor.convert(progressMonitor, 2);
				final DefaultSearchRequestor<R> collector = new DefaultSearchRequestor<R>();
				this.leftPattern.findMatchesForParticipants(database, searchTypeValue, scope, collector, sub.newChild(1));
				// An empty left result ends the search, since nothing can satisfy both sides.
				if (!collector.getMatches().isEmpty()) {
					// When the right pattern has its own search type value, the left pattern's
					// elements are forwarded without running the right pattern at all.
					if (this.rightPattern.getSearchTypeValue() != null) {
						final Set<R> elements = collector.getMatches();
						for (R referenceElement : elements) {
							requestor.acceptSearchMatch(referenceElement);
						}
						sub.worked(1);
					} else {
						// Otherwise the right pattern runs through a filter that passes only
						// elements the left pattern also found.
						final AndSearchRequestor<R> ander = new AndSearchRequestor<R>(collector, requestor);
						this.rightPattern.findMatchesForParticipants(database, searchTypeValue, scope, ander, sub.newChild(1));
					}
				}
			} finally {
				if (progressMonitor != null) {
					progressMonitor.done();
				}
			}
		}
	}
	
	/**
	 * Renders the left side at indent+1, an "AND" line at indent and the right side at indent+1,
	 * each ending in "\r"; two basic patterns at indent 0 give three lines.
	 */
	@Override
	public String toString(int indent) {
		final StringBuilder builder = new StringBuilder();
		builder.append(this.leftPattern.toString(indent + 1));
		builder.append("\r");
		builder.append(getIndent(indent));
		builder.append("AND\r");
		builder.append(this.rightPattern.toString(indent + 1));
		builder.append("\r");
		return builder.toString();
	}
}
