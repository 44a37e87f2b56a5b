package com.ibm.etools.mft.index.search;

import com.ibm.bpm.index.extension.IIndexSearch;
import com.ibm.bpm.index.internal.ErrorUtils;
import com.ibm.bpm.index.logging.internal.ILoggingConstants;
import com.ibm.bpm.index.logging.internal.LoggingUtils;
import com.ibm.bpm.index.logging.internal.TimingManager;
import com.ibm.bpm.index.search.ElementDefInfo;
import com.ibm.bpm.index.search.ElementFileRefInfo;
import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.search.ElementRefInfo;
import com.ibm.bpm.index.search.IElementAndFileRefSearcher;
import com.ibm.bpm.index.search.filter.IElementFileRefSearchFilter;
import com.ibm.bpm.index.search.internal.ElementFileRefTracker;
import com.ibm.bpm.index.search.internal.MapKeyGeneratorFactory;
import com.ibm.bpm.index.store.internal.IKeyGenerator;
import com.ibm.bpm.index.store.internal.MultiTargetMap;
import com.ibm.bpm.index.util.BPMIndexUtils;
import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.Property;
import com.ibm.bpm.index.util.QName;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.mft.index.MBIndexPluginMessages;
import com.ibm.etools.mft.index.internal.MBIndexStoreUtils;
import com.ibm.etools.mft.index.search.internal.IndirectElementRefUtilities;
import com.ibm.etools.mft.index.search.internal.NamespaceVisibilityChecker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * Cache manager for use when searching for direct and indirect references for a specific element and file.
 * This manager collects all element references from the index up front in order to have them available
 * on a searching from a file and element basis once initialization is complete.
 */
public class ElementAndFileRefSearcher
implements IElementAndFileRefSearcher {	

	private final static String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved." + //$NON-NLS-1$
	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$


	// Fields

	/**
	 * Init state: "false" until needed, the "true" after cache initialized for references search.
	 * This is "false" to start until this element and file reference cache is actually required.
	 * Set to "true" once this cache has collected all element references from the index.
	 * Set to "false" once this cache has been reset. 
	 */
	private  boolean fInitialized = false;
	
	/** Count of all initialization calls (for diagnostics) */
	private static int fgInitCount = 0;
	/** Total time spent in initialization (for diagnostics) */
	private long fInitTime = 0;
	
	/** Count of all searching calls (for diagnostics) */
	private int fSearchCount = 0;
	/** Total time spent in searching (for diagnostics) */
	private long fSearchTime = 0;
	
	/** Count of direct reference matches (for diagnostics) */
	private long fDirectRefMatchCount = 0;
	
	/** Count of indirect references searched (for diagnostics) */
	private int fIndirectRefSearchCount = 0;
	/** Count of indirect reference matches (for diagnostics) */
	private long fIndirectRefMatchCount = 0;
	
	/**
	 * The cache of categorized element references
	 */
	private ElementFileRefTracker fReferenceTracker;
	
	/**
	 * Checker for resolving file referenced by a deep element reference
	 */
	private NamespaceVisibilityChecker fNsChecker = null;
		
	/**
	 * Head sentinel of the soft-delete chain; null until initialize() runs and again after
	 * reset().
	 */
	private ElementFileRefInfo fSoftDeleteHead = null;
	
	/**
	 * Tail sentinel of the soft-delete chain; the walk in resetAllSoftDeletes() stops when it
	 * reaches this object.
	 */
	private ElementFileRefInfo fSoftDeleteTail = null;
	
	/** String representation of an "any" element */
	private static String ANY_ELEMENT = new QNamePair(IIndexSearch.ANY_QNAME,IIndexSearch.ANY_QNAME).toString();
	
	/** Diagnostic flag for tracing into the searching code */
	private static final boolean DIAGNOSTICS = ILoggingConstants.TRACE_INDEX_SEARCHES;

	
	// Methods
	
	
	/**
	 * Initializes the search cache by querying for all index entries that have an element
	 * reference, and compiling a list of these.
	 * 
	 * This method is called when needed by {@link #findReferencesTo}.
	 * 
	 * @param monitor Progress monitor, or <code>null</code> if not needed
	 * 
	 * @throws InterruptedException If this operation is cancelled
	 */
	protected void initialize(final IProgressMonitor monitor)
	throws InterruptedException {
		final long startTime = System.currentTimeMillis();
		
		fgInitCount++;		
		fInitTime = 0;
		fSearchCount = 0;
		fSearchTime = 0;
		
		final long queryStartTime = System.currentTimeMillis();
		
		// Ask the index for all index entries that have element references
		final ElementRefInfo[] cacheInfo = new MBIndexSearcherDelegate().findElementReferences(
													IIndexSearch.ANY_FILE,
													IIndexSearch.ANY_QNAME,
													IIndexSearch.ANY_QNAME,
													IIndexSearch.ANY_QNAME,
													IIndexSearch.ANY_QNAME,
													null,
													monitor);
		
		checkForCancel(monitor);
		final long queryEndTime = System.currentTimeMillis();
		final long categorizeStartTime = System.currentTimeMillis();
			
		// Categorize the element references from each file in the list
		fReferenceTracker = new ElementFileRefTracker();
		final int cacheInfoCount = cacheInfo.length;
		for (int i = 0; i < cacheInfoCount; i++) {
			checkForCancel(monitor);
			
			final ElementRefInfo refInfo = cacheInfo[i];
			// Clears the array slot once the entry is taken so each ElementRefInfo can be
			// collected as soon as it has been categorized.
			cacheInfo[i] = null;
			categorizeElementRefs(refInfo);
		}
		
		final long categorizeEndTime = System.currentTimeMillis();
	
		checkForCancel(monitor);
		
		// Initialize the checker for resolving file referenced by a deep element reference		
		fNsChecker = new NamespaceVisibilityChecker();

		// Initialize the chain for soft delete
		fSoftDeleteHead = new ElementFileRefInfo();
		fSoftDeleteTail = new ElementFileRefInfo();
		fSoftDeleteHead.setNextSoftDelete(fSoftDeleteTail);
		
		fInitialized = true;
		
		final long endTime = System.currentTimeMillis();
		fInitTime = endTime - startTime;
		
		// Trace for caching purposes
		TimingManager.getTimingManager().traceIndexSearch(startTime,endTime,TimingManager.INIT_CACHED_ELEM_AND_FILE_REFS_SEARCH_TYPE);
		
		if (DIAGNOSTICS) {
			LoggingUtils.writeDiagnosticInfo("ElementAndFileRefSearcher.initialize() - " + String.valueOf(fgInitCount) + ":"); //$NON-NLS-1$
			LoggingUtils.writeDiagnosticInfo("  Total time = " + TimingManager.buildTotalTimeString(endTime - startTime)); //$NON-NLS-1$
			LoggingUtils.writeDiagnosticInfo("    Query for " + String.valueOf(cacheInfoCount) + (cacheInfoCount==1?" index entry":" index entries") + " with element refs = " + TimingManager.buildTotalTimeString(queryEndTime - queryStartTime)); //$NON-NLS-1$ //$NON-NLS-2$
			LoggingUtils.writeDiagnosticInfo("    Categorize element refs = " + TimingManager.buildTotalTimeString(categorizeEndTime - categorizeStartTime)); //$NON-NLS-1$
			LoggingUtils.writeDiagnosticInfo("      - " + String.valueOf(fReferenceTracker.getDeepRefsByTarget().getCount()) + " deep element refs"); //$NON-NLS-1$ //$NON-NLS-2$
			LoggingUtils.writeDiagnosticInfo("      - " + String.valueOf(fReferenceTracker.getFlattenableRefsByTarget().getCount()) + " flattenable element refs"); //$NON-NLS-1$ //$NON-NLS-2$
			LoggingUtils.writeDiagnosticInfo("      - " + String.valueOf(fReferenceTracker.getStandardRefsByTarget().getCount()) + " other element refs"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	
	/**
	 * Throws an InterruptedException if the progress monitor is canceled.
	 * @param progressMonitor
	 * @throws InterruptedException
	 */
	private void checkForCancel(final IProgressMonitor progressMonitor)
	throws InterruptedException	{
		if (progressMonitor != null && progressMonitor.isCanceled()){
			throw new InterruptedException(MBIndexPluginMessages.wbit_index_cancel_TEXT_);
		}
	}
	

	/**
	 * @see IElementAndFileRefSearcher#reset()
	 */
	public void reset() {
		if (fInitialized) {
			fInitialized = false;
			final long startTime = System.currentTimeMillis();
			
			if (DIAGNOSTICS) {
				LoggingUtils.writeDiagnosticInfo("ElementAndFileRefSearcher summary - " + String.valueOf(fgInitCount) + ":"); //$NON-NLS-1$ //$NON-NLS-2$
				LoggingUtils.writeDiagnosticInfo("  Total time = " + TimingManager.buildTotalTimeString(fInitTime + fSearchTime)); //$NON-NLS-1$
				LoggingUtils.writeDiagnosticInfo("    Initialization = " + String.valueOf(fInitTime) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$
				LoggingUtils.writeDiagnosticInfo("    Search: " + String.valueOf(fSearchCount) + ((fSearchCount==1) ? " request = " : " requests = ") + String.valueOf(fSearchTime) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				LoggingUtils.writeDiagnosticInfo("      - " + String.valueOf(fDirectRefMatchCount) + " matched direct element" + ((fDirectRefMatchCount == 1) ? " reference" : " references")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				LoggingUtils.writeDiagnosticInfo("      - " + String.valueOf(fIndirectRefMatchCount) + " matched indirect element" + ((fIndirectRefMatchCount == 1) ? " reference" : " references")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				LoggingUtils.writeDiagnosticInfo("  Total element references:"); //$NON-NLS-1$
				LoggingUtils.writeDiagnosticInfo("    - " + String.valueOf(fReferenceTracker.getDeepRefsByTarget().getCount()+fReferenceTracker.getDeepRefsWithFilesByTarget().getCount()) + " deep"); //$NON-NLS-1$ //$NON-NLS-2$
				LoggingUtils.writeDiagnosticInfo("    - " + String.valueOf(fReferenceTracker.getFlattenableRefsByTarget().getCount()+fReferenceTracker.getFlattenableRefsWithFilesByTarget().getCount()) + " flattenable"); //$NON-NLS-1$ //$NON-NLS-2$
				LoggingUtils.writeDiagnosticInfo("    - " + String.valueOf(fReferenceTracker.getStandardRefsByTarget().getCount()+fReferenceTracker.getStandardRefsWithFilesByTarget().getCount()) + " other"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			fReferenceTracker = null;
			fNsChecker = null;
			fSoftDeleteHead = null;
			fSoftDeleteTail = null;
			
			final long endTime = System.currentTimeMillis();

			// Trace for caching purposes
			TimingManager.getTimingManager().traceIndexSearch(startTime,endTime,TimingManager.RESET_CACHED_ELEM_AND_FILE_REFS_SEARCH_TYPE);
		}
	}


	/**
	 * Categorize element references from an {@link ElementRefInfo} into {@link ElementFileRefInfo} objects and remember them 
	 * @param refInfo specified ElementRefInfo, representing the element references in a specific file
	 */
	private void categorizeElementRefs(final ElementRefInfo refInfo) {
		final IFile file = refInfo.getFile();
		final Map<QNamePair, List<ElementDefInfo>> elemRefsMap = refInfo.getReferences();
	
		final Iterator<QNamePair> targetKeyIter = elemRefsMap.keySet().iterator();
		while (targetKeyIter.hasNext()) {
			final QNamePair targetKey = targetKeyIter.next();
			final List<ElementDefInfo> targetDefList = elemRefsMap.get(targetKey);
			
			final Iterator<ElementDefInfo> elementDefInfoIter = targetDefList.iterator();
			while (elementDefInfoIter.hasNext()) {
				final ElementDefInfo elementDefInfo = elementDefInfoIter.next();
				final ElementInfo[] elems = elementDefInfo.getElements();
				
				for (int j = 0; j < elems.length; j++) {
					final ElementInfo elemInfo = elems[j];
					final QNamePair sourceKey = elemInfo.getElement();
		
					final Properties properties = elemInfo.getProperties();
					boolean deepRefHandled = false;
		
					final ElementFileRefInfo elemFileRef = new ElementFileRefInfo();
					elemFileRef.setSourceFile(file);
					elemFileRef.setElementReference(targetKey,sourceKey,properties);
					
					// Deep reference
					if (IndirectElementRefUtilities.isDeepReference(properties)) {
						fReferenceTracker.addDeepRef(elemFileRef);
						deepRefHandled = true;
					}
		
					// Flattenable reference; deep element references are also flattenable
					if (IndirectElementRefUtilities.isFlattenableReference(properties)) {
						fReferenceTracker.addFlattenableRef(elemFileRef);
					}
					// Else it's a standard element reference; deep element reference are no counted as standard
					else if (!deepRefHandled) {
						fReferenceTracker.addStandardRef(elemFileRef);
					}
				}
			}
		}
	}


	/**
	 * Find all element references to a specific element 
	 * @see IElementAndFileRefSearcher#findReferencesTo(IFile,QName,QName,boolean,IElementFileRefSearchFilter,IProgressMonitor)
	 */
	public ElementFileRefInfo[] findReferencesTo(
				final IFile targetFileRegion,
				QName targetElementType,
				QName targetElementName,
				final boolean includeIndirect,
				final IElementFileRefSearchFilter filter,
				final IProgressMonitor monitor)
	throws InterruptedException {
		// Ensure caller has supplied needed parameters
		ErrorUtils.assertQNameHasValue(targetElementType,"targetElementType"); //$NON-NLS-1$
		ErrorUtils.assertQNameHasValue(targetElementName,"targetElementName"); //$NON-NLS-1$
		// An absent or empty namespace is replaced by the literal "[null]" so that the key built
		// below compares equal to keys stored in the tracker for references without a namespace.
		if (targetElementType.getNamespace() == null || targetElementType.getNamespace().isEmpty() || targetElementType.getNamespace().equals("")) {//$NON-NLS-1$
			targetElementType = new QName("[null]", targetElementType.getLocalName()); //$NON-NLS-1$
		}
		if (targetElementName.getNamespace() == null || targetElementName.getNamespace().isEmpty() || targetElementName.getNamespace().equals("")) {//$NON-NLS-1$
			targetElementName = new QName("[null]", targetElementName.getLocalName()); //$NON-NLS-1$
		}
	
		final long methodStartTime = System.currentTimeMillis();
		
		
		// Initialize cached element references on first use
		if (!fInitialized) {
			initialize(monitor);
		}
		
	
		// Setup before searching
		final long searchStartTime = System.currentTimeMillis();  /* Start time for the search */	
		final IKeyGenerator searchKeyGen = (new MapKeyGeneratorFactory()).getTargetElementAndPropertiesKeyGenerator();
		final MultiTargetMap<ElementFileRefInfo> directMatches = new MultiTargetMap<ElementFileRefInfo>(searchKeyGen);

		final QNamePair targetKey = new QNamePair(targetElementType,targetElementName);
		final List<ElementFileRefInfo> matchesToEliminate = new ArrayList<ElementFileRefInfo>();
		List<ElementFileRefInfo> candidateRefs;
		
		checkForCancel(monitor);

		
		/*
		 * Get all flattenable references to the target element if any within the specified file
		 */
		candidateRefs = getCandidateRefsTo(targetKey, fReferenceTracker.getFlattenableRefsWithFilesByTarget());
		if (!candidateRefs.isEmpty()) {
			findMatchesTo(targetFileRegion, targetKey, candidateRefs, directMatches, null);
		}
		
		/*
		 * Unresolved references are resolved while matching; the resolved copies are
		 * collected and handed back to the tracker
		 */
		candidateRefs = getCandidateRefsTo(targetKey, fReferenceTracker.getFlattenableRefsByTarget());
		if (!candidateRefs.isEmpty()) {
			findMatchesTo(targetFileRegion, targetKey, candidateRefs, directMatches, matchesToEliminate);
			if (!matchesToEliminate.isEmpty()) {
				fReferenceTracker.updateFlattenableRefs(matchesToEliminate);
				matchesToEliminate.clear();
			}
		}
	
		
		/*
		 * Get all deep references to the target element if any within the specified file
		 */
		List<ElementFileRefInfo> directMatchList = null;
		// The snapshot of direct matches is taken before deep and standard references are added,
		// so only flattenable matches seed the indirect search below.
		if (includeIndirect) {
			// Capture the direct matches so far
			directMatchList = directMatches.asList();
		}
		else {
			// Indirect references are not requested, so no direct matches are followed
			directMatchList = new ArrayList<ElementFileRefInfo>();
		}
		
		checkForCancel(monitor);
		
		candidateRefs = getCandidateRefsTo(targetKey, fReferenceTracker.getDeepRefsWithFilesByTarget());
		if (!candidateRefs.isEmpty()) {
			findMatchesTo(targetFileRegion, targetKey, candidateRefs, directMatches, null);
		}
		
		candidateRefs = getCandidateRefsTo(targetKey, fReferenceTracker.getDeepRefsByTarget());
		if (!candidateRefs.isEmpty()) {
			findMatchesTo(targetFileRegion, targetKey, candidateRefs, directMatches, matchesToEliminate);
			if (!matchesToEliminate.isEmpty()) {
				fReferenceTracker.updateDeepRefs(matchesToEliminate);
				matchesToEliminate.clear();
			}
		}
		
		
		/*
		 * Get all standard references to the target element if any within the specified file
		 */
		checkForCancel(monitor);
		
		candidateRefs = getCandidateRefsTo(targetKey, fReferenceTracker.getStandardRefsWithFilesByTarget());
		if (!candidateRefs.isEmpty()) {
			findMatchesTo(targetFileRegion, targetKey, candidateRefs, directMatches, null);
		}
		
		candidateRefs = getCandidateRefsTo(targetKey, fReferenceTracker.getStandardRefsByTarget());
		if (!candidateRefs.isEmpty()) {
			findMatchesTo(targetFileRegion, targetKey, candidateRefs, directMatches, matchesToEliminate);
			if (!matchesToEliminate.isEmpty()) {
				fReferenceTracker.updateStandardRefs(matchesToEliminate);
				matchesToEliminate.clear();
			}
		}


		// directMatches keeps growing during the indirect search, so the number of indirect
		// matches is derived later as the difference from this count; for example 7 entries after
		// the indirect step and 4 here means 3 indirect matches.
		long directElemRefsFound = directMatches.getCount();	
		fDirectRefMatchCount += directElemRefsFound;
		final long directEndTime = System.currentTimeMillis();
		
	
		/*
		 * Get all indirect references to the target element if any within the specified file
		 */
		final long indirectStartTime = System.currentTimeMillis();
		
		checkForCancel(monitor);
		
		// This count is per search, unlike the other diagnostic counters, which accumulate until
		// reset().
		fIndirectRefSearchCount = 0;		
		if (includeIndirect) {
			// We only have to consider deep source refs
			List<ElementFileRefInfo> deepSourceRefs = fReferenceTracker.getDeepRefsWithFilesBySource().asList();
			deepSourceRefs.addAll(fReferenceTracker.getDeepRefsBySource().asList());
			
			if (deepSourceRefs.size() > 0) {
				// With an exact target the search runs backward from each direct match to the deep
				// references that reach it; with a wildcard target there is no single element to
				// start from, so every deep source reference is followed forward instead.
				if (! BPMIndexUtils.containsWildcardCharacters(targetKey.toString())) {
					final Iterator<ElementFileRefInfo> iter = directMatchList.iterator();
					while (iter.hasNext()) {
						// Process reference and modify the list accordingly
						// Note: Take no action if this match is a soft deleted ElementFileRef info object
						final ElementFileRefInfo directMatch = iter.next();
						// A match already soft deleted was visited as part of an earlier indirect
						// chain during this loop and is skipped, but it is still removed from the
						// list.
						if (!isSoftDeleted(directMatch)) {
							findIndirectRefsTo(directMatch, targetFileRegion, targetKey, directMatches);
						}
						// Also remove it from the list regardless
						iter.remove();
					}
				} else {
					final Iterator<ElementFileRefInfo> iter = deepSourceRefs.iterator();
					while (iter.hasNext()) {
						// Process reference
						final ElementFileRefInfo deepSourceRef = iter.next();
						findIndirectRefsFrom(deepSourceRef, targetFileRegion, targetKey, directMatches);
					}
				}
			}
		}
		
		long indirectElemRefsFound = directMatches.getCount() - directElemRefsFound;	
		fIndirectRefMatchCount += indirectElemRefsFound;
		final long indirectEndTime = System.currentTimeMillis();
		
		checkForCancel(monitor);
		
		final List<ElementFileRefInfo> elemFileRefs = directMatches.asList();
	
		if (filter != null) {
			// Use filter to screen out search results
			final Iterator<ElementFileRefInfo> elemFileRefIter = elemFileRefs.iterator();
			while (elemFileRefIter.hasNext()) {
				final ElementFileRefInfo elemFileRef = elemFileRefIter.next();
	
				// Evaluate against the filter; exclude it if it doesn't pass the filter
				boolean passedFilter = false;
				// A filter that throws keeps the match, so a faulty filter can only widen the
				// results, never drop them.
				try {
					passedFilter = filter.accept(elemFileRef);
				}
				catch (final Exception ex) {
					// Log the information and keep the match
					final String filterClass = filter.getClass().getName();
					final String fileName = elemFileRef.getSourceFile().getFullPath().toString();
					LoggingUtils.logException(this,"findReferencesTo",4,NLS.bind(MBIndexPluginMessages.wbit_index_searchFilter_EXC_,filterClass,fileName),ex);
					passedFilter = true;
				}
	
				if (!passedFilter) {
					elemFileRefIter.remove();
					if (DIAGNOSTICS) {
						LoggingUtils.writeDiagnosticInfo("     ElementAndFileRefSearcher.findReferencesTo(): match filtered out");//$NON-NLS-1$
					}
				}
			}
		}
	
		// Trace the results
		final long methodEndTime = System.currentTimeMillis();
		
		fSearchTime += (methodEndTime - searchStartTime);
		fSearchCount++;
		
		// Trace for caching purposes
		TimingManager.getTimingManager().traceIndexSearch(searchStartTime, methodEndTime, TimingManager.FIND_CACHED_ELEM_AND_FILE_REFS_SEARCH_TYPE);
	
		// Diagnostic trace - find all refs to the specified element
		if (DIAGNOSTICS) {
			
			final StringBuilder buffer = new StringBuilder();
	
			buffer.append("ElementAndFileRefSearcher.findReferencesTo(): "); //$NON-NLS-1$
			buffer.append(String.valueOf(methodEndTime - methodStartTime)).append(" ms"); //$NON-NLS-1$
			buffer.append(", target type=").append(targetElementType.toString()); //$NON-NLS-1$
			buffer.append(", name=").append(targetElementName.toString()); //$NON-NLS-1$
			buffer.append(", file=").append((targetFileRegion == null) ? "<null>" : targetFileRegion.getName()); //$NON-NLS-1$ //$NON-NLS-2$
			LoggingUtils.writeDiagnosticInfo(buffer.toString());
			
			final long initTime = (searchStartTime - methodStartTime);
			if (initTime > 0) {
				buffer.setLength(0);
				buffer.append("  Initialization: ").append(String.valueOf(initTime)).append(" ms"); //$NON-NLS-1$ //$NON-NLS-2$
				LoggingUtils.writeDiagnosticInfo(buffer.toString());
			}
				
			final long directTime = (directEndTime - searchStartTime);
			if (directTime > 0 || directElemRefsFound > 0) {
				buffer.setLength(0);
				buffer.append("  Direct references: ").append(String.valueOf(directElemRefsFound)).append(" found = ").append(String.valueOf(directTime)).append(" ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				LoggingUtils.writeDiagnosticInfo(buffer.toString());
			}
				
			final long indirectTime = (indirectEndTime - indirectStartTime);
			if (fIndirectRefSearchCount > 1 || indirectTime > 0 || indirectElemRefsFound > 0) {
				buffer.setLength(0);
				buffer.append("  Indirect references: ").append(String.valueOf(indirectElemRefsFound)).append(" found (").append(String.valueOf(fIndirectRefSearchCount)).append(" evaluated)= ").append(String.valueOf(indirectTime)).append(" ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				LoggingUtils.writeDiagnosticInfo(buffer.toString());
			}
			
		}
		
	
		return elemFileRefs.toArray(new ElementFileRefInfo[elemFileRefs.size()]);
	}


	/*
	 * Obtain the collection of element references that may be considered as matching to the target element key. The key is scanned to verify the
	 * presence of a wild character. In case of a wild character, rather than using a targeted search using the target element key, we first
	 * retrieve the entire collection and filter it with a wildcard match between the element ref target and the target element key. Else, a targeted
	 * search using the target element key is returned. 
	 */
	private static List<ElementFileRefInfo> getCandidateRefsTo(final QNamePair targetKey, final MultiTargetMap<ElementFileRefInfo> candidateRefs) {
		List<ElementFileRefInfo> candidates;

		final String targetKeyStr = targetKey.toString();
		if(BPMIndexUtils.containsWildcardCharacters(targetKeyStr)) {
			candidates = candidateRefs.asList();
			
			// The fully wildcarded "any" pair matches everything, so the whole collection is
			// returned without per-entry matching.
			if (ANY_ELEMENT.equals(targetKeyStr)) {
				return candidates;
			}
			final Iterator<ElementFileRefInfo> iter = candidates.iterator();
			candidates = new ArrayList<ElementFileRefInfo>();
			while (iter.hasNext()) {
				final ElementFileRefInfo elementFileRef = iter.next();
				final String matchingKeyStr = elementFileRef.getTargetElement().toString();
				String targetKeyStrCopy = targetKeyStr;
				// A "*" in the search key is escaped before the wildcard comparison, so inside the
				// pattern it matches a literal asterisk rather than acting as a wildcard.
				if (targetKeyStr.indexOf("*") > -1) { //$NON-NLS-1$
					targetKeyStrCopy = targetKeyStr.replace("*", "\\*");//$NON-NLS-1$//$NON-NLS-2$
				}
				if(BPMIndexUtils.isWildcardMatch(matchingKeyStr, targetKeyStrCopy,  MBIndexStoreUtils.getInstance())) {
					candidates.add(elementFileRef);
				}
			}
		} else {
			// Without wildcards the lookup is a direct keyed get, so the returned list comes
			// straight from the map rather than being a fresh list built here.
			candidates = candidateRefs.get(candidateRefs.getKeyFor(targetKey));
		}
		return candidates;
	}

	private static List<ElementFileRefInfo>  getCandidateRefsFrom(final QNamePair sourceKey, final MultiTargetMap<ElementFileRefInfo> candidateRefs) {
		final List<ElementFileRefInfo> candidates;
		// Copies into a new list so that removing soft-deleted entries never alters the tracker's
		// own map contents.
		candidates = new ArrayList<ElementFileRefInfo>();
		candidates.addAll(candidateRefs.get(candidateRefs.getKeyFor(sourceKey)));
		final Iterator<ElementFileRefInfo> iter = candidates.iterator();
		while(iter.hasNext()) {
			if (isSoftDeleted(iter.next())) {
				iter.remove();
			}
		}
		return candidates;
	}

	/*
	 * Obtain the list of element reference(s) that match to the provided element key. 
	 */
	private void findMatchesTo(
		final IFile targetFileRegion,
		final QNamePair elemKey, 
		final List<ElementFileRefInfo> candidateRefs,
		final MultiTargetMap<ElementFileRefInfo> matchedRefs,
		final List<ElementFileRefInfo> resolvedRefs) {
		findMatchesTo(targetFileRegion,
					  elemKey,
					  candidateRefs,
					  null,
					  null,
					  null,
					  null,
					  matchedRefs,
					  null,
					  resolvedRefs);
		
	}

	/*
	 * Obtain the list of element reference(s) that match to the provided element key. The reference(s) are
	 * resolved if needed.
	 */
	private void findMatchesTo(
			final IFile targetFileRegion,
			final QNamePair elemKey, 
			final List<ElementFileRefInfo> candidateRefs,
			final IFile alternateSourceFile,
			final QNamePair alternateSourceKey,
			final IFile alternateTargetFile,
			final QNamePair alternateTargetKey,
			final MultiTargetMap<ElementFileRefInfo> matchedRefs,
			final List<ElementFileRefInfo> flattenableRefs,
			final List<ElementFileRefInfo> findIndirectRefsResultList) {

		final String elemKeyStr =  elemKey.toString();
		final boolean altTargetKey = alternateTargetKey != null;
		final Iterator<ElementFileRefInfo> iter = candidateRefs.iterator();
		while (iter.hasNext()) {
			final ElementFileRefInfo elemFileRefInfo = iter.next();
			final QNamePair caseElemKey = elemFileRefInfo.getTargetElement();

			// Ignore soft deleted element reference 
			if (isSoftDeleted(elemFileRefInfo)) {
				continue;
			}

			// Unreachable from a deep reference means that it is not worth pursuing this reference
			if (altTargetKey && isUnreachableFromDeepRef(elemFileRefInfo)) {
				continue;
			}
			
			// Compare target element name
			if (IndirectElementRefUtilities.isMatchingElement(caseElemKey, elemKeyStr)) {
				// Get the target file
				final IFile caseTargetFile = elemFileRefInfo.getTargetFile();

				// A resolved reference matches only when its target file equals the searched file
				// region; targetFileRegion must therefore be non-null whenever a name matches.
				if (caseTargetFile != null) { // Target file already set, element reference is already resolved
					// Compare target file
					if (targetFileRegion.equals(caseTargetFile)) {
						final ElementFileRefInfo updatedRef = replaceElement(elemFileRefInfo, 
								                                             alternateSourceFile, 
								                                             alternateSourceKey, 
								                                             alternateTargetFile, 
								                                             alternateTargetKey);
						matchedRefs.add(updatedRef);
						if (updatedRef != elemFileRefInfo && flattenableRefs != null) {
							// Save the original reference so that it can be soft deleted
							flattenableRefs.add(elemFileRefInfo);
						}
					}
					continue;
				} else {
					// Target file not yet set, check for possible matches from the resolution process
					final Iterator<ElementFileRefInfo> resolvedTargetRefsIter = resolveReferencedFile(elemFileRefInfo).iterator();
					while (resolvedTargetRefsIter.hasNext()) {
						final ElementFileRefInfo resolvedTargetRef = resolvedTargetRefsIter.next();
						if (findIndirectRefsResultList != null) {
							findIndirectRefsResultList.add(resolvedTargetRef);
						}
						if (targetFileRegion.equals(resolvedTargetRef.getTargetFile())) {
							final ElementFileRefInfo updatedRef = replaceElement(resolvedTargetRef, 
									                                             alternateSourceFile, 
									                                             alternateSourceKey, 
									                                             alternateTargetFile, 
									                                             alternateTargetKey);
							matchedRefs.add(updatedRef);
							if (updatedRef != resolvedTargetRef && flattenableRefs != null) {
								// Save the original reference so that it can be soft deleted
								flattenableRefs.add(resolvedTargetRef);
							}
							// Only the first resolved reference into the target file is taken
							break;
						}
					}
				}
			}
		}	
	}

	/*
	 * Replace alternate element(s) in a reference
	 */
	private static ElementFileRefInfo replaceElement(final ElementFileRefInfo inputRef, 
			                                         final IFile alternateSourceFile, 
			                                         final QNamePair alternateSourceKey, 
			                                         final IFile alternateTargetFile, 
			                                         final QNamePair alternateTargetKey) {

			// A copy is made only when some alternate value is supplied, so the stored reference
			// is never modified; with every alternate null the input object itself is returned,
			// and callers use identity to tell whether a replacement happened.
			ElementFileRefInfo result = null;
			if(alternateSourceFile != null) {
				result = new ElementFileRefInfo(inputRef);
				result.setSourceFile(alternateSourceFile);
			}	

			if(alternateTargetFile != null) {
				if(result == null) {
					result = new ElementFileRefInfo(inputRef);
				}
				result.setTargetFile(alternateTargetFile);
			}	

			if(alternateSourceKey != null || alternateTargetKey != null) {
				if(result == null) {
					result = new ElementFileRefInfo(inputRef);
				}
				// The properties of the original reference are kept unchanged on the copy.
				result.setElementReference(alternateSourceKey != null ? alternateSourceKey : inputRef.getSourceElement(), 
						                   alternateTargetKey != null ? alternateTargetKey : inputRef.getTargetElement(),
						                   inputRef.getProperties());
			}	

			if (result == null){
				// Never update, return the input as is
				result = inputRef;
			}
			return result;
	}
	
	private void findIndirectRefsTo(final ElementFileRefInfo elemFileRef,
			                        final IFile targetFileRegion,
									final QNamePair elemKey, 
  									final MultiTargetMap<ElementFileRefInfo> dirRefs) {

		if (DIAGNOSTICS) {
			final StringBuilder buffer = new StringBuilder();
			buffer.append("ElementAndFileRefSearcher.findIndirectRefsTo( ").append(elemKey.name.getLocalName()); //$NON-NLS-1$
			buffer.append(" via ").append(elemFileRef.getSourceElement().name.getLocalName());  //$NON-NLS-1$
			buffer.append(" )"); //$NON-NLS-1$
			LoggingUtils.writeDiagnosticInfo(buffer.toString());
		}

		// Kick off the indirect search with recursion level 0
		findIndirectRefsToImpl(elemFileRef, targetFileRegion, elemKey, dirRefs, 0);

		// Remove soft deletes placed on element file references
		resetAllSoftDeletes();
	}

	private void findIndirectRefsToImpl(final ElementFileRefInfo leadingElemRef,
			                            final IFile targetFileRegion,
										final QNamePair targetElemKey, 
		  								final MultiTargetMap<ElementFileRefInfo> dirRefs,
		  								final int recursionLevel) {

		fIndirectRefSearchCount++; /* Diagnostics */
		// Stays true unless a deep reference reaches the source element; it decides below whether
		// that source can be marked unreachable.
		boolean noDeepRefMatches = true;		

		final IFile sourceFile = leadingElemRef.getSourceFile();
		final QNamePair sourceElemKey = leadingElemRef.getSourceElement();
		final IFile targetFile = leadingElemRef.getTargetFile();
		final QNamePair targetElemRef = leadingElemRef.getTargetElement();

		final List<ElementFileRefInfo> matchesToEliminate = new ArrayList<ElementFileRefInfo>();
		List<ElementFileRefInfo> candidateRefs;

		// Diagnostics: print out whenever we reach a level of recursion that is evenly divisible by 50, which will warn us about a possible endless loop
		if(DIAGNOSTICS) {
			if (recursionLevel > 0 && recursionLevel % 50 == 0) {
				LoggingUtils.writeDiagnosticInfo("> ElementAndFileRefSearcher.findIndirectRefsToImpl() - possible endless loop: "+ String.valueOf(recursionLevel)); //$NON-NLS-1$
				LoggingUtils.writeDiagnosticInfo(">   Source element name = " + sourceElemKey.name.toString()); //$NON-NLS-1$
				LoggingUtils.writeDiagnosticInfo(">   Source file = " + sourceFile.getFullPath().toString()); //$NON-NLS-1$

				LoggingUtils.writeDiagnosticInfo(">   Target element name = " + targetElemRef.name.toString()); //$NON-NLS-1$
				LoggingUtils.writeDiagnosticInfo(">   Target file = " + targetFile.getFullPath().toString()); //$NON-NLS-1$
				if (recursionLevel >= 100) {
					LoggingUtils.writeDiagnosticInfo("> Artificially ending loop!"); //$NON-NLS-1$
					return;
				}
			}
		}

		// Initialize a temporary structure to hold indirect deep ref matches that start from the 
		// targetElemRef/targetFile object in the leadingElemRef structure
		final IKeyGenerator searchKeyGen2 = (new MapKeyGeneratorFactory()).getTargetElementKeyGenerator();
		final MultiTargetMap<ElementFileRefInfo> indirectDeepRefs = new MultiTargetMap<ElementFileRefInfo>(searchKeyGen2);
		
		/*
		 * Get all direct deep references to the source element of the leading reference
		 */
		candidateRefs = getCandidateRefsTo(sourceElemKey, fReferenceTracker.getDeepRefsWithFilesByTarget());
		if (!candidateRefs.isEmpty()) {
			findMatchesTo(sourceFile, sourceElemKey, candidateRefs, null, null, targetFile, targetElemRef, indirectDeepRefs, null, null);
		}
		
		candidateRefs = getCandidateRefsTo(sourceElemKey, fReferenceTracker.getDeepRefsByTarget());
		if (!candidateRefs.isEmpty()) {
			findMatchesTo(sourceFile, sourceElemKey, candidateRefs, null, null, targetFile, targetElemRef, indirectDeepRefs, null, matchesToEliminate);
			if (!matchesToEliminate.isEmpty()) {
				fReferenceTracker.updateDeepRefs(matchesToEliminate);
				matchesToEliminate.clear();
			}
		}

		
		// Found indirect deep ref results - take those and add them to the permanent result set under a new leading element reference
		if (indirectDeepRefs.getCount() > 0) {
			noDeepRefMatches = false;
			Property newProp = new Property("com.ibm.wbit.index.indirectRef", IIndexSearch.INDIRECT_REF_TRUE); //$NON-NLS-1$
			final Properties newProps = new Properties().addProperty(newProp);
			
			final Iterator<ElementFileRefInfo> indirectDeepRefsIter = indirectDeepRefs.asList().iterator();
			while (indirectDeepRefsIter.hasNext()) {
				final ElementFileRefInfo indirectDeepRef = indirectDeepRefsIter.next();
				
				final ElementFileRefInfo newRef = new ElementFileRefInfo();
				newRef.setSourceFile(indirectDeepRef.getSourceFile());
				// Indirect results are reported as pointing into the searched file, not into the
				// intermediate file the deep reference actually names.
				newRef.setTargetFile(targetFileRegion); /* Override the target file to be the searched target file */
				// Only the first of these three property kinds that is present is copied onto the
				// new reference, alongside the indirect-reference marker; any other properties of
				// the deep reference are dropped.
				if (indirectDeepRef.getProperties() != null && indirectDeepRef.getProperties().getValue("com.ibm.etools.mft.index.properties.EsqlSchemaReferenceInfo") != null) { //$NON-NLS-1$
					Properties newProps2 = new Properties().addProperty(newProp);
					Property esqlOperationProp = new Property("com.ibm.etools.mft.index.properties.EsqlSchemaReferenceInfo", indirectDeepRef.getProperties().getValue("com.ibm.etools.mft.index.properties.EsqlSchemaReferenceInfo")); //$NON-NLS-1$ //$NON-NLS-2$
					newProps2.addProperty(esqlOperationProp);
					newRef.setElementReference(indirectDeepRef.getSourceElement(), indirectDeepRef.getTargetElement(), newProps2);
				} else if (indirectDeepRef.getProperties() != null && indirectDeepRef.getProperties().getValue("com.ibm.etools.mft.index.properties.MappingReferenceInfo") != null) { //$NON-NLS-1$
					Properties newProps2 = new Properties().addProperty(newProp);
					Property mappingNodeProp = new Property("com.ibm.etools.mft.index.properties.MappingReferenceInfo", indirectDeepRef.getProperties().getValue("com.ibm.etools.mft.index.properties.MappingReferenceInfo")); //$NON-NLS-1$ //$NON-NLS-2$
					newProps2.addProperty(mappingNodeProp);
					newRef.setElementReference(indirectDeepRef.getSourceElement(), indirectDeepRef.getTargetElement(), newProps2);
				} else if (indirectDeepRef.getProperties() != null && indirectDeepRef.getProperties().getValue("com.ibm.etools.mft.index.properties.FlowReferenceInfo") != null) { //$NON-NLS-1$
					Properties newProps2 = new Properties().addProperty(newProp);
					Property flowNodeProp = new Property("com.ibm.etools.mft.index.properties.FlowReferenceInfo", indirectDeepRef.getProperties().getValue("com.ibm.etools.mft.index.properties.FlowReferenceInfo")); //$NON-NLS-1$ //$NON-NLS-2$
					newProps2.addProperty(flowNodeProp);
					newRef.setElementReference(indirectDeepRef.getSourceElement(), indirectDeepRef.getTargetElement(), newProps2);
				} else {
					newRef.setElementReference(indirectDeepRef.getSourceElement(), indirectDeepRef.getTargetElement(), newProps);
				}			
				dirRefs.add(newRef);
			}	
		}		

		// Temporary structure to hold indirect flattenable ref matches
		final MultiTargetMap<ElementFileRefInfo> indirectFlattenableRefs = new MultiTargetMap<ElementFileRefInfo>(searchKeyGen2);
		
		/*
		 * Get all direct flattenable references to the source element of the leading reference
		 */
		matchesToEliminate.clear();
		final List<ElementFileRefInfo> indirectFlattableRefsToEliminate = new ArrayList<ElementFileRefInfo>();
		
		candidateRefs = getCandidateRefsTo(sourceElemKey, fReferenceTracker.getFlattenableRefsWithFilesByTarget());
		if (!candidateRefs.isEmpty()) {
			findMatchesTo(sourceFile, sourceElemKey, candidateRefs, null, null, targetFile, targetElemRef, indirectFlattenableRefs, indirectFlattableRefsToEliminate, null);
		}
		
		candidateRefs = getCandidateRefsTo(sourceElemKey, fReferenceTracker.getFlattenableRefsByTarget());
		if (!candidateRefs.isEmpty()) {
			findMatchesTo(sourceFile, sourceElemKey, candidateRefs, null, null, targetFile, targetElemRef, indirectFlattenableRefs, indirectFlattableRefsToEliminate, matchesToEliminate);
		}
		
		// Hand resolved references back to the tracker
		if (!matchesToEliminate.isEmpty()) {
			fReferenceTracker.updateFlattenableRefs(matchesToEliminate);
			matchesToEliminate.clear();
		}

		// Start recursion for each indirect flattenable ref match
		if (indirectFlattenableRefs.getCount() > 0) {
			final List<ElementFileRefInfo> flattenableRefsList = indirectFlattenableRefs.asList();

			// Both the matched flattenable references and the originals they replaced are soft
			// deleted before recursing, so a cycle of flattenable references cannot revisit them
			// within this traversal.
			if (!indirectFlattableRefsToEliminate.isEmpty()) {
				softDelete(indirectFlattableRefsToEliminate);
				indirectFlattableRefsToEliminate.clear();
			}
			softDelete(flattenableRefsList);			
			final Iterator<ElementFileRefInfo> indirectFlattenableRefsIter = flattenableRefsList.iterator();
			while (indirectFlattenableRefsIter.hasNext()) {
				final ElementFileRefInfo indirectFlattenableRef = indirectFlattenableRefsIter.next();
				findIndirectRefsToImpl(indirectFlattenableRef, targetFileRegion, targetElemKey, dirRefs, recursionLevel + 1);
			}
		} else {
			// No flattenable or deep matches found for the targetElemRef/targetFile reference, thus, it is
			// no point continuing the forward search from this point, mark as unreachable
			if (noDeepRefMatches) {
				markUnreachableFromDeepRef(sourceElemKey);
			}
		}
	}

	
	private void findIndirectRefsFrom(final ElementFileRefInfo elemFileRef, 
			                          final IFile sourceFileRegion,
									  final QNamePair sourceElemKey, 
		  							  final MultiTargetMap<ElementFileRefInfo> dirRefs) {

		final QNamePair targetElemKey = elemFileRef.getSourceElement();
		if (DIAGNOSTICS) {
			final StringBuilder buffer = new StringBuilder();
			buffer.append("ElementAndFileRefSearcher.findIndirectRefsFrom( ").append(targetElemKey.name.getLocalName()); //$NON-NLS-1$
			buffer.append(" to ").append(sourceElemKey.name.getLocalName());  //$NON-NLS-1$
			buffer.append(" )"); //$NON-NLS-1$
			LoggingUtils.writeDiagnosticInfo(buffer.toString());
		}

		// A list of reference(s) to process
		final List<ElementFileRefInfo> refsToVisit;

		// A null target file means the reference has not been resolved yet; it is resolved to one
		// copy per candidate file, and those copies are handed back to the tracker.
		if (elemFileRef.getTargetFile()==null) {
			// Entry target file is null meaning that this is a deep element reference
			// requiring its target element to be resolved first
			refsToVisit = resolveReferencedFile(elemFileRef);

			// Update the collection of deep element references knowing that its target element is now resolved
			if (refsToVisit.size() > 0) {
				fReferenceTracker.updateDeepRefs(refsToVisit);
			}
		}
		else {
			// Non-deep element reference - we can go forward from here
			refsToVisit = new ArrayList<ElementFileRefInfo>();
			refsToVisit.add(elemFileRef);
		}

		// Initiate forward traversal via recursion
		final Iterator<ElementFileRefInfo> refsToVisitIter = refsToVisit.iterator();
		while (refsToVisitIter.hasNext()) {
			 final ElementFileRefInfo elemRef = refsToVisitIter.next();
			 findIndirectRefsFromImpl(elemRef.getSourceFile(), targetElemKey, elemRef, sourceFileRegion, sourceElemKey, dirRefs, 0);
		}
		
		// Remove soft deletes
		resetAllSoftDeletes();
	}

	
	private void findIndirectRefsFromImpl(final IFile sourceRefFile, 
										  final QNamePair sourceRefKey, 
										  final ElementFileRefInfo elemFileRefInfo, 
			                              final IFile altSourceFile, 
										  final QNamePair altSourceKey, 
		  								  final MultiTargetMap<ElementFileRefInfo> dirRefs, 
		  								  final int recursionLevel) {

		fIndirectRefSearchCount++; /* Diagnostics */

		// Diagnostics: print out whenever we reach a level of recursion that is evenly divisible by 10, which will warn us about a possible endless loop
		if(DIAGNOSTICS) {
			// Here tracing starts every 10 levels, but the cutoff is still 100 levels and still
			// only with tracing on.
			if (recursionLevel > 0 && recursionLevel % 10 == 0) {
				LoggingUtils.writeDiagnosticInfo("> ElementAndFileRefSearcher.findIndirectRefsFromImpl() - possible endless loop: "+ String.valueOf(recursionLevel)); //$NON-NLS-1$
				LoggingUtils.writeDiagnosticInfo(">   Source element name = " + elemFileRefInfo.getSourceElement().name.toString()); //$NON-NLS-1$
				LoggingUtils.writeDiagnosticInfo(">   Source file = " + elemFileRefInfo.getSourceFile().getFullPath().toString()); //$NON-NLS-1$

				LoggingUtils.writeDiagnosticInfo(">   Target element name = " + elemFileRefInfo.getTargetElement().name.toString()); //$NON-NLS-1$
				IFile targetFile = elemFileRefInfo.getTargetFile();
				LoggingUtils.writeDiagnosticInfo(">   Target file = " + ((targetFile == null) ? "<null>" : targetFile.getFullPath().toString())); //$NON-NLS-1$
				if (recursionLevel >= 100) {
					LoggingUtils.writeDiagnosticInfo("> Artificially ending loop!"); //$NON-NLS-1$
					return;
				}
			}
		}
		
		// Get the next element that is being referenced as source for this reference
		final QNamePair sourceElemRef = elemFileRefInfo.getTargetElement();
		List<ElementFileRefInfo> candidateRefs;
		
		/*
		 * Get all flattenable references from the target element provided an if it matches to a reference
		 * target in the specified file
		 */
		candidateRefs = getCandidateRefsFrom(sourceElemRef, fReferenceTracker.getFlattenableRefsWithFilesBySource());
		final List<ElementFileRefInfo> matchesToEliminate = new ArrayList<ElementFileRefInfo>();
		if (!candidateRefs.isEmpty()) {
			findMatchesTo(altSourceFile, altSourceKey, candidateRefs, sourceRefFile, sourceRefKey, null, null, dirRefs, matchesToEliminate, null);
		}
		
		candidateRefs = getCandidateRefsFrom(sourceElemRef, fReferenceTracker.getFlattenableRefsBySource());
		// This list is never filled, so the update below does not run in the shown code.
		final List<ElementFileRefInfo> flattenableRefsToUpdate = new ArrayList<ElementFileRefInfo>();
		if (!candidateRefs.isEmpty()) {
			findMatchesTo(altSourceFile, altSourceKey, candidateRefs, sourceRefFile, sourceRefKey, null, null, dirRefs, matchesToEliminate, null);
		}
		if (!flattenableRefsToUpdate.isEmpty()) {
			fReferenceTracker.updateFlattenableRefs(flattenableRefsToUpdate);
			flattenableRefsToUpdate.clear();
		}
	
		// Only the second candidate list, the unresolved-by-source references, drives further
		// recursion; candidates from the first list are matched but not followed forward.
		if ((candidateRefs.size() > 0)) {
			if (!matchesToEliminate.isEmpty()) {
				softDelete(matchesToEliminate);
				matchesToEliminate.clear();
			}
			softDelete(candidateRefs);
			final Iterator<ElementFileRefInfo> intResultIter = candidateRefs.iterator();
			while (intResultIter.hasNext()) {
				final ElementFileRefInfo intermediateMatch = intResultIter.next();
				findIndirectRefsFromImpl(sourceRefFile, sourceRefKey, intermediateMatch, altSourceFile, altSourceKey, dirRefs, recursionLevel + 1);
			}
			return;
		}
	}
	

	private List<ElementFileRefInfo> resolveReferencedFile(final ElementFileRefInfo elemFileRef) {
		// Result list to return
		final List<ElementFileRefInfo> result = new ArrayList<ElementFileRefInfo>();

		// Get the full set of potentially referenced files by this element reference
		final Set<IFile> targetFiles = fNsChecker.getReferencedFiles(elemFileRef.getSourceFile(), elemFileRef.getTargetElement());

		// If there are any referenced files, save a copy of the reference for each of them
		if (targetFiles.size() > 0) {
			final Iterator<IFile> targetFilesIterator = targetFiles.iterator();
			while (targetFilesIterator.hasNext()) {
				final IFile targetFile = targetFilesIterator.next();
				final ElementFileRefInfo elemFileRefCopy = new ElementFileRefInfo(elemFileRef);
				elemFileRefCopy.setTargetFile(targetFile);
				if(result != null) result.add(elemFileRefCopy);
			}
		}
		return result;
	}


	/**
	 * A reference counts as soft deleted exactly when its next-soft-delete link is non-null; the
	 * tail sentinel keeps even the last chained entry non-null, which is why an empty sentinel
	 * object is needed rather than ending the chain with null.
	 */
	private static boolean isSoftDeleted(final ElementFileRefInfo elemFileRef) {
		if (elemFileRef.getNextSoftDelete() != null) {
			return true;
		}
		return false;
	}

	private void softDelete(final List<ElementFileRefInfo> elemFileRefs) {
		final Iterator<ElementFileRefInfo> iter = elemFileRefs.iterator();
		while (iter.hasNext()) {
			final ElementFileRefInfo elFilRef = iter.next();
			softDelete(elFilRef);
		}		
	}

	private void softDelete(final ElementFileRefInfo elemFileRef) {
		if (!isSoftDeleted(elemFileRef)) {
			// Pushes onto the front of an intrusive chain: a non-null next-link is what marks a
			// reference soft deleted, so the last pushed entry points at the previous one and the
			// first pushed entry points at the tail sentinel. Entries already linked are skipped,
			// so a reference can never be chained twice or form a cycle.
			elemFileRef.setNextSoftDelete(fSoftDeleteHead.getNextSoftDelete());
			fSoftDeleteHead.setNextSoftDelete(elemFileRef);
		}
	}

	private void resetAllSoftDeletes() {
		int count = 0;
		ElementFileRefInfo elemRefInfo = fSoftDeleteHead;
		// Walks from the head sentinel to the tail sentinel, clearing each link so every entry
		// becomes visible again. Clearing the head's own link is undone right after the loop, so
		// the head and tail always stay joined for the next search. The count includes the head
		// sentinel, so an empty chain reports 1.
		while (elemRefInfo != fSoftDeleteTail) {
			final ElementFileRefInfo deletedElemFileRefInfo = elemRefInfo.getNextSoftDelete();
			elemRefInfo.setNextSoftDelete(null);
			elemRefInfo = deletedElemFileRefInfo;
			count++;
			
		}
		// Restores the empty-chain state head -> tail; without it the next softDelete would find
		// the head already cleared and every entry would lose its soft-delete mark.
		fSoftDeleteHead.setNextSoftDelete(fSoftDeleteTail);
		if (DIAGNOSTICS) {
			final StringBuilder buffer = new StringBuilder();
			buffer.append("ElementAndFileRefSearcher.resetAllSoftDeletes() - restored ").append(String.valueOf(count)).append(" element references"); //$NON-NLS-1$ //$NON-NLS-2$
			LoggingUtils.writeDiagnosticInfo(buffer.toString());
		}
	}

	private static boolean isUnreachableFromDeepRef(final ElementFileRefInfo elemFileRef) {
		return elemFileRef.isUnreachableFromDeepRef();
	}

	/*
	 * Flattenable references whose source cannot be reached from any deep reference are marked
	 * unreachable, so that the indirect search does not pursue them again.
	 */
	int fUnreachableRefsCount = 0;
	/**
	 * Every reference marked unreachable is kept here for the life of this object; reset() does
	 * not clear it or the unreachable flags.
	 */
	MultiTargetMap<ElementFileRefInfo> fUnreachableRefs = new MultiTargetMap<ElementFileRefInfo>((new MapKeyGeneratorFactory()).getTargetElementKeyGenerator());
	
	private void markUnreachableFromDeepRef(final QNamePair sourceElement) {
		// Collect the flattenable refs from the source and mark
		// them all unreachable
		List<ElementFileRefInfo> candidateRefs;
		candidateRefs = getCandidateRefsTo(sourceElement, fReferenceTracker.getFlattenableRefsWithFilesBySource());
		candidateRefs.addAll(getCandidateRefsTo(sourceElement, fReferenceTracker.getFlattenableRefsBySource()));
		final Iterator<ElementFileRefInfo> iter = candidateRefs.iterator();
		while (iter.hasNext()) {
			final ElementFileRefInfo elemFileRef = iter.next();
			markUnreachableFromDeepRef(elemFileRef);
		}
	}

	private void markUnreachableFromDeepRef(final ElementFileRefInfo elemFileRef) {
		if (elemFileRef.isUnreachableFromDeepRef()) {
			return; /* Opt out, already marked */
		}
		elemFileRef.setUnreachableFromDeepRef(true);
		fUnreachableRefsCount++;
		fUnreachableRefs.add(elemFileRef);
		// The result of asList() is discarded, so this step has no effect the shown code relies
		// on.
		if (fUnreachableRefsCount % 100 == 0) {
			fUnreachableRefs.asList();
		}

		boolean done = true;
		final QNamePair targetElement = elemFileRef.getTargetElement();
		// Look for deep refs that point to the target element
		List<ElementFileRefInfo> candidateRefs;
		// The unresolved deep references are consulted only when no resolved deep reference
		// targets the element.
		candidateRefs = getCandidateRefsTo(targetElement, fReferenceTracker.getDeepRefsWithFilesByTarget());
		if (candidateRefs.isEmpty()) {
			candidateRefs = getCandidateRefsTo(targetElement, fReferenceTracker.getDeepRefsByTarget());
		}
		if (!candidateRefs.isEmpty()) {
			// Deep references point to the target element, so it stays reachable
			done = false;
		}

		// Bail if any flattenable ref that points to the target element is still reachable
		if (done) {
			candidateRefs = getCandidateRefsTo(targetElement, fReferenceTracker.getFlattenableRefsWithFilesByTarget());
			final Iterator<ElementFileRefInfo> iter = candidateRefs.iterator();
			while (iter.hasNext()) {
				final ElementFileRefInfo flattableRef = iter.next();
				if (!flattableRef.isUnreachableFromDeepRef()) {
					done = false;
					break;
				}
			}

			if (done) {
				candidateRefs = getCandidateRefsTo(targetElement, fReferenceTracker.getFlattenableRefsByTarget());
				final Iterator<ElementFileRefInfo> iter2 = candidateRefs.iterator();
				while (iter2.hasNext()) {
					final ElementFileRefInfo flattableRef = iter2.next();
					if (!flattableRef.isUnreachableFromDeepRef()) {
						done = false;
						break;
					}
				}
			}
		}
		// Collect the flattenable refs from the target element and mark
		// them all unreachable
		if (done) {
		
			// Recursion ends because each reference is marked before it recurses and the early
			// return above skips references already marked, so cycles terminate.
			candidateRefs = getCandidateRefsFrom(targetElement, fReferenceTracker.getFlattenableRefsWithFilesBySource());
			final Iterator<ElementFileRefInfo> iter = candidateRefs.iterator();
			while (iter.hasNext()) {
				final ElementFileRefInfo flattableRef = iter.next();
				markUnreachableFromDeepRef(flattableRef);
			}
			candidateRefs = getCandidateRefsFrom(targetElement, fReferenceTracker.getFlattenableRefsBySource());
			final Iterator<ElementFileRefInfo> iter2 = candidateRefs.iterator();
			while(iter2.hasNext()) {
				final ElementFileRefInfo flattenableRef = iter2.next();
				markUnreachableFromDeepRef(flattenableRef);
			}
		}		
	}
}
