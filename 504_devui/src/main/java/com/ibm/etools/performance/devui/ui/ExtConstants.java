package com.ibm.etools.performance.devui.ui;

/**
 * Constants used by UI
 */
public interface ExtConstants
{
	/**
	 * IPreferenceStore constant for scenario file
	 */
	String PREF_PERF_SCENARIO_FILE = "perf-scenario-file";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for display results page
	 */
	String PREF_PERF_DISPLAY_RESULTS = "perf-display-results";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for upload host page
	 */
	String PREF_PERF_UPLOAD_HOST = "perf-upload-host";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for upload port page
	 */
	String PREF_PERF_UPLOAD_PORT = "perf-upload-port";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for log file
	 */
	String PREF_PERF_DATA_FILE = "perf-data-file";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for testid
	 */
	String PREF_PERF_TESTD = "perf-testd";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for var
	 */
	String PREF_PERF_VAR = "perf-variation";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for driver information file
	 */
	String PREF_PERF_DRIVER_INFO = "perf-driver-info";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for sysout file
	 */
	String PREF_PERF_SYSOUT_FILE = "perf-sysout-file";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for sharing global timer
	 */
	String PREF_PERF_SHARE_TIMER = "perf-share-timer";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for collecting process statistics
	 * This is true or false
	 */
	String PREF_PERF_DFT_PROCESS = "perf-dft-process";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for collecting global statistics
	 * This is true or false
	 */
	String PREF_PERF_DFT_GLOBAL = "perf-dft-global";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for collecting heap statistics
	 * This is true or false
	 */
	String PREF_PERF_DFT_HEAP_TOTAL = "perf-dft-heap-total";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for collecting heap used statistics
	 * This is true or false
	 */
	String PREF_PERF_DFT_HEAP_USED = "perf-dft-heap-used";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for collecting heap used statistics
	 * This is true or false
	 */
	String PREF_PERF_DFT_HEAP_USED_LITE = "perf-dft-heap-used-lite";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for collecting job statistics
	 * This is true or false
	 */
	String PREF_PERF_DFT_JOBS = "perf-dft-jobs";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for collecting all ps statistics
	 * This is true or false
	 */
	String PREF_PERF_DFT_PS_ALL = "perf-dft-ps-all";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for collecting plugin statistics
	 * This is true or false
	 */
	String PREF_PERF_DFT_PLUGIN = "perf-dft-plugin";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for collecting jmx memory statistics
	 * This is true or false
	 */
	String PREF_PERF_DFT_JMX_MEMORY = "perf-dft-jmx-memory";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for collecting jmx other statistics
	 * This is true or false
	 */
	String PREF_PERF_DFT_JMX_OTHER = "perf-dft-jmx-other";//$NON-NLS-1$
	/**
	 * IPreferenceStore constant for collecting detailed memory statistics
	 * This is true or false
	 */
	String PREF_PERF_DFT_DETAILED_MEMORY = "perf-dft-detailed-memory";//$NON-NLS-1$

	/**
	 * IPreferenceStore constant for collecting javacore dump
	 * This is true or false
	 */
	String PREF_PERF_DFT_JAVACORE = "perf-dft-javacore";//$NON-NLS-1$

	/**
	 * IPreferenceStore constant for collecting vmmap dump
	 * This is true or false
	 */
	String PREF_PERF_DFT_VMMAP_MEMORY = "perf-dft-vmmap-memory";//$NON-NLS-1$

	/**
	 * IPreferenceStore constant for collecting elapsed statistics
	 * This is true or false
	 */
	String PREF_PERF_DFT_ELAPSED = "perf-dft-elasped";//$NON-NLS-1$
	/**
	 * PerformanceMonitor perferenceInfo page
	 */
	String PerferencePageInfoPop = "com.ibm.etools.performance.devui.ui.perfmsr0000";//$NON-NLS-1$

	/**
	 * Preference page id.
	 */
	String PREF_PAGE = "com.ibm.etools.performance.devui.ui.Preferences";//$NON-NLS-1$
	/**
	 * Timer file used by PerformanceMonitor.
	 */
	String TIMER_FILE = "timer.xml";//$NON-NLS-1$
	/**
	 * Sysout file.
	 */
	String SYSOUT_FILE = "wsad-sysout.log";//$NON-NLS-1$
	/**
	 * Default webapplication being monitored
	 */
	String DFT_WEB_APP = "StudioPerf";//$NON-NLS-1$
	/**
	 * Initial step for collecting data
	 */
	int STARTUP_STEP = 8;
	/**
	 * Step for collecting data after startup.
	 */
	int STARTUP2_STEP = 88;
	/**
	 * Step for Java_VMInit_Enter
	 */
	int JavaInitComplete = 543;
}
