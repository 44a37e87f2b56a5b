package com.ibm.etools.sfm;

import com.ibm.etools.sfm.msgs.MsgsPlugin;

import java.io.IOException;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Trace support
 */
public class RasTrace extends RasDebug {
	/**
	 *  Used to turn on or off standard out tracing.
	 */
	static public final String TRACE_TO_CONSOLE_FLAG =
		RasConstants.ROOT_DEBUG_FLAG +
		"/traceconsole"; //$NON-NLS-1$
	/**
	 * Both of these are replaced in initializeTrace by the debug options.
	 */
	private static boolean traceToConsole = true;

	/**
	 *  Used to turn on or off tracing to a trace file.
	 */
	static public final String TRACE_TO_FILE_FLAG =
		RasConstants.ROOT_DEBUG_FLAG +
		"/tracefile"; //$NON-NLS-1$
	private static boolean traceToFile = false;

	static public final String BASE_TRACEFILE_NAME =
		".trace%g"; //$NON-NLS-1$

	/**
	 * The trace file path and name pattern.
	 */
	public static String traceFileName;

	/**
	 *  Used as to specify how many files to use.
	 */
	static public final String NUM_TRACE_FILES_FLAG =
		RasConstants.ROOT_DEBUG_FLAG +
		"/tracefiles"; //$NON-NLS-1$

	/**
	 *  Used as to specify the size of each trace file.
	 */
	static public final String TRACE_FILE_SIZE_FLAG =
		RasConstants.ROOT_DEBUG_FLAG +
		"/tracefilesize"; //$NON-NLS-1$

	static public final int DEFAULT_TRACE_FILE_NUMBER = 2;
	static public final int DEFAULT_TRACE_FILE_SIZE = 10;

	public static Logger traceLogger = null; //logger for output handlers
	public static FileHandler tracefileHandler = null; //output tracefile
	public static ConsoleHandler traceconsoleHandler = null; //output output console

	/**
	  * The root of the trace option flags.
	  */
	static public final String ROOT_TRACE_FLAG =
		"/trace"; //$NON-NLS-1$
		
	static public final String TRACE_TERMINAL_STR = ROOT_TRACE_FLAG + "/terminal";
	
	static public final String TRACE_SPECIAL_STR = ROOT_TRACE_FLAG + "/special";

		// Trace flag values: the high byte selects the main flag (main index + 1),
		// the low byte selects the sub flag within it; a sub flag of 0 stands for
		// the main flag itself.
 		
	 	static public final int ROOT_TRACE = 							0x0100;
		
		// trace limitation flags (spcialized, select only, etc etc).
	  	static public final int TRACE_SPECIAL = 					ROOT_TRACE + 0x0100;
		
	  	/**
	  	 * TRACE_TERMINALMAIN is 0x0300, so its high byte 3 gives main index 2, the third entry in
	  	 * mainTraceFlags.
	  	 */
	  	static public final int TRACE_TERMINALMAIN = 			ROOT_TRACE + 0x0200;		
		
	  	// these flags are intened to be the "user" componnt.
		static public final int TRACE_SPECIAL_SWT = 				TRACE_SPECIAL+1;	
	  	/**
	  	 * Sub flags start at 1 because a sub flag of 0 means the main flag itself.
	  	 */
	  	static public final int TRACE_TERMINAL = 					TRACE_TERMINALMAIN+1;
	  	static public final int TRACE_TERMINAL_FLOWNODE = 	TRACE_TERMINALMAIN+2;
	  	static public final int TRACE_TERMINAL_FLOWLOOP = 		TRACE_TERMINALMAIN+3;
	  	static public final int TRACE_TERMINAL_PARSE = 			TRACE_TERMINALMAIN+4;
	  	static public final int TRACE_TERMINAL_EDITORACTION = TRACE_TERMINALMAIN+5;	  	
	  	

	 // default levels do sub special and terminal
	  	private static final traceFlagData mainTraceFlags[]= {
	  		new traceFlagData(RasConstants.ROOT_DEBUG_FLAG, ROOT_TRACE),	
	  		new traceFlagData(TRACE_SPECIAL_STR, TRACE_SPECIAL),	  		
	  		new traceFlagData(TRACE_TERMINAL_STR, TRACE_TERMINALMAIN)};

	  /**
	   * Each sub flag value has to lie within a main flag that mainTraceFlags lists, or its main
	   * index is out of range.
	   */
	  private static final traceFlagData subTraceFlags[]= {
	  			new traceFlagData(TRACE_SPECIAL_STR + "/swterror", TRACE_SPECIAL_SWT), 
	  			new traceFlagData(TRACE_TERMINAL_STR +"/main", TRACE_TERMINAL),
				new traceFlagData(TRACE_TERMINAL_STR + "/flownode", TRACE_TERMINAL_FLOWNODE),
				new traceFlagData(TRACE_TERMINAL_STR + "/flownodeloop", TRACE_TERMINAL_FLOWLOOP),
				new traceFlagData(TRACE_TERMINAL_STR + "/parse", TRACE_TERMINAL_PARSE),
				new traceFlagData(TRACE_TERMINAL_STR + "/editoraction", TRACE_TERMINAL_EDITORACTION)};
	  
	  /**
	   * One row per main flag holding 4 longs, enough room for 256 sub-flag bits.
	   */
	  private static long[][] allTraceFlagVals = new long[mainTraceFlags.length][4];
	
	/**
	 * Integer values put EXCEPTION between WARNING (900) and INFO (800)... EXCEPTION (630) sits
	 * below INFO (800), and the others sit between FINE (500) and FINER (400) or below it.
	 */
	public static final Level EXCEPTION	= new RasLevel("EXCEPTION", 630);
	public static final Level ENTRY		= new RasLevel("ENTRY", 360);
	public static final Level EXIT		= new RasLevel("EXIT", 350);
	public static final Level CREATE		= new RasLevel("CREATE", 340);
	public static final Level TEXT		= new RasLevel("TEXT", 280);
	
	private static int getMainFlag(int traceFlag) {
		// Example: 0x0203 gives (0x0200 >>> 8) - 1 = 1, the second main flag.
		return ((traceFlag & ~0xFF) >>> 8) - 1; // drop the low byte
	}

	private static int getSubFlag(int traceFlag) {
		return traceFlag & 0xFF; // keep only the low byte
	}
	private static int lastTraceFlagChecked = 0; //cache value
	private static boolean lastTraceFlagReturned = false; 
	
	/** Returns whether the trace flag is on; the last answer is cached.
	  * @param traceFlag flag to check
	  */
	public static boolean isTraceFlagOn(int traceFlag) {
	
		// The cache remembers one flag only, and changing a flag through setTraceFlag does not
		// clear it, so a stale answer can be returned.
		if (traceFlag == lastTraceFlagChecked)
			return lastTraceFlagReturned;
		lastTraceFlagChecked = traceFlag;
		int mainFlag = getMainFlag(traceFlag);
		int subFlag = getSubFlag(traceFlag);

		// A main flag that is on turns on every sub flag under it.
		lastTraceFlagReturned = isSubTraceFlagOn(allTraceFlagVals[mainFlag],0) ||
								(( subFlag != 0)&&
									isSubTraceFlagOn(allTraceFlagVals[mainFlag],subFlag));
		return lastTraceFlagReturned;
	}
	
	public static boolean isSubTraceFlagOn(long[] traceFlagSubVals, int traceFlag) {
		// tests the bit for the given sub flag

		return ( (traceFlagSubVals[(traceFlag&0xD0) >>> 5] & (1L<<(traceFlag&0x1F))) != 0);
	}
	
	public static void initializeTraceFlags() {
	
		for (int i=0; i < mainTraceFlags.length; i++) {
		  // set the mains
			traceFlagData tflag = mainTraceFlags[i];
			// Main flags are set first, then sub flags, and each write only touches its own bit.
			setTraceFlag(tflag.traceFlagVal, getBooleanDebugOption(tflag.traceFlag, false));
		}
		for (int i=0; i < subTraceFlags.length; i++) {
		  // set the subs
			traceFlagData tflag = subTraceFlags[i];
			setTraceFlag(tflag.traceFlagVal, getBooleanDebugOption(tflag.traceFlag, false));
		}
	}
	
	public static void setTraceFlag(int rootFlag, boolean turnOn){
		int mainFlag = getMainFlag(rootFlag);
		int subFlag = getSubFlag(rootFlag);
		// This must match the indexing in isSubTraceFlagOn, or flags that are set will never read
		// back as on.
		int index = (subFlag & 0xD0) >>> 5;
		long mask = 1L << (subFlag&0x1F);		
		
		if (turnOn) {
			allTraceFlagVals[mainFlag][index] |= mask;
		} else {
			allTraceFlagVals[mainFlag][index] &= ~mask;
		}				
	}
	
	/*
	  * Reads the trace options and sets up the logger with its file and console handlers. */
	public static void initializeTrace() {
		try {
			initializeTraceFlags();

			traceToFile = Ras.getBooleanDebugOption(TRACE_TO_FILE_FLAG, false);
			// The console is on by default only when file tracing is off.
			traceToConsole = Ras.getBooleanDebugOption(TRACE_TO_CONSOLE_FLAG, !traceToFile); 
												//only show console if not going to file
			traceFileName = Ras.getDefaultRASTraceDirectory()
			                   .addTrailingSeparator()
							   .append(Ras.BASE_TRACEFILE_NAME)
							   .toString(); 
			// Default is 2 rotating files, each with a size limit of 10.
			int numTraceFiles = Ras.getIntDebugOption(NUM_TRACE_FILES_FLAG, DEFAULT_TRACE_FILE_NUMBER);
			int maxTraceFileSize = Ras.getIntDebugOption(TRACE_FILE_SIZE_FLAG, DEFAULT_TRACE_FILE_SIZE);


			// Handlers are added every time this runs, so calling it twice writes each record
			// twice.
			traceLogger = Logger.getLogger("com.ibm.etools.sfm"); //$NON-NLS-1$
			traceLogger.setLevel(Level.ALL);
			
			if (traceToFile){
				try {
					// The size is in megabytes: the default 10 gives a limit of 10,000,000 bytes
					// per file. %g in the name is replaced by the generation number, and true
					// means append.
					tracefileHandler = new FileHandler(traceFileName, maxTraceFileSize*1000000, numTraceFiles, true);
					tracefileHandler.setFormatter(new SfmTraceFileFormatter());
					tracefileHandler.setLevel(Level.ALL);
					traceLogger.addHandler(tracefileHandler);
				} catch (IOException ex) { 
				  // If the file cannot be opened, tracing carries on to the console only if that
				  // is enabled.
				  System.err.println("Error initializing tracefile"); //$NON-NLS-1$
				}
			}
			if (traceToConsole){
				// An instance initializer points the handler at System.out in place of the default
				// System.err.
				traceconsoleHandler = new ConsoleHandler(){{setOutputStream(System.out);}};
				traceconsoleHandler.setFormatter(new SfmEclipseConsoleFormatter());
				traceconsoleHandler.setLevel(Level.ALL);
				traceLogger.addHandler(traceconsoleHandler);
			
			}
		} catch (Exception e) {
			System.out.println("RasTrace.initializeTrace() EXCEPTION " + e);
			e.printStackTrace(System.out);
		}
	} // method end
    
	public static void trace(int traceFlag, Level level, String sourceClass, String
		sourceMethod, String text) {
		if (isTraceFlagOn(traceFlag)) {
			try {
				// Throws NullPointerException if this is called before initializeTrace has created
				// the logger while the flag is on.
				traceLogger.logp(level, sourceClass, sourceMethod, text);
			} catch (Error e) {
				System.out.println("Error in trace() : "+e);
				e.printStackTrace(System.out);
			}		
		}
    }
    
    // for basic object level	
    public static void trace(int traceFlag, Level level, String sourceClass, String
		sourceMethod, String text, Object param1) {
		if (isTraceFlagOn(traceFlag)) {
			try {
				traceLogger.logp(level, sourceClass, sourceMethod, text, param1);
			} catch (Error e) {
				System.out.println("Error in trace() : "+e);
				e.printStackTrace(System.out);
			}		
		}
    }
    
    public static void trace(int traceFlag, Level level, String sourceClass, String
		sourceMethod, String text, Throwable msg) {
		if (isTraceFlagOn(traceFlag)) {
			try {
				traceLogger.logp(level, sourceClass, sourceMethod, text, msg);			
			} catch (Error e) {
				System.out.println("Error in trace() : "+e);
				e.printStackTrace(System.out);
			}		
		}
    }
    	    
    //supply defaults high level
 
  	public static void trace(int traceRoot, String className, String methodName, String msg) {
		trace(traceRoot, TEXT, className, methodName, msg);
    }
    
    public static void trace(int traceRoot, String sourceClass, String method, String msg, Object parm) {
			// " {0}" is added so the parameter gets substituted into the message when it is
			// formatted.
			trace(traceRoot, TEXT, sourceClass, method, msg+" {0}", parm);
    }
    
    public static void config(int traceRoot, String sourceClass, String method, String msg) {
    		trace(traceRoot, Level.CONFIG, sourceClass, method, msg);
    }

    public static void entry(int traceFlag, String sourceClass, String sourceMethod, Object param1) 
    {trace(traceFlag, ENTRY, sourceClass, sourceMethod, "Entry Parm: {0}", param1);
    }    
    
    
    public static void entry(int traceFlag, String sourceClass, String sourceMethod, String msg) 
 	{
 		trace(traceFlag, ENTRY, sourceClass, sourceMethod, msg);
 	}		
 		
    
    public static void entry(int traceFlag, String sourceClass, String sourceMethod) 
    {trace(traceFlag, ENTRY, sourceClass, sourceMethod, "");
    }
    
    public static void entry(int traceFlag, String sourceClass, String sourceMethod, String msg, Object parm)
 	{ 
    	trace(traceFlag, ENTRY, sourceClass, sourceMethod, msg+" {0}", parm);     
    }

    public static void exit(int traceFlag, String sourceClass, String method, String msg) {
		trace(traceFlag, EXIT, sourceClass, method, msg);
    }

	public static void exit(int traceFlag, String sourceClass, String method){
		exit(traceFlag, sourceClass, method, "");
	}
    
    public static void create(int traceFlag, String className, Object obj) {
		// obj must not be null, since toString is called even when tracing is off.
		trace(traceFlag, CREATE, className, "<init>", obj.toString());
    }

	public static void create(int traceFlag, String sourceClass, Object obj, String qual) {
		trace(traceFlag, CREATE, sourceClass, "<init>", sourceClass+"("+qual+")=" +obj.toString());
    }


    public static void exception(int traceFlag, String sourceClass, String sourceMethod, String msg, Throwable e) {
		trace(traceFlag, EXCEPTION, sourceClass, sourceMethod, msg, e);
		// Exceptions always go to the plug-in error log, whatever the trace flags say.
		log(sourceClass, sourceMethod, new Status(IStatus.ERROR,
			PLUGIN_ID, 0, "Exception", e));
	}

	/**
	 * This method puts a log entry for a status object into the error log for this plug-in as well
	 * as in the trace file if tracing is enabled.
	 */
	public static void log(String className, String methodName, IStatus status) {
		//Log to the Eclipse global error log.
		MsgsPlugin.getDefault().getLog().log(status);
		
		// Trace to the Trace file if enabled.
		trace(ROOT_TRACE, className, methodName, "Log", status.getMessage());
	}

	/**
	 * Writes a message of the given severity (an IStatus severity: 1 info, 2 warning, 4 error) with
	 * its exception to this plug-in's error log, and to the trace file if tracing is on. A null
	 * message (an exception without one) is replaced by the exception's text. Outside the running
	 * platform the entry goes to standard error.
	 */
	public static void writeMsg(int severity, String msg, Throwable e) {
		String text = (msg != null) ? msg : String.valueOf(e);
		IStatus status = new Status(severity, PLUGIN_ID, 0, text, e);
		if (MsgsPlugin.getDefault() != null) {
			MsgsPlugin.getDefault().getLog().log(status);
		} else {
			System.err.println(text);
			if (e != null) {
				e.printStackTrace();
			}
		}
		trace(ROOT_TRACE, EXCEPTION, "Ras", "writeMsg", text, e); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
