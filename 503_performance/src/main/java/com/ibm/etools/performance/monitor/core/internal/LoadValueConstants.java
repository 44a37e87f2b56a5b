/*
 * Shared constants for performance measurements: names for control and upload settings, numeric
 * codes in What that identify each measured quantity, step codes in Step, and string keys in TOC.
 */
package com.ibm.etools.performance.monitor.core.internal;

/**
 * Interface version of LoadValue constants, for use with PerformanceMonitor
 *
 */
public interface LoadValueConstants {
	
	public static final String RadPerf = "rad.perf"; //$NON-NLS-1$

	// Various string constants
	public static final String ENV_PERF_CTRL = "etools_perf_ctrl"; //$NON-NLS-1$
	public static final String WEB_APP = "StudioPerf"; //$NON-NLS-1$
	public static final String SERVLET_UPLOAD_ZIP = "/StudioPerf/UploadZip"; //$NON-NLS-1$

	public static final String JAVA_CORE_MATCHES_FILE_NAME = "javacore-matches.txt"; //$NON-NLS-1$

	// interface constants
	public static interface What {
		/**
		 * Codes are identifiers, not indices, and they leave gaps. PerformanceMonitorMac writes
		 * them as the what attribute of each value element, so a code must not be reused for
		 * another quantity.
		 */
		public static final int elapsed			= 1;
		public static final int totalJavaHeap		= 2;
		public static final int usedJavaHeap		= 3;
		public static final int workingSet		= 4;
		public static final int workingSetPeak		= 8;
		public static final int elapsedProcess		= 9;	// elapsed time for process since creation
		public static final int userTime			= 10;
		public static final int kernelTime		= 11;
		public static final int totalLoadedClasses	= 14;
		public static final int totalUnloadedClasses	= 15;
		public static final int cpuTime			= 20;	// user + system time
		public static final int physicalMemory		= 24;	// total physical memory available
		public static final int systemCache		= 26;	// system cache size
		public static final int hardPageFaults		= 42;	// hard page fault count
		public static final int softPageFaults		= 43;	// soft (aka transition) page fault count
		/**
		 * trs, drs, lrs and dt match the same-named LinuxProcStatM fields.
		 */
		public static final int trs = 44;
		public static final int drs =45;
		public static final int lrs = 46;
		public static final int dt = 47;
		public static final int usedLinuxMemory = 48;
		public static final int freeLinuxMemory = 49;
		public static final int buffersLinux = 50;

		public static final int nonHeapCommitted = 51;
		public static final int nonHeapUsed = 52;
		public static final int currentlyLoaded = 53;
		public static final int stopwatch = 54;
		
		public static final int usedJavaHeapLite  = 57;
		
		/**
		 * Each delta code is its base code plus 100: totalJavaHeap 2 becomes 102, usedJavaHeap 3
		 * becomes 103 and workingSet 4 becomes 104.
		 */
		public static final int totalJavaHeapDelta			= 102;
		public static final int usedJavaHeapDelta			= 103;
		public static final int workingSetDelta         = 104;
		/**
		 * PerformanceMonitorMac writes this code for the free physical memory reported by
		 * MacMemInfo.
		 */
		public static final int freeMacMemory = 158;
		
	}
	
	public static interface Step {
		public static final int startup				= 8;
		public static final int STARTUP2_STEP 		= 88;

		public static final int JavaInitComplete 	= 543;
	};

	public static interface TOC {
		/**
		 * String keys userid, desc, remoteHost, ts and uuid; the value of each constant equals its
		 * name.
		 */
		public static final String userid = "userid"; //$NON-NLS-1$
		public static final String desc = "desc"; //$NON-NLS-1$
		public static final String remoteHost = "remoteHost"; //$NON-NLS-1$
		public static final String ts = "ts"; //$NON-NLS-1$
		public static final String uuid = "uuid"; //$NON-NLS-1$
	};
	
}
