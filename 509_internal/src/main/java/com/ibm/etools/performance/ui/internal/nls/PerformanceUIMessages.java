/*
 * Holds the plug-in's localized UI strings as public static fields that Eclipse NLS fills by
 * reflection when the class is initialized. Each field name must match a key in the messages
 * properties bundle; strings with placeholders are formatted by callers with NLS.bind.
 */
package com.ibm.etools.performance.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

public class PerformanceUIMessages extends NLS {
	/**
	 * Base name of the properties bundle in this package, resolved per locale by NLS.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.performance.ui.internal.nls.messages"; //$NON-NLS-1$

	public static String ErrorJavaCore;
	public static String ErrorJavaHeap;
	public static String ErrorSystemDump;
	public static String ErrorCommandUndefined;
	public static String ErrorExecutingCommand;
	
	public static String InfoRemovedStrings;
	/**
	 * Bound with heap kilobytes as {0} and working set kilobytes as {1}; InfoReducedMemory1 takes
	 * only the heap figure.
	 */
	public static String InfoReducedMemory;
	public static String InfoReducedMemory1;
	
	public static String WorkspaceSummaryLabel;
	/**
	 * Bound with the file, the file count and the total size, each already formatted by the
	 * caller.
	 */
	public static String InfoWorkspaceSummary;
	public static String OpenFileLocation;
	
	public static String ReduceMemoryLabel;
	public static String ReduceMemoryButton;
	
	
	public static String ReduceMemoryButtonNormal;
	public static String ReduceMemoryButtonSerious;
	public static String ReduceMemoryButtonCritical;
	
	public static String PerfDesc;
	
	public static String PerfPoll;
	public static String PerfNormal;
	public static String PerfSerious;
	public static String PerfCritical;
	public static String normalDesc;
	
	public static String PerfUIDesc;
	public static String PerfUIThreshold;
	
	public static String PerfTopDesc;
	
	public static String RAMUsage;
	public static String RAMUsageNormal;
	public static String RAMUsageSerious;
	public static String RAMUsageCritical;
	
	public static String AdvancedDotDotDot;
	public static String Advanced;
	public static String advancedDesc;
	public static String criticalDesc;
	
	public static String EnableMonitoring;
	public static String EnableUIMonitoring;
	public static String seriousDesc;
	public static String UIMonitor;
	public static String UIMException;
	public static String UIMStatus;
	public static String UIMChecking;
	public static String StackInfo;
	public static String ThreadTime;
	
	public static String JavaCoreLabel;
	public static String Directory;
	public static String SupportFeedbackMessage;
	
	public static String SnapshotLabel;
	public static String SnapshotMessage;
	
	public static String StopProfileLabel;
	/**
	 * Bound with the directory chosen when stopping the profiler.
	 */
	public static String StopProfileMessage;
	
	public static String NoAgent;
	public static String NoAgentText;
	public static String NoDLL;
	
	public static String SPLevel;
	public static String SPTracing;
	public static String SPSampling;
	
	public static String SP1;
	public static String SP2;
	public static String SP3;
	public static String SP4;
	public static String SP5;
	public static String SPTitle;


	public static String HC1;
	public static String HC2;
	public static String HC3;
	public static String HC4;
	public static String HC5;
	
	public static String HCTitle;
	
	public static String HCArgument;
	
	/**
	 * Title of the directory dialog shown when stopping the profiler.
	 */
	public static String HCSaveDialogTitle;
	
	static {
		// Runs during class initialization, so the fields are filled before any caller can read
		// them.
		NLS.initializeMessages(BUNDLE_NAME, PerformanceUIMessages.class);
	}
}
