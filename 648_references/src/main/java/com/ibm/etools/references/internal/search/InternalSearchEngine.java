package com.ibm.etools.references.internal.search;

import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.ReferenceDatabase;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchRequestor;
import com.ibm.etools.references.search.SearchScope;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Runs searches on the links database.
 * 
 * Unless the calling thread set the {@link SearchEngine.SearchHint#NOWAIT} hint, a search first
 * waits until the files of its scope are indexed. A pattern that can narrow its index search by
 * the scope itself does so; otherwise the ids of the elements inside the scope are found through
 * the source path index and the pattern is matched among them. Last, unless participants are
 * ignored, the search participants contributing matches for the pattern's link type are asked.
 */
public class InternalSearchEngine {

	/** Number of searches run since the last reset of the indexer. */
	public static final AtomicInteger COUNT = new AtomicInteger();

	/** The kinds of elements that carry a source path key. */
	private static final IReferenceElement.ElementType[] PATH_INDEXED = {
			IReferenceElement.ElementType.LINK, IReferenceElement.ElementType.RESOLVED_REFERENCE };

	private static final ThreadLocal<EnumSet<SearchEngine.SearchHint>> HINTS = new ThreadLocal<EnumSet<SearchEngine.SearchHint>>() {
		@Override
		protected EnumSet<SearchEngine.SearchHint> initialValue() {
			return EnumSet.noneOf(SearchEngine.SearchHint.class);
		}
	};

	/** Time spent per pattern text, for the query timing trace; see {@link #removeCache()}. */
	private static final Map<String, long[]> TIMINGS = new HashMap<String, long[]>();

	protected boolean ignoreParticipants;

	protected final ReferenceManager manager;

	public InternalSearchEngine(boolean ignoreParticipants, ReferenceManager manager) {
		this.ignoreParticipants = ignoreParticipants;
		this.manager = manager;
	}

	/**
	 * @return the search hints the calling thread set
	 */
	public static Set<SearchEngine.SearchHint> getHint() {
		return Collections.unmodifiableSet(HINTS.get());
	}

	protected static void addHints(Set<SearchEngine.SearchHint> hints) {
		HINTS.get().addAll(hints);
	}

	protected static void removeHints(Set<SearchEngine.SearchHint> hints) {
		HINTS.get().removeAll(hints);
	}

	/**
	 * Forgets the recorded query timings.
	 */
	public static void removeCache() {
		synchronized (TIMINGS) {
			TIMINGS.clear();
		}
	}

	/**
	 * @return the number of searches and the total nanoseconds recorded for the pattern text
	 */
	public static long[] getTiming(String patternText) {
		synchronized (TIMINGS) {
			long[] t = TIMINGS.get(patternText);
			return t == null ? new long[2] : t.clone();
		}
	}

	public <T extends IReferenceElement> void search(SearchPattern pattern, SearchScope scope, SearchRequestor<T> requestor,
			IProgressMonitor monitor) {
		final long start = System.nanoTime();
		COUNT.incrementAndGet();
		final SubMonitor sub = SubMonitor.convert(monitor, 4);
		if (scope == null) {
			scope = WorkspaceSearchScope.INSTANCE;
		}
		manager.waitForIndexing(sub.newChild(1), scope);
		sub.setWorkRemaining(3);
		requestor.beginReporting();
		try {
		final ReferenceDatabase database = manager.getDatabase();
		if (scope instanceof WorkspaceSearchScope) {
			pattern.findIndexMatches(database, (int[]) null, requestor, sub.newChild(2));
		}
		else if (pattern.isScopeAware(scope)) {
			pattern.findIndexMatches(database, scope, requestor, sub.newChild(2));
		}
		else {
			int[] scopeIds = getIdsInScope(database, scope, sub.newChild(1));
			if (scopeIds.length > 0) {
				pattern.findIndexMatches(database, scopeIds, requestor, sub.newChild(1));
			}
		}
		sub.setWorkRemaining(1);
		if (!ignoreParticipants) {
			pattern.findMatchesForParticipants(database, pattern.getSearchTypeValue(), scope, requestor, sub.newChild(1));
		}
		} finally {
			requestor.endReporting();
		}
		record(pattern, System.nanoTime() - start);
	}

	private static void record(SearchPattern pattern, long nanos) {
		String text = pattern.toString();
		synchronized (TIMINGS) {
			long[] t = TIMINGS.get(text);
			if (t == null) {
				t = new long[2];
				TIMINGS.put(text, t);
			}
			t[0]++;
			t[1] += nanos;
		}
		if (Logger.SHOULD_TRACE_QUERY_TIMING) {
			Logger.trace(Logger.Category.QUERY_TIMING, "Query took " + nanos / 1000 + " us: " + text); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * @return the sorted ids of the links and resolved references whose source lies inside the
	 *         scope
	 */
	protected int[] getIdsInScope(ReferenceDatabase database, SearchScope scope, IProgressMonitor monitor) {
		IPath[] paths = scope.getPaths();
		SubMonitor sub = SubMonitor.convert(monitor, paths.length * PATH_INDEXED.length);
		final IdList ids = new IdList();
		for (IPath path : paths) {
			String text = path.toPortableString();
			for (IReferenceElement.ElementType type : PATH_INDEXED) {
				SearchPattern byPath = InternalSearchPattern.createPattern(text, IndexConstants.BY_SOURCEPATH, type,
						path.hasTrailingSeparator() ? PREFIX : EXACT);
				byPath.findIndexMatches(database, (int[]) null, ids, sub.newChild(1));
			}
		}
		int[] result = ids.toArray();
		Arrays.sort(result);
		return result;
	}

	private static final int EXACT = InternalSearchPattern.EXACT_MATCH;

	private static final int PREFIX = InternalSearchPattern.PREFIX_MATCH;

	/**
	 * Collects ids without reading the elements.
	 */
	private static final class IdList extends SearchRequestor<IReferenceElement> {
		private int[] ids = new int[16];

		private int size;

		@Override
		public void acceptSearchMatch(int id) {
			if (size == ids.length) {
				ids = Arrays.copyOf(ids, size * 2);
			}
			ids[size++] = id;
		}

		@Override
		public void acceptSearchMatch(IReferenceElement match) {
			// ids only
		}

		int[] toArray() {
			return Arrays.copyOf(ids, size);
		}
	}
}
