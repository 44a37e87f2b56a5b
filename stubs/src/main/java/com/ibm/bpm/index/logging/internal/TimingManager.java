// Stand-in for the BPM index framework's timing manager (com.ibm.bpm.index.logging.internal.
// TimingManager, the maker's library, not served): times index searches by kind. A search is
// written as a diagnostic line when index searches are traced (ILoggingConstants); the kinds are
// this stand-in's own numbers.
package com.ibm.bpm.index.logging.internal;

public class TimingManager {

	public static final int INIT_CACHED_ELEM_REFS_SEARCH_TYPE = 0;
	public static final int RESET_CACHED_ELEM_REFS_SEARCH_TYPE = 1;
	public static final int FIND_CACHED_ELEM_REFS_FROM_SEARCH_TYPE = 2;
	public static final int FIND_CACHED_ELEM_REFS_TO_SEARCH_TYPE = 3;

	private static final TimingManager INSTANCE = new TimingManager();

	public static TimingManager getTimingManager() {
		return INSTANCE;
	}

	public void traceIndexSearch(long start, long end, int searchType) {
		if (ILoggingConstants.TRACE_INDEX_SEARCHES)
			LoggingUtils.writeDiagnosticInfo("index search " + searchType + ": " + (end - start) + " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
