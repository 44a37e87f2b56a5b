// Stand-in for the BPM index framework's logging switches (com.ibm.bpm.index.logging.internal.
// ILoggingConstants, the maker's library, not served): whether index searches are traced. The
// maker's trace option is not in the build, so searches are not traced.
package com.ibm.bpm.index.logging.internal;

public interface ILoggingConstants {

	boolean TRACE_INDEX_SEARCHES = false;
}
