package com.ibm.etools.javamodel.internal;

/**
 * This class defines debug tracing information for the com.ibm.etools.javamodel.
 * Trace categories are read from the debug option
 * &lt;plugin id&gt;/debug/tracefilter.
 */
public class DebugConstants 
{
	// Strings for debug filters
	public static final String TRACE_COMMANDEXEC =	"commandexec";
    /**
     * Category names matched against the comma- or space-separated value of the tracefilter debug
     * option.
     */
    public static final String TRACE_JAVAMODELMANAGER = "javamodelmanager";
    public static final String TRACE_CBDATANODE = "cbdatanode";
    public static final String TRACE_TASKS = "tasks";
}
