package com.ibm.etools.wdz.uml.util;

import com.ibm.etools.wdz.uml.transform.TransformPlugin;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.AccessController;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;


/**
 * Static tracing facility: per-area trace flags read from debug options, routed to a
 * java.util.logging Logger with optional file and console handlers.
 */
public class RasTrace extends RasDebug {
	
	public static final String RAS_CALLING_CLASS = "Calling class";
	public static final String RAS_CALLING_METHOD = "Calling method";
	public static final String RAS_CALLED_CLASS = "Called class";
	public static final String RAS_CALLED_METHOD = "Called method";
	
	/**
	 * Debug option for tracing to the console, default is on unless tracing to a file.
	 */
	public static final String TRACE_TO_CONSOLE_FLAG = "/debug/traceconsole";  
	
	/**
	 * Relates a boolean. 
	 */
	private static boolean traceToConsole = true;
	
	/**
	 * Debug option for tracing to a file, default is off (false)
	 */
	public static final String TRACE_TO_FILE_FLAG = "/debug/tracefile";
	
	/**
	 * Relates a boolean. 
	 */
	private static boolean traceToFile = false;
	
	/**
	 * Base trace file name. 
	 * For java.util.logging.FileHandler "%g" is the generation number.
	 */
	public final static String BASE_TRACEFILE_NAME = ".trace%g";
	
	/**
	 * Trace file name. 
	 */
	public static String traceFileName;
	
	/**
	 * Maximum number of rolling trace files.
	 */
	public final static String NUM_TRACE_FILES_FLAG = "/debug/tracefiles";
	
	/**
	 * Maximum trace file size in mega-bytes
	 */	
	public final static String TRACE_FILE_SIZE_FLAG = "/debug/tracefilesize";   
	
	/**
	 * Default number of rolling trace files (2)
	 */
	public final static int DEFAULT_TRACE_FILE_NUMBER = 2;	
	
	/**
	 * Default trace file size in mega-bytes
	 */
	public final static int DEFAULT_TRACE_FILE_SIZE = 10;	
	
	/**
	 * Relates a java.util.logging.Logger for tracing 
	 */
	public static Logger traceLogger = null;	
	
	/**
	 * Handler to direct trace to a file
	 */
	public static FileHandler tracefileHandler = null;
	
	/**
	 * Handler to direct trace to the console
	 */
	public static ConsoleHandler traceconsoleHandler = null;
	
	/**
	 * Root trace flag 
	 */
	public static final String ROOT_TRACE_FLAG = "/trace";
	
	/**
	 * string value of the system line separator property
	 */
	public static String lineSeparator =
		(String) AccessController.doPrivileged(
			new java.security.PrivilegedAction() { public Object run() { return System.getProperty("line.separator"); } }); // sun.security.action.GetPropertyAction is not part of the Java 8 API
	

	public static final String TRACE_TERMINAL_STR = "/trace/terminal";
	public static final String TRACE_SPECIAL_STR = "/trace/special";
	public static final String TRACE_SCREENACTION_STR = "/trace/screenaction";
	public static final String TRACE_SCREENOPERATIONS_STR = "/trace/screenoperations";
	public static final String TRACE_SEQUENCEFLOW_STR = "/trace/sequenceflow";
	
	// Main trace flags are held in the second lowest byte.
	public static final int ROOT_TRACE = 0x100;
	public static final int TRACE_SPECIAL =  0x200;
	public static final int TRACE_TERMINALMAIN = 0x300;	
	public static final int TRACE_SCREENACTION = 0x400;	
	public static final int TRACE_SCREENOPERATIONS = 0x500;
	public static final int TRACE_SEQUENCEFLOW = 0x600;

	// Sub trace flags are held in the lowest byte.
	public static final int TRACE_SPECIAL_SWT      		= TRACE_SPECIAL | 1;
	public static final int TRACE_TERMINAL         		= TRACE_TERMINALMAIN | 1;
	public static final int TRACE_TERMINAL_FLOWNODE     = TRACE_TERMINALMAIN | 2;
	public static final int TRACE_TERMINAL_FLOWLOOP     = TRACE_TERMINALMAIN | 3;
	public static final int TRACE_TERMINAL_PARSE        = TRACE_TERMINALMAIN | 4;
	public static final int TRACE_TERMINAL_EDITORACTION = TRACE_TERMINALMAIN | 5;

	
	/**
	 * The RAS trace mainTraceFlags.
	 */
	static private final traceFlagData mainTraceFlags[] =
		{	new traceFlagData("/debug", ROOT_TRACE) ,
			new traceFlagData(TRACE_SPECIAL_STR, TRACE_SPECIAL),
			new traceFlagData(TRACE_TERMINAL_STR, TRACE_TERMINALMAIN),
			new traceFlagData(TRACE_SCREENACTION_STR, TRACE_SCREENACTION),
			new traceFlagData(TRACE_SCREENOPERATIONS_STR, TRACE_SCREENOPERATIONS),
			new traceFlagData(TRACE_SEQUENCEFLOW_STR, TRACE_SEQUENCEFLOW)
		};
	
		/**
		 * The RAS sub trace mainTraceFlags.
		 */
		static private final traceFlagData subTraceFlags[] =
			{ 
					new traceFlagData(TRACE_SPECIAL_STR + "/swterror", TRACE_SPECIAL_SWT),
				new traceFlagData(TRACE_TERMINAL_STR + "/main", TRACE_TERMINAL), 
				new traceFlagData(TRACE_TERMINAL_STR + "/flownode", TRACE_TERMINAL_FLOWNODE), 
				new traceFlagData(TRACE_TERMINAL_STR + "/flownodeloop", TRACE_TERMINAL_FLOWLOOP),
				new traceFlagData(TRACE_TERMINAL_STR + "/parse", TRACE_TERMINAL_PARSE),
				new traceFlagData(TRACE_TERMINAL_STR + "/editoraction", TRACE_TERMINAL_EDITORACTION)
			};
			
	/**
	 * The RAS trace flag values.
	 * Top level array for each trace main flag.
	 * Second dimension contains individual bits 
	 * setting the sub trace flag state.
	 */
	private static long[][] allTraceFlagVals = new long[mainTraceFlags.length][4];
	
	// Standard trace level - notes whenever an exception is generated.  
	public static final Level EXCEPTION = new RasLevel("EXCEPTION", 630);
	
	// Standard trace level for method entry (start)
	public static final Level ENTRY = new RasLevel("ENTRY", 360);

	// Standard trace level for method exit (end) 
	public static final Level EXIT = new RasLevel("EXIT", 350);
	
	// Standard trace level for class create 
	public static final Level CREATE = new RasLevel("CREATE", 340);
	
	// Standard trace level for dumping fields and other info.
	public static final Level TEXT = new RasLevel("TEXT", 280);
	
	/**
	 * Starts at 0, which no defined flag uses, so the first check always computes.
	 */
	static private int lastTraceFlagChecked = 0;
	static private boolean lastTraceFlagReturned = false;


	/**
	 * Get a trace main value from the flag.
	 * @param traceFlag
	 * @return
	 */
	private static int getMainFlag(int traceFlag) {
				
		// Main flag number is the second byte minus one, so 0x100 maps to row 0 and 0x600 to row
		// 5; a value below 0x100 gives -1 and fails on the array index.
		int mainflagNum = ((traceFlag & ~0xFF) >>>8) - 1;
		return mainflagNum;
	}
	
	/**
	 * Get a sub trace flag value from the flag.
	 * @param traceFlag
	 * @return
	 */
	private static int getSubFlag(int traceFlag) {
					
		// Sub flag 0 stands for the main flag itself; sub flags 1 and up select individual
		// switches within that main flag.
		int subflagNum = traceFlag & 0xFF;
		return subflagNum;
	}
	
	/**
	 * Returns true is the provided trace flag is on.
	 * @param traceFlag trace flag holding the main value and sub-value
	 * @return
	 */
	public static boolean isTraceFlagOn(int traceFlag) {
		// Check the immediate case of what was called previously.
		// Avoids the processing below if the value has not changed.
		//
		if (traceFlag != RasTrace.lastTraceFlagChecked) {
			// Only the most recent flag and its answer are cached, and the cache is not cleared
			// when setTraceFlag changes a bit, so a changed setting shows up only after a
			// different flag is checked.
			lastTraceFlagChecked = traceFlag;
			int mainflag = getMainFlag(traceFlag);
			int subflag = getSubFlag(traceFlag);
			// Check for main flag as on or any sub trace flag on
			if (	// Is the main trace on?
					(isSubTraceFlagOn(
									allTraceFlagVals[mainflag], 0))
					
					// Is a sub trace on?		
					|| (subflag != 0 && 
							isSubTraceFlagOn(
									allTraceFlagVals[mainflag], subflag))) 
				
					lastTraceFlagReturned = true;
			else
				lastTraceFlagReturned = false;
		}
		return RasTrace.lastTraceFlagReturned;
	}
	
	/**
	 * Returns true is the provided sub trace flag is on in the main trace flag bits.
	 * @param mainTraceFlag bits of a main trace flag
	 * @param subflag provides sub-value for bitmap value request
	 * @return true/false.
	 */
	public static boolean isSubTraceFlagOn(long[] mainTraceFlag, int subflag) {
		// Each row holds four longs; the index and bit position come from the low byte, e.g. sub
		// flag 3 gives index 0 and mask 1L<<3.
		int index = (subflag & 0x00D0)>>>5;
		long mask = 1L << (subflag & 0x001F);
		if ((mainTraceFlag[index] & mask) != 0)
			return true;
		return false;
	}	
	
	/**
	 * Main flags are applied first, then sub flags; each writes its own bit, so the order does not
	 * change the result.
	 */
	public static void initializeTraceFlags() {
		
		// Get current values of the defined main trace flags.
		for (int flag = 0; flag < mainTraceFlags.length; flag++) { 
			traceFlagData tf = mainTraceFlags[flag];
			setTraceFlag(tf.traceFlagVal, 
							getBooleanDebugOption(tf.traceFlag, false));
		}
		
		// Get current values of the defined sub trace flags.
		for (int flag = 0; flag < subTraceFlags.length; flag++) { 
			traceFlagData tf = subTraceFlags[flag];
			setTraceFlag(tf.traceFlagVal, 
						 getBooleanDebugOption(tf.traceFlag, false));
		}
	}
	
	/**
	 * Set trace flag variable value.  Expects a single trace flag.
	 * @param traceFlagVal
	 * @param enabled
	 */
	public static void setTraceFlag(int traceFlagVal, boolean enabled) {
		
		int mainflag = getMainFlag(traceFlagVal);
		int subflag = getSubFlag(traceFlagVal);
		// Must compute index and mask exactly as isSubTraceFlagOn does, or set bits and tested
		// bits will not line up.
		int index = (subflag & 0x00D0)>>>5;
		long mask = 1L << (subflag & 0x001F);
		
		if (enabled) {
			allTraceFlagVals[mainflag][index] |= mask; // bit-wise or to add
		}
		else {
			allTraceFlagVals[mainflag][index] &= ~mask; // bit-wise and to remove
		}
	}

	public static void initializeTrace() {
		
		// Any failure during setup is printed and swallowed so startup continues without tracing.
		try {

		// Initialize the individual trace flags.
		initializeTraceFlags();
		
		// Get current value of tracefile-related flags.
		traceToFile = 
				Ras.getBooleanDebugOption(TRACE_TO_FILE_FLAG, false);
		// Console tracing defaults to on only when file tracing is off, so it must be read after
		// traceToFile.
		traceToConsole = 
				Ras.getBooleanDebugOption(TRACE_TO_CONSOLE_FLAG, !traceToFile);
		
		// Get current value of the location for the trace file.
		traceFileName = 
				 Ras.getDefaultRASTraceDirectory().addTrailingSeparator().append(BASE_TRACEFILE_NAME).toString();
		// Count and size come from debug options; the size is in megabytes and is multiplied by
		// 1,000,000 below, e.g. 10 gives 10,000,000 bytes per file.
		int maxTraceFiles = 
			Ras.getIntDebugOption(NUM_TRACE_FILES_FLAG, DEFAULT_TRACE_FILE_NUMBER);
		int maxSizeTrace = 
			Ras.getIntDebugOption(TRACE_FILE_SIZE_FLAG, DEFAULT_TRACE_FILE_SIZE);
		
		// The trace logger writes to the trace file and/or the console
		// through the handlers added below.
		traceLogger = Logger.getLogger("com.ibm.etools.wdz.uml.transform");
		// The logger passes every level; the flag checks in trace() do the filtering.
		traceLogger.setLevel(Level.ALL);
		
		// A fileHandler will log to file instead of the console 
		// The third parameter to the FileHandler constructor represents
		// the number of files after which the first file would be reused. After this,  
		// it will rotate between the files.
		
		if (traceToFile) {
			try {
			// Append mode is on, so an existing trace file is extended rather than overwritten;
			// "%g" in the name becomes the rotation generation.
			tracefileHandler = new FileHandler(traceFileName, 
					                           maxSizeTrace*1000000, 
					                           maxTraceFiles,
					                           true);
			SfmTraceFileFormatter formatter = new SfmTraceFileFormatter();
			tracefileHandler.setFormatter(formatter);
			tracefileHandler.setLevel(Level.ALL);
			traceLogger.addHandler(tracefileHandler);
			} catch (IOException e) {
				// A failed trace file leaves console tracing to go on independently.
				System.err.println("Error initializing tracefile");				
			}
		}
		
		if (traceToConsole) {			
	        // A consoleHandler will log to the console similar to System.out.
			traceconsoleHandler = new ConsoleHandler() {
				{
					// Sends console trace to System.out instead of the handler's default
					// System.err.
					super.setOutputStream(System.out);
				}
			};
			SfmEclipseConsoleFormatter formatter2 = new SfmEclipseConsoleFormatter();			
			traceconsoleHandler.setFormatter(formatter2);
			traceconsoleHandler.setLevel(Level.ALL);
			traceLogger.addHandler(traceconsoleHandler);
		}

		} catch (Exception e) {
			System.out.println("RasTrace.initializeTrace() EXCEPTION "+e);
			e.printStackTrace(System.out);
		}
	}
	
	public static void trace(
			int traceflag,
			Level level, 
	        String classNm, 
	        String methodNm, 
	        String message) {

		// If the trace flag is on, then perform the trace logging to the Logger
		if (isTraceFlagOn(traceflag)) {
			try {
			// traceLogger is null until initializeTrace runs; trace calls before then reach this
			// line only if a flag has been set.
			traceLogger.logp(level,classNm,methodNm,message);
			} 	catch(Error e) {
					// Not to be interrupted by trace
					System.out.println("Error in trace() : "+e);
					e.printStackTrace(System.out);
			}
		}
	}	
	
	public static void trace(
			int traceflag,
			Level level, 
	        String classNm, 
	        String methodNm, 
	        String message,
	        Object object) {
		
		if (isTraceFlagOn(traceflag)) {
			try {
			// Object is put in place of the {0} in the message text.
			traceLogger.logp(level,classNm,methodNm,message, object);
			} 	catch(Error e) {
					// Not to be interrupted by trace
					System.out.println("Error in trace() : "+e);
					e.printStackTrace(System.out);
			}
		}
	}	
	
	public static void trace(
			int traceflag,
			Level level, 
	        String classNm, 
	        String methodNm, 
	        String message,
	        Throwable thrown) {
		
		if (isTraceFlagOn(traceflag))
		try {
		// Only Error is caught here; a RuntimeException from the logger still propagates to the
		// caller.
		traceLogger.logp(level,classNm,methodNm, message, thrown); 
		} 	catch(Error e) {
				// Not to be interrupted by trace
				System.out.println("Error in trace() : "+e);
				e.printStackTrace(System.out);
		}		
		
	}
	
	public static void trace(int traceflag, String classNm, String methodNm, String message) {
		// General trace level
		trace(traceflag, TEXT, classNm, methodNm, message);
	}	
	
	/**
	 * Appends "{0}" so the logger places the object after the message text.
	 */
	public static void trace(int traceflag, String classNm, String methodNm, String message, Object object) {
		// General trace level
		trace(traceflag, TEXT, classNm, methodNm, message + " {0}", object);
	}	
	
	public static void config(int traceflag, String classNm, String methodNm, String message) {
		trace(traceflag, Level.CONFIG, classNm, methodNm, message);
	}	
	
	public static void entry(int traceflag, String classNm, String methodNm, String parmsMsg) {
		trace(traceflag, ENTRY, classNm, methodNm, parmsMsg);
	}	
	
	public static void entry(int traceflag, String classNm, String methodNm) {
		trace(traceflag, ENTRY, classNm, methodNm,"");
	}	
	
	public static void entry(int traceflag, String classNm, String methodNm, String parmsMsg, Object object) {
		trace(traceflag, ENTRY, classNm, methodNm, parmsMsg + " {0}", object);
	}	
	
	public static void entry(int traceflag, String classNm, String methodNm, Object parm) {
		trace(traceflag, ENTRY, classNm, methodNm, "Entry Parm: {0}", parm);
	}	
	
	public static void exit(int traceflag, String classNm, String methodNm, String exitMsg) {
		trace(traceflag, EXIT, classNm, methodNm, exitMsg);
	}	
	
	public static void exit(int traceflag, String classNm, String methodNm) {
		trace(traceflag, EXIT, classNm, methodNm, "");
	}	
	
	/**
	 * Uses "<init>" as the method name so creation shows as a constructor call; obj must not be
	 * null.
	 */
	public static void create(int traceflag, String classNm, Object obj) {
		// Pretend that we are in the init method
		trace(traceflag, CREATE, classNm, "<init>", obj.toString());
	}	
	
	public static void create(int traceflag, String classNm, Object obj, String initParms) {
		trace(traceflag, CREATE, classNm, "<init>", classNm+"("+initParms+")="+obj.toString());
	}	
	
	/**
	 * issue an exception to the RAS log and RAS trace 
	 * @param traceflag
	 * @param classNm
	 * @param methodNm
	 * @param msg
	 * @param e
	 */
	public static void exception(int traceflag, String classNm, String methodNm, String msg, Throwable e) {
		// The exception goes both to trace under the given flag and to the Eclipse error log.
		trace(traceflag, EXCEPTION, classNm, methodNm, msg, e);
		log(classNm, methodNm, new Status(IStatus.ERROR, "com.ibm.etools.sfm", 0, "Exception", e));
	}
	
	/**
	 * log a status to the Eclipse Error Log and the RAS trace
	 * @param classNm
	 * @param methodNm
	 * @param status
	 */
	public static void log(String classNm, String methodNm, IStatus status) {
		// The status is always written to the plug-in log, whatever the trace flags say.
		TransformPlugin.getDefault().getLog().log(status);
		//Trace
		StringBuffer buf = new StringBuffer(status.getMessage());
		Throwable cause = status.getException();
		if (cause != null) {
			  try {
				// The stack trace is placed on its own line after the status message.
				buf.append(lineSeparator);
			    StringWriter sw = new StringWriter();
			    PrintWriter pw = new PrintWriter(sw);
			    cause.printStackTrace(pw);
			    pw.close();
			    buf.append(sw.toString());
			  } catch (Exception ex) {}
		}  
		// Traced under ROOT_TRACE with the buffer as the {0} argument.
		Ras.trace(RasTrace.ROOT_TRACE, classNm, methodNm, "Log", buf);    	    
	}
	
	public static void log(String message, Throwable e) {
		String className = "RasTrace";
		String methodName = "log";
		IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.wdz.uml.transform", IStatus.ERROR, message, e);
		if (e != null) {
			StackTraceElement[] stackElements = e.getStackTrace(); 
			// Reports the throwing location as the source when a stack frame is available;
			// otherwise "RasTrace.log" is used.
			if (stackElements != null && stackElements.length > 0 && stackElements[0] != null) {
				className = stackElements[0].getClassName();
				methodName = stackElements[0].getMethodName();
			}
		}
		RasTrace.log(className, methodName, status);
	}

}
