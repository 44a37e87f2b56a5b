/*
 * Gates and routes diagnostic output for the references plugin using Eclipse debug options.
 * Performance flags are read once when the class loads, while the category options used by
 * shouldLog are parsed on first use and kept in cachedOptions. trace and logWarning check the
 * category first, build a Status with a bracketed prefix and pass it to the four-argument log.
 * logException turns an exception into a Status for the unfiltered log(IStatus). USER messages and
 * log(IStatus) go to the plugin log when Activator.getDefault() is non-null and to standard out
 * otherwise, while DEV messages go to standard out unless logToSystemLog is set.
 */
package com.ibm.etools.references.internal;

import com.ibm.etools.references.management.ReferenceException;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * This class is used to log messages for the purposes of debugging/troubleshooting only.
 * Its goal is two-fold:
 * 1) To provide an easy way to enable certain log messages.
 * 2) To optionally store and categorize the log messages.
 * 
 * Use of the Logger should generally be restricted as much as possible to "developer" messages.  
 * "End user" messages should be handled by the specific components which interact with the user
 * (e.g. dialogs/editors/other ui elements) and which perform the corresponding operations
 * (e.g. workspace manipulations, searches, etc.)
 * DEV_MANDATORY is the exception (can be used in situations where Logger is the single choice).
 */
public class Logger {
	public static enum Severity { WARNING, ERROR, INFO, DEBUG };
	public static enum Mode { USER, DEV, DEV_MANDATORY };
	public static enum Category { REFERENCE_MANAGER, EVENT, TIMING, PROCESSOR, DEBUG, DEBUG_CONDITIONS, JOB_STATE_CHANGES, CACHE_STATS };

	// Used in computing some timings for index creation
	public static final String PERFKEY_INDEXFILE = "com.ibm.etools.references/perf/indexFile";
	/**
	 * Phase keys extend the index-file key, e.g. PERFKEY_INDEXFILE_DETECT is
	 * "com.ibm.etools.references/perf/indexFile/detectNewPhase".
	 */
	public static final String PERFKEY_INDEXFILE_DETECT = PERFKEY_INDEXFILE+"/detectNewPhase";
	public static final String PERFKEY_INDEXFILE_REMOVE = PERFKEY_INDEXFILE+"/removeNewPhase";
	public static final String PERFKEY_INDEXFILE_RESOLVE = PERFKEY_INDEXFILE+"/resolvePhase";
	public static final String PERFKEY_INDEXFILE_RR_DEP = PERFKEY_INDEXFILE+"/reResolveDependentPhase";
	public static final String PERFKEY_INDEXFILE_RR_INC = PERFKEY_INDEXFILE+"/reResolveIncomingPhase";
	public static final String PERFKEY_INDEXFILE_RR_INCREF = PERFKEY_INDEXFILE+"/reResolveIncomingReferencesPhase";
	
	public static final String PERFKEY_RESOLVER = "com.ibm.etools.references/perf/resolver";
	public static final String PERFKEY_DETECTOR = "com.ibm.etools.references/perf/detector";
	public static final String PERFKEY_GENERATOR = "com.ibm.etools.references/perf/generator";
	public static final String PERFKEY_TRANSFORMER = "com.ibm.etools.references/perf/transformer";
	public static final String PERFKEY_SEARCH = "com.ibm.etools.references/perf/search";

	
/**
 * Debug-option keys that shouldLog chooses between by category.
 */
private static final class DiagramTraceOptions {
	public static final String DEBUG = "com.ibm.etools.references/debug";
	public static final String DEBUGCOND = DEBUG+"/conditions";
	public static final String TIMING = "com.ibm.etools.references/timing";
	public static final String EVENT = "com.ibm.etools.references/event";
	public static final String JOBSTATE = "com.ibm.etools.references/jobstatechanges";
	public static final String CACHE_STATS = "com.ibm.etools.references/cachestats";
}

/**
 * Read once at class load; Boolean.parseBoolean returns false for a null option, so an unset
 * option leaves the flag off. Each flag reads only its own key, so enabling the indexFile option
 * does not enable the phase flags below it.
 */
public static final boolean PERF_ENABLED = Boolean.parseBoolean(Platform.getDebugOption("com.ibm.etools.references/perf"));

public static final boolean PERF_INDEXFILE_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_INDEXFILE));
public static final boolean PERF_INDEXFILE_DETECT = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_INDEXFILE_DETECT));
public static final boolean PERF_INDEXFILE_REMOVE = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_INDEXFILE_REMOVE));
public static final boolean PERF_INDEXFILE_RESOLVE = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_INDEXFILE_RESOLVE));
public static final boolean PERF_INDEXFILE_RR_DEP = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_INDEXFILE_RR_DEP));
public static final boolean PERF_INDEXFILE_RR_INC = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_INDEXFILE_RR_INC));
public static final boolean PERF_INDEXFILE_RR_INCREF = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_INDEXFILE_RR_INCREF));

public static final boolean PERF_RESOLVER_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_RESOLVER));
public static final boolean PERF_DETECTOR_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_DETECTOR));
public static final boolean PERF_GENERATOR_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_GENERATOR));
public static final boolean PERF_TRANSFORMER_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_TRANSFORMER));
public static final boolean PERF_SEARCH = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_SEARCH));

/**
 * Parsed option values keyed by option string; after the first lookup of a key, later changes to
 * that debug option are not seen.
 */
private static Map<String, Boolean> cachedOptions = new HashMap<String, Boolean>();

private static boolean shouldLog(Category category, Mode mode, Severity severity){
	// REFERENCE_MANAGER, PROCESSOR and DEBUG have no branch below, so all three use the general
	// debug option.
	String theOption = DiagramTraceOptions.DEBUG;
	if(category == Category.DEBUG_CONDITIONS){
		theOption = DiagramTraceOptions.DEBUGCOND;
	}else if(category == Category.TIMING){
		theOption = DiagramTraceOptions.TIMING;
	}else if(category == Category.EVENT){
		theOption = DiagramTraceOptions.EVENT;
	}else if(category == Category.JOB_STATE_CHANGES){
		theOption = DiagramTraceOptions.JOBSTATE;
	}else if(category == Category.CACHE_STATS){
		theOption = DiagramTraceOptions.CACHE_STATS;
	}
	// DEV_MANDATORY skips the per-category option whenever the platform runs in debug mode, before
	// any cache lookup.
	if(mode == Mode.DEV_MANDATORY && Platform.inDebugMode()){
		return true;
	}
	Boolean option = cachedOptions.get(theOption);
	if (option == null) {
		option = Boolean.parseBoolean(Platform.getDebugOption(theOption));
		cachedOptions.put(theOption, option);
	}
	return option;
}

/**
 * While false, DEV and DEV_MANDATORY messages that pass shouldLog are printed to standard out even
 * when the plugin log is available.
 */
private static boolean logToSystemLog = false;

public static final void log(Category category, Severity severity, IStatus status){
	// Defaults the mode to DEV, so the message is filtered by its category option.
	Logger.log(category, severity, Mode.DEV, status);
}

public static final void log(IStatus status){
	// No filtering here; when Activator.getDefault() returns null the whole status is printed
	// instead of just its message.
	if(Activator.getDefault() == null){
		System.out.println(status);
	}else{
		Activator.getDefault().getLog().log(status);
	}		
}

public static final void log(Category category, Severity severity, Mode mode, IStatus status){
	// USER messages skip the option check and always reach either the plugin log or standard out.
	if(mode == Mode.USER){
		if(Activator.getDefault() != null){
			Activator.getDefault().getLog().log(status);
		}else{
			System.out.println(status.getMessage());
			if(status.getException() != null) status.getException().printStackTrace();
		}
	}else{ //mode == DEV or mode == DEV_MANDATORY
		if(shouldLog(category, mode, severity)){
			if(logToSystemLog){
				if(Activator.getDefault() != null){
					Activator.getDefault().getLog().log(status);
				}else{
					System.out.println(status.getMessage());
					if(status.getException() != null) status.getException().printStackTrace();
				}
			}else{
				System.out.println(status.getMessage());
				if(status.getException() != null) status.getException().printStackTrace();
			}
		}	
	}	
}

/**
 * Lets callers avoid building costly messages; gives the same answer as the check inside trace.
 */
public static boolean shouldTrace(Category category){
	return shouldLog(category, Mode.DEV, Severity.INFO);
}

public static final void trace(Category category, String message, Throwable... throwables) {
	if(shouldTrace(category)){
		// For example, trace(Category.EVENT, "x") yields the text "[EVENT] x".
		String trace = "[" + category.name() + "] " + message;
		Status status = null;
		// Only a single throwable is attached; with none, or with two or more, the status carries
		// no exception.
		if(throwables != null && throwables.length == 1){
			status = new Status(IStatus.INFO, "com.ibm.etools.references",trace,throwables[0]);
		}else{
			status = new Status(IStatus.INFO, "com.ibm.etools.references",trace,null);
		}
		Logger.log(category, Severity.INFO, Mode.DEV, status);
	}
}

public static final void logWarning(Category category, Mode mode, String message){
	// The option check applies to every mode here, so even a USER warning is dropped when its
	// category option is off. The second check inside log reuses the cached value.
	if(shouldLog(category, mode, Severity.WARNING)){
		// For example, category EVENT gives "[EVENT : WARNING] message"; the plugin id becomes
		// "none" when Activator.getDefault() returns null.
		String trace = "[" + category.toString() + " : " + Severity.WARNING.name() + "] " + message;
		String pluginName = "none";
		if(Activator.getDefault() != null){
			pluginName = "com.ibm.etools.references";
		}
		Status status = new Status(IStatus.WARNING, pluginName, trace);
		Logger.log(category, Severity.WARNING, mode, status);
	}
}

public static void logException(String message, Exception exception) {
	IStatus status = null;
	// A ReferenceException or CoreException is logged with its own status, and the message
	// argument is then unused. Any other exception, or one whose status is null, is wrapped in an
	// ERROR status carrying the message and the exception.
	if(exception instanceof ReferenceException){
		status = ((ReferenceException)exception).getStatus();
	}else if(exception instanceof CoreException){
		status = ((CoreException)exception).getStatus();
	}
	if(status != null){
		Logger.log(status);
	}else{
		status = new Status(IStatus.ERROR, "com.ibm.etools.references", message, exception);
		Logger.log(status);
	}
}

}
