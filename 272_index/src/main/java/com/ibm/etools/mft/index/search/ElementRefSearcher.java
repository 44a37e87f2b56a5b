package com.ibm.etools.mft.index.search;

import com.ibm.bpm.index.extension.IIndexSearch;
import com.ibm.bpm.index.extension.IIndexSearcherDelegate;
import com.ibm.bpm.index.internal.ErrorUtils;
import com.ibm.bpm.index.logging.internal.ILoggingConstants;
import com.ibm.bpm.index.logging.internal.LoggingUtils;
import com.ibm.bpm.index.logging.internal.TimingManager;
import com.ibm.bpm.index.search.ElementDefInfo;
import com.ibm.bpm.index.search.ElementFileRefInfo;
import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.search.ElementRefInfo;
import com.ibm.bpm.index.search.IElementRefSearcher;
import com.ibm.bpm.index.search.filter.IElementRefSearchFilter;
import com.ibm.bpm.index.search.internal.MapKeyGeneratorFactory;
import com.ibm.bpm.index.store.internal.IKeyGenerator;
import com.ibm.bpm.index.store.internal.MultiTargetMap;
import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.QName;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.mft.index.MBIndexPluginMessages;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * Caches every element reference in the index in two lookup tables, one keyed by source element
 * and one keyed by target element. The tables are built on the first search after construction or
 * after reset(), and are then reused until the next reset().
 */
public class ElementRefSearcher implements IElementRefSearcher {
	private static final String copyright = //$NON-NLS-1$
		"Licensed Material - Property of Acme Ltd " + //$NON-NLS-1$
		" 5724-I66 (C) " + //$NON-NLS-1$
		"Copyright Acme Ltd 2005, 2015 - All Rights Reserved." + //$NON-NLS-1$
		"Note to U.S. Government Users Restricted Rights - Use, " + //$NON-NLS-1$
		"duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Acme Ltd.".intern(); //$NON-NLS-1$

	/**
	 * The flag that indicates whether or not this element reference searcher is
	 * initialized.
	 */
	private boolean fInitialized = false;

	private static final boolean DIAGNOSTICS = ILoggingConstants.TRACE_INDEX_SEARCHES;

	/**
	 * All of the element references found in the index, keyed by their source
	 * element (QNamePair).
	 */
	private MultiTargetMap<ElementFileRefInfo> fElementRefsBySource;

	/**
	 * All of the element references found in the index, keyed by their target
	 * element (QNamePair).
	 */
	private MultiTargetMap<ElementFileRefInfo> fElementRefsByTarget;

	// Collected execution data
	private static int fgInitCount = 0;
	/**
	 * These counters are static, so all instances share them. initialize() sets them back to zero,
	 * so each summary that reset() writes covers a single cache lifetime.
	 */
	private static long fgInitTime = 0;
	private static int fgSearchCount = 0;
	private static long fgSearchTime = 0;

	/**
	 * Creates a new ElementRefSearcher.
	 */
	public ElementRefSearcher() {
		super();
	}

	/**
	 * Loads all element references from the index into the lookup tables.
	 * 
	 * @param monitor
	 *            The progress monitor (null if none)
	 * @exception InterruptedException
	 *                Thrown if the operation has been canceled.
	 */
	protected void initialize(IProgressMonitor monitor)
			throws InterruptedException {
		// start is taken before the query so that fgInitTime and the trace cover both the index
		// query and the table building.
		long start = System.currentTimeMillis();
		// Collect data for diagnostic logging
		fgInitCount++;
		// Starts a new diagnostic period: search time and count collected before this rebuild are
		// dropped.
		fgInitTime = 0;
		fgSearchCount = 0;
		fgSearchTime = 0;
		long startQuery = System.currentTimeMillis();

		// Get all of the element references in the index.
		IIndexSearcherDelegate searcher = new MBIndexSearcherDelegate();
		// Fetches every element reference in the index with no restriction on file, source or
		// target. This is the only index query the cache makes, and every later search is answered
		// from memory.
		ElementRefInfo[] refs = searcher.findElementReferences(
				IIndexSearch.ANY_FILE, IIndexSearch.ANY_QNAME,
				IIndexSearch.ANY_QNAME, IIndexSearch.ANY_QNAME,
				IIndexSearch.ANY_QNAME, null, monitor);
		// Checked once after the query as well as inside the loop, so a cancel during a long query
		// is seen before parsing starts.
		checkForCancel(monitor);

		// Collect data for diagnostic logging
		int numEntries = refs.length;
		long endQuery = System.currentTimeMillis();
		long startParse = System.currentTimeMillis();

		// Create and initialize the element reference hash tables.
		MapKeyGeneratorFactory factory = new MapKeyGeneratorFactory();
		IKeyGenerator sourceElementKeyGenerator = factory
				.getSourceElementKeyGenerator();
		IKeyGenerator targetElementKeyGenerator = factory
				.getTargetElementKeyGenerator();
		// Fresh tables replace any earlier ones. fInitialized is set only after all entries are
		// parsed, so a cancel partway through leaves the searcher uninitialized and the next
		// search rebuilds from scratch.
		fElementRefsBySource = new MultiTargetMap<ElementFileRefInfo>(
				sourceElementKeyGenerator);
		fElementRefsByTarget = new MultiTargetMap<ElementFileRefInfo>(
				targetElementKeyGenerator);

		// Parse the indexed information, putting elements and element
		// references into the appropriate tables.
		for (int i = 0; i < numEntries; i++) {
			checkForCancel(monitor);

			parseElementRefs(refs[i]);
			// Clearing each slot once it is parsed lets the raw index data be released while the
			// tables grow, instead of keeping both in memory.
			refs[i] = null;
		}
		refs = null;

		long endParse = System.currentTimeMillis();
		// This is set last, so a searcher is marked initialized only after both tables are
		// complete.
		this.fInitialized = true;
		long end = System.currentTimeMillis();
		fgInitTime = end - start;
		TimingManager.getTimingManager().traceIndexSearch(start, end,
				TimingManager.INIT_CACHED_ELEM_REFS_SEARCH_TYPE);
		// Log diagnostic information
		if (DIAGNOSTICS) {
			LoggingUtils
					.writeDiagnosticInfo("ElementRefSearcher.initialize() - " + String.valueOf(fgInitCount) + ":"); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
			LoggingUtils
					.writeDiagnosticInfo("  Total time = " + String.valueOf(end - start) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			LoggingUtils
					.writeDiagnosticInfo("    Query for " + String.valueOf(numEntries) + (numEntries == 1 ? " index entry" : " index entries") + " with element refs = " + String.valueOf(endQuery - startQuery) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			LoggingUtils
					.writeDiagnosticInfo("    Parse element refs = " + String.valueOf(endParse - startParse) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			LoggingUtils
					.writeDiagnosticInfo("      - " + String.valueOf(this.fElementRefsByTarget.getCount()) + " other element refs"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/**
	 * Checks for a cancellation request.
	 * 
	 * @param monitor
	 *            The progress monitor (null if none)
	 * @exception InterruptedException
	 *                Thrown if the operation has been canceled.
	 */
	private void checkForCancel(IProgressMonitor monitor)
			throws InterruptedException {
		// Check for cancellation
		if (monitor != null && monitor.isCanceled()) {
			throw new InterruptedException(
					MBIndexPluginMessages.wbit_index_cancel_TEXT_);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.bpm.index.search.IElementRefSearcher#reset()
	 */
	public void reset() {
		// Does nothing if the tables were never built, so repeated resets are harmless and log no
		// summary.
		if (this.fInitialized) {
			// The element reference searcher is now uninitialized.
			this.fInitialized = false;

			long start = System.currentTimeMillis();
			if (DIAGNOSTICS) {
				LoggingUtils
						.writeDiagnosticInfo("ElementRefSearcher summary - " + String.valueOf(fgInitCount) + ":"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				LoggingUtils
						.writeDiagnosticInfo("  Total time = " + String.valueOf(fgInitTime + fgSearchTime) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				LoggingUtils
						.writeDiagnosticInfo("    Initialization = " + String.valueOf(fgInitTime) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				LoggingUtils
						.writeDiagnosticInfo("    Search: " + String.valueOf(fgSearchCount) + (fgSearchCount == 1 ? " request = " : " requests = ") + String.valueOf(fgSearchTime) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}

			// Dropping the tables frees the cache. The next findReferencesFrom or findReferencesTo
			// calls initialize() again.
			this.fElementRefsBySource = null;
			this.fElementRefsByTarget = null;
			long end = System.currentTimeMillis();
			TimingManager.getTimingManager().traceIndexSearch(start, end,
					TimingManager.RESET_CACHED_ELEM_REFS_SEARCH_TYPE);
		}
	}

	/**
	 * Parses the specified element reference information into the appropriate
	 * hash tables.
	 * 
	 * This searcher contains two hash tables of element references; one
	 * contains the element references with a given source element and the other
	 * contains the element references with a given target element.
	 * 
	 * @param refs
	 *            The element references to be parsed.
	 */
	private void parseElementRefs(ElementRefInfo refs) {
		// Get the source filename to be associated with each reference.
		IFile sourceFile = refs.getFile();

		// Scan through the element references. Add each one to the hash tables
		// with the appropriate source and target elements.
		Map<QNamePair, List<ElementDefInfo>> references = refs.getReferences();
		// Each source element's key is computed once, and then reused for every target it
		// references.
		for (QNamePair qName : references.keySet()) {
			Integer sourceNm = this.fElementRefsBySource.getKeyFor(qName);
			List<ElementDefInfo> targetDefs = references.get(qName);
			for (Iterator<ElementDefInfo> iter = targetDefs.iterator(); iter
					.hasNext();) {
				ElementDefInfo defInfo = (ElementDefInfo) iter.next();

				List<ElementInfo> elems = defInfo.getElements();
				for (Iterator<ElementInfo> it2 = elems.iterator(); it2
						.hasNext();) {
					ElementInfo elemInfo = (ElementInfo) it2.next();
					QNamePair target = elemInfo.getElement();
					Properties props = elemInfo.getProperties();

					ElementFileRefInfo fileRef = new ElementFileRefInfo();
					fileRef.setSourceFile(sourceFile);
					fileRef.setElementReference(qName, target, props);
					// The same ElementFileRefInfo object is put into both tables. The source table
					// uses the key precomputed above, and the target table derives its own key
					// from the object.
					this.fElementRefsBySource.add(fileRef, sourceNm);
					this.fElementRefsByTarget.add(fileRef);
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.bpm.index.search.IElementRefSearcher#findReferencesFrom(com.ibm
	 * .bpm.index.util.QName, com.ibm.bpm.index.util.QName,
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	public ElementRefInfo[] findReferencesFrom(QName sourceElementType,
			QName sourceElementName, IProgressMonitor monitor)
			throws InterruptedException {
		// A null filter accepts every reference.
		return findReferencesFrom(sourceElementType, sourceElementName, null,
				monitor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.bpm.index.search.IElementRefSearcher#findReferencesFrom(com.ibm
	 * .bpm.index.util.QName, com.ibm.bpm.index.util.QName,
	 * com.ibm.bpm.index.search.filter.IElementRefSearchFilter,
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	public ElementRefInfo[] findReferencesFrom(QName sourceElementType,
			QName sourceElementName, IElementRefSearchFilter filter,
			IProgressMonitor monitor) throws InterruptedException {
		// Validate input parameters.
		ErrorUtils.assertQNameHasValue(sourceElementType, "sourceElementType"); //$NON-NLS-1$
		ErrorUtils.assertQNameHasValue(sourceElementName, "sourceElementName"); //$NON-NLS-1$

		long start = System.currentTimeMillis();
		// The first search after construction or reset pays the full cost of building the cache.
		// That time appears below as the gap between start and startSearch.
		if (!this.fInitialized) {
			// Initialize this searcher.
			initialize(monitor);
		}

		// Find the element references in this searcher with the given source
		// element.
		long startSearch = System.currentTimeMillis();
		checkForCancel(monitor);

		MapKeyGeneratorFactory factory = new MapKeyGeneratorFactory();
		IKeyGenerator sourceFileKeyGenerator = factory
				.getSourceFileKeyGenerator();
		// Results are grouped by source file, so each file yields a single ElementRefInfo holding
		// all of its matching references.
		MultiTargetMap<ElementRefInfo> results = new MultiTargetMap<ElementRefInfo>(
				sourceFileKeyGenerator);
		QNamePair sourceElement = new QNamePair(sourceElementType,
				sourceElementName);
		int matches = 0;
		// The lookup uses the type and name pair as the key. An element with no references gives
		// an empty list and an empty result array, not null.
		Integer sourceNm = this.fElementRefsBySource.getKeyFor(sourceElement);
		List<ElementFileRefInfo> l = this.fElementRefsBySource.get(sourceNm);
		if (!l.isEmpty()) {
			for (Iterator<ElementFileRefInfo> i = l.iterator(); i.hasNext();) {
				checkForCancel(monitor);
				ElementFileRefInfo fileElementRefInfo = (ElementFileRefInfo) i
						.next();
				boolean addMatch = true;

				// Determine whether this element reference indexed qualifies as
				// a match for the search.
				if (filter != null) {
					// If the filter throws, the error is logged and addMatch keeps its value of
					// true. A failing filter therefore counts the reference as a match.
					try {
						addMatch = filter
								.accept(getElementRefInfo(fileElementRefInfo));
					} catch (Exception e) {
						String filterName = filter.getClass().getName();

						String message = NLS.bind(
								MBIndexPluginMessages.wbit_index_searchFilter_EXC_,
								filterName, fileElementRefInfo.getSourceFile()
										.getFullPath().toString());

						LoggingUtils.logException(this,
								"findReferencesFrom", 4, message, //$NON-NLS-1$
								e);
					}
				}

				if (addMatch) {
					addMatch(fileElementRefInfo, results);
					matches++;
				}
			}
		}
		l = null;
		long endSearch = System.currentTimeMillis();
		sourceElement = null;
		List<ElementRefInfo> lResults = results.asList();
		results = null;
		long end = System.currentTimeMillis();
		// Collect data for diagnostic logging
		fgSearchTime = fgSearchTime + (end - startSearch);
		fgSearchCount++;
		TimingManager.getTimingManager().traceIndexSearch(startSearch, end,
				TimingManager.FIND_CACHED_ELEM_REFS_FROM_SEARCH_TYPE);
		// Log diagnostic information
		if (DIAGNOSTICS) {
			LoggingUtils
					.writeDiagnosticInfo("ElementRefSearcher.findReferencesFrom(): " + String.valueOf(end - start) + " ms, type=" + sourceElementType.toString() + ", name=" + sourceElementName.toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$//$NON-NLS-5$
			if (startSearch - start > 0)
				LoggingUtils
						.writeDiagnosticInfo("  Initialization: " + String.valueOf(startSearch - start) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			LoggingUtils
					.writeDiagnosticInfo("  Find references: " + String.valueOf(matches) + " found = " + String.valueOf(endSearch - startSearch) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		// Holds one entry per source file. Several references from the same file are merged into
		// that one entry.
		return (ElementRefInfo[]) lResults.toArray(new ElementRefInfo[lResults
				.size()]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.bpm.index.search.IElementRefSearcher#findReferencesTo(com.ibm
	 * .bpm.index.util.QName, com.ibm.bpm.index.util.QName,
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	public ElementRefInfo[] findReferencesTo(QName targetElementType,
			QName targetElementName, IProgressMonitor monitor)
			throws InterruptedException {
		// A null filter accepts every reference.
		return findReferencesTo(targetElementType, targetElementName, null,
				monitor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.bpm.index.search.IElementRefSearcher#findReferencesTo(com.ibm
	 * .bpm.index.util.QName, com.ibm.bpm.index.util.QName,
	 * com.ibm.bpm.index.search.filter.IElementRefSearchFilter,
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	public ElementRefInfo[] findReferencesTo(QName targetElementType,
			QName targetElementName, IElementRefSearchFilter filter,
			IProgressMonitor monitor) throws InterruptedException {
		// Validate input parameters.
		ErrorUtils.assertQNameHasValue(targetElementType, "targetElementType"); //$NON-NLS-1$
		ErrorUtils.assertQNameHasValue(targetElementName, "targetElementName"); //$NON-NLS-1$

		long start = System.currentTimeMillis();
		// The first search after construction or reset pays the full cost of building the cache.
		if (!this.fInitialized) {
			// Initialize this searcher.
			initialize(monitor);
		}

		// Find the element references in this searcher with the given target
		// element.
		long startSearch = System.currentTimeMillis();
		checkForCancel(monitor);

		MapKeyGeneratorFactory factory = new MapKeyGeneratorFactory();
		IKeyGenerator sourceFileKeyGenerator = factory
				.getSourceFileKeyGenerator();
		MultiTargetMap<ElementRefInfo> results = new MultiTargetMap<ElementRefInfo>(
				sourceFileKeyGenerator);
		QNamePair targetElement = new QNamePair(targetElementType,
				targetElementName);
		int matches = 0;
		// The lookup uses the target table. sourceNm here holds the key for the target element.
		Integer sourceNm = this.fElementRefsByTarget.getKeyFor(targetElement);
		List<ElementFileRefInfo> l = this.fElementRefsByTarget.get(sourceNm);
		if (!l.isEmpty()) {
			for (Iterator<ElementFileRefInfo> i = l.iterator(); i.hasNext();) {
				checkForCancel(monitor);
				ElementFileRefInfo fileElementRefInfo = (ElementFileRefInfo) i
						.next();
				boolean addMatch = true;

				// Determine whether this element reference indexed qualifies as
				// a match for the search.
				if (filter != null) {
					// If the filter throws, the error is logged and addMatch stays true, so the
					// reference is still returned.
					try {
						addMatch = filter
								.accept(getElementRefInfo(fileElementRefInfo));
					} catch (Exception e) {
						String filterName = filter.getClass().getName();

						String message = NLS.bind(
								MBIndexPluginMessages.wbit_index_searchFilter_EXC_,
								filterName, fileElementRefInfo.getSourceFile()
										.getFullPath().toString());

						LoggingUtils.logException(this, "findReferencesTo", //$NON-NLS-1$
								4, message, e);
					}
				}

				if (addMatch) {
					addMatch(fileElementRefInfo, results);
					matches++;
				}
			}
		}
		l = null;
		long endSearch = System.currentTimeMillis();
		targetElement = null;
		List<ElementRefInfo> lResults = results.asList();
		results = null;
		long end = System.currentTimeMillis();
		// Collect data for diagnostic logging
		fgSearchTime = fgSearchTime + (end - startSearch);
		fgSearchCount++;
		TimingManager.getTimingManager().traceIndexSearch(startSearch, end,
				TimingManager.FIND_CACHED_ELEM_REFS_TO_SEARCH_TYPE);
		// Log diagnostic information
		if (DIAGNOSTICS) {
			LoggingUtils
					.writeDiagnosticInfo("ElementRefSearcher.findReferencesTo(): " + String.valueOf(end - start) + " ms, type=" + targetElementType.toString() + ", name=" + targetElementName.toString()); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$//$NON-NLS-5$
			if (startSearch - start > 0)
				LoggingUtils
						.writeDiagnosticInfo("  Initialization: " + String.valueOf(startSearch - start) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			LoggingUtils
					.writeDiagnosticInfo("  Find references: " + String.valueOf(matches) + " found = " + String.valueOf(endSearch - startSearch) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return (ElementRefInfo[]) lResults.toArray(new ElementRefInfo[lResults
				.size()]);
	}

	/**
	 * Returns a ElementRefInfo object that represents the specified
	 * ElementFileRefInfo object.
	 * 
	 * @param info
	 *            The ElementFileRefInfo object.
	 * @return A corresponding ElementRefInfo object.
	 */
	private static ElementRefInfo getElementRefInfo(ElementFileRefInfo info) {
		// Wraps a single reference in a new ElementRefInfo so that the filter sees it alone, not
		// merged with other matches from the same file.
		ElementRefInfo elementRefInfo = null;

		IFile file = info.getSourceFile();
		elementRefInfo = new ElementRefInfo(file);
		elementRefInfo.addReference(info.getSourceElement(),
				info.getTargetElement(), info.getProperties());

		return elementRefInfo;
	}

	/**
	 * Adds a match to the list of results using the information in the
	 * specified ElementFileRefInfo object. If the specified results table
	 * already contains an entry for the source file, the search result is added
	 * to the information within that entry. Otherwise, a new entry is added for
	 * the source file.
	 * 
	 * @param info
	 *            The match information.
	 * @param results
	 *            The table of results.
	 */
	private void addMatch(ElementFileRefInfo info,
			MultiTargetMap<ElementRefInfo> results) {
		IFile sourceFileName = info.getSourceFile();

		// If the results already has an entry for the source file, use it.
		Integer sourceNm = results.getKeyFor(sourceFileName);
		// Different files can share a generated key, so each entry in the bucket is compared by
		// file before it is reused.
		List<ElementRefInfo> l = results.get(sourceNm);
		ElementRefInfo result = null;
		if (!l.isEmpty()) {
			for (Iterator<ElementRefInfo> i = l.iterator(); i.hasNext();) {
				result = (ElementRefInfo) i.next();
				if (result.getFile().equals(sourceFileName))
					break;
				// Clears the candidate so that finishing the loop without a match leaves result
				// null.
				result = null;
			}
		}
		l = null;
		if (result == null) {
			// The results does not have an entry for the source file, so build a
			// new result and add it to the results.
			result = new ElementRefInfo(sourceFileName);
			results.add(result);
		}

		// Add the element reference to the result.
		result.addReference(info.getSourceElement(), info.getTargetElement(),
				info.getProperties());
	}

}
