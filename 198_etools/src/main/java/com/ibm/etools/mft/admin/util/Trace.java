package com.ibm.etools.mft.admin.util;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Stack;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Utility class to trace. Traces to the console, a file or the message log depending on preferences.
 * 
 */
public class Trace implements IPropertiesConstants {

	public static final String copyright =  
			  "Licensed Material - Property of IBM 5724-E11, 5724-E26 "  //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "  //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by "  //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// Trace level used to configure and use
	public static final int CONFIG = 0;

	public static final int INFO = 1;

	public static final int WARNING = 2;

	public static final int SEVERE = 3;

	public static final int FINER = 4;

	public static final int FINEST = 5;

	// Trace type used to configure and use
	
	public static final int NONE = 0;

	public static final int FILE = 1;

	public static final int CONSOLE = 2;

	public static final int LOG = 3;

	private static final String spacer = "                                   "; //$NON-NLS-1$ // scratch area for spaces for readability
	
	private final static SimpleDateFormat sdf = new SimpleDateFormat("HH:mm.ss.SSS"); //$NON-NLS-1$

	private final static int MAX_THREAD_INFO_LENGTH = 15;
	
	private static Trace icInstance; // instance used to call methods of this
										// class

	private static AbstractMessageLogger icMsgLogger;

	protected StringBuffer ivStrBuffer;

	protected int pluginLength = -1;

	private boolean ivTracingToConsole = false; // trace type : console only

	private boolean ivTracingToLog = false; // trace type : log file only

	private boolean ivTracingToFile = false;
	
	private boolean ivTracing = false; // is tracing

	private int ivMaxLevel; // max level used for tracing

	private HashMap ivMethodsStacks = new HashMap();
	
	// method nesting increment
	
	private int ivIndentSize;

	private String ivLogFile;

	/**
	 * Must run before any static trace call, since every static method dereferences icInstance;
	 * update() here reads the tracing preferences.
	 */
	public static void init() {
		icInstance = new Trace();
		update();
		
		icMsgLogger = UtilityPlugin.getInstance().getMsgLogger();
	}
	
	/**
	 * Private constructor
	 */
	private Trace() {
		// Utility class
	}

	/**
	 * Creates a String Buffer the first time an information is traced
	 */
	private StringBuffer getStringBuffer() {
		if (ivStrBuffer == null)
			ivStrBuffer = new StringBuffer();

		return ivStrBuffer;
	}

	public static void dump() {
		icInstance.internalDump();
	}

	/**
	 * Dumps to output the current trace then empties it.
	 */
	private void internalDump() {
		if (isTracing() && ivStrBuffer != null) {
			if (ivTracingToFile) {

				FileOutputStream fos = null;
				PrintWriter pw = null;
				try {

					// Opened in append mode so successive dumps accumulate in the same file.
					fos = new FileOutputStream(ivLogFile, true);

					pw = new PrintWriter(fos);

					pw.write(ivStrBuffer.toString());

				} catch (Exception e) {

					Status statusFile = new Status(IStatus.ERROR, AdminConsolePluginUtil.getPluginId(), 0,
							e.getMessage(), e);

					Status statusTrace = new Status(IStatus.INFO, AdminConsolePluginUtil.getPluginId(), 0,
							ivStrBuffer.toString(), null);

					IStatus[] statusChildren = new Status[2];

					statusChildren[0] = statusFile;
					statusChildren[1] = statusTrace;

					MultiStatus status = new MultiStatus(AdminConsolePluginUtil.getPluginId(), 0, statusChildren,
							"Cannot dump trace", e); //$NON-NLS-1$

					log(status);

				} finally {
					// The buffer is cleared only when the writer was created, so after a failed
					// open the trace stays buffered for a later dump.
					if (pw != null) {
						pw.close();
						ivStrBuffer = null;
					}

					if (fos != null) {
						try {
							fos.close();
						} catch (IOException ioException) {
							AdminConsolePluginUtil.openErrorOnException(ioException);
						}
					}
				}

			} else if (ivTracingToConsole) {
				// LOG tracing never buffers, so only FILE and CONSOLE have anything to dump.
				System.out.print(ivStrBuffer.toString());
				ivStrBuffer = null;
			}
		}
	}

	public static boolean isTracing() {
		// When the type is LOG, tracing also depends on the message logger currently logging, so a
		// disabled logger switches tracing off entirely.
		return (icInstance.ivTracing && (!icInstance.ivTracingToLog || Trace.icMsgLogger.isLogging()));
	}

	private void internalTrace(int level, String info, Throwable e) {
		internalTrace(AdminConsolePluginUtil.getPluginId(), level, info, e);
	}
	
	/**
	 * Traces info and an exception if debug trace type and maxLevel <= level
	 * 
	 * @param level
	 *            : trace level (CONFIG, INFO, WARNING, SEVERE, FINER or FINEST)
	 * @param pluginId
	 * @param info
	 *            : the info to trace
	 * @param e
	 *            : the exception to trace (can be null)
	 */
	private void internalTrace(String pluginId, int level, String info, Throwable e) {

		// Levels below the configured maximum are dropped; LOG tracing additionally drops anything
		// below WARNING, so only WARNING and higher reach the logger.
		if ((pluginId == null) || (info == null) || !isTracing() || (level < ivMaxLevel) || (ivTracingToLog && level < WARNING))
			return;
		
		StringBuffer traceBuffer = new StringBuffer();
		
		// Set default level info
		if ((level < CONFIG) || level > FINEST) {
			// Out-of-range levels are treated as INFO so getLevelId never returns null here.
			level = INFO;
		}
		
		// write plugin name
		traceBuffer.append(pluginId);
		
		// pluginLength only grows, so plugin ids are padded to the longest seen so far; an id
		// longer than the spacer (35 spaces) would make substring throw.
		if (pluginId.length() > pluginLength) {
			pluginLength = pluginId.length();
		} else if (pluginId.length() < pluginLength) {
			traceBuffer.append(spacer.substring(0,pluginLength - pluginId.length()));
		}

		traceBuffer.append(" " + getLevelId(level) + " " + sdf.format(new Date()));		   //$NON-NLS-1$
		traceBuffer.append(" ");		     //$NON-NLS-1$
		
		// write thread name
		String threadName = Thread.currentThread().getName();
		// Thread names are cut or padded to 15 characters, e.g. "main" gets 11 trailing spaces,
		// keeping the info column aligned.
		if (threadName.length() > MAX_THREAD_INFO_LENGTH) {
			traceBuffer.append(threadName.substring(0,MAX_THREAD_INFO_LENGTH));
		} else {
			traceBuffer.append(threadName);
			traceBuffer.append(spacer.substring(0,MAX_THREAD_INFO_LENGTH - threadName.length()));
		}
		
		if (ivTracingToLog) {
			traceBuffer.append(" "); //$NON-NLS-1$
			traceBuffer.append(info);
			if (level == Trace.WARNING) {
				// WARNING goes to the logger with code 6, SEVERE and above with 7; lower levels
				// were already filtered out.
				Trace.icMsgLogger.write(6, traceBuffer);
			} else if (level > Trace.WARNING) {
				Trace.icMsgLogger.write(7, traceBuffer);
			}
		} else {
			traceBuffer.append(" "); //$NON-NLS-1$
			// write information regarding scope of a method
			int stackSize = getMethodsStackSize();
			// Indentation is stack depth times ivIndentSize, e.g. depth 2 with indent 3 gives 6
			// spaces.
			if (stackSize > 0) {
				for (int i=0; i<stackSize; i++)
					for (int j=0; j<ivIndentSize; j++)
						traceBuffer.append(' ');
			}
			traceBuffer.append(info);
			
			// Console output is immediate only outside any traced method; inside one, lines are
			// buffered until the outermost exit empties the stack or dump() is called.
			if (ivTracingToConsole && isStackEmpty()) {
				// Dump what has been already written to trace
				if (ivStrBuffer != null) {
					// Buffered lines are flushed first so console order matches call order.
					System.out.print(ivStrBuffer.toString());
					ivStrBuffer = null;
				}
				System.out.println(traceBuffer.toString());
				
				if (e != null) {
					e.printStackTrace();
				}
			}
			else {				
				// Buffered lines need an explicit separator because println is not used on this
				// path.
				traceBuffer.append(System.getProperty("line.separator"));
				getStringBuffer().append(traceBuffer.toString());
				if (e != null) {
					StringWriter sw = new StringWriter(); 
					PrintWriter pw = new PrintWriter(sw); 
					e.printStackTrace(pw); 
					pw.close();
					getStringBuffer().append(sw.toString());
				}
			}
		}		
	}

	public static String getLevelId(int level) {

		switch (level) {
		case CONFIG:
			return "CONFIG "; //$NON-NLS-1$
		case INFO:
			return "INFO   "; //$NON-NLS-1$
		case WARNING:
			return "WARNING"; //$NON-NLS-1$
		case SEVERE:
			return "SEVERE "; //$NON-NLS-1$
		case FINER:
			return "FINER  "; //$NON-NLS-1$
		case FINEST:
			return "FINEST "; //$NON-NLS-1$
		default:
			return null;
		}

	}

	public static void traceInfo(String info) {
		icInstance.internalTrace(INFO, info, null);
	}

	public static void traceWarning(String info) {
		icInstance.internalTrace(WARNING, info, null);
	}

	public static void traceError(String info) {
		icInstance.internalTrace(SEVERE, info, null);
	}
	
	public static void traceMethodInfo(String methodName, String info) {
		icInstance.internalTraceMethod(methodName, INFO, info, 2);
	}

	public static void traceMethodWarning(String methodName, String info) {
		icInstance.internalTraceMethod(methodName, WARNING, info, 2);
	}

	public static void traceMethodError(String methodName, String info) {
		icInstance.internalTraceMethod(methodName, SEVERE, info, 2);
	}
	
	private void internalTraceMethod(String methodName, int level, String info, int noSubMethodEnterLevel) {
		if (info == null || !isTracing() || (level < ivMaxLevel)) {
			return;
		}

		internalTraceEnterMethod(methodName, true);
		internalTrace(level, info, null);
			
		internalTraceExitMethod(methodName, true);
	}
	
	public static void traceEnterMethod(String methodName) {
		icInstance.internalTraceEnterMethod(methodName, true);
	}
	
	public static void traceEnterMethodOnlyOnce(String methodName) {
		icInstance.internalTraceEnterMethod(methodName, false);
	}
	
	public static void traceExitMethod(String methodName) {
		icInstance.internalTraceExitMethod(methodName, true);
	}
	
	public static void traceExitMethodOnlyIfEntered(String methodName) {
		icInstance.internalTraceExitMethod(methodName, false);
	}
	
	private void internalTraceEnterMethod(String methodName, boolean enforceExit) {
		// Enter and exit are traced only when the level is exactly INFO. With enforceExit false, a
		// repeated enter of the method already on top is ignored.
		if (methodName == null || !isTracing() || ivMaxLevel != INFO || (!enforceExit && methodName.equals(peekMethod()))) {
			return;
		}

		internalTrace(INFO, new StringBuffer("ENTER method ").append(methodName).toString(), null); //$NON-NLS-1$
		pushMethod(methodName);
	}
	
	private void internalTraceExitMethod(String methodName, boolean enforceEntry) {		
		// With enforceEntry false, exit is traced only if this method is on top of the stack.
		if (methodName == null || !isTracing() || ivMaxLevel != INFO || (!enforceEntry && !methodName.equals(peekMethod()))) {
			return;
		}
		
		// A mismatch still pops one entry, so a missing exit is reported once and the stack
		// resynchronises.
		String lastMethod = popMethod();
		if (lastMethod == null) {
			// Stack is empty
			internalTrace(SEVERE, new StringBuffer("Call to Trace.traceEnterMethod() is missing in method ").append(methodName).toString(), null); //$NON-NLS-1$
		}
		else if (!methodName.equals(lastMethod)) {
			// Stack is inconsistent
			internalTrace(SEVERE, new StringBuffer("Call to Trace.traceExitMethod() is missing in method ").append(lastMethod).toString(), null); //$NON-NLS-1$
		}
		
		internalTrace(INFO, new StringBuffer("EXIT method ").append(methodName).toString(), null); //$NON-NLS-1$
	}
	
	public static void trace(String info, Throwable t) {
		icInstance.internalTrace(FINER, info, t);
	}
	
	public void log(IStatus status) {

		if (isTracing()) {
			AdminConsolePluginUtil.getPluginInstance().getLog().log(status);
		}
	}

	/**
	 * private method to set the max level
	 * 
	 * @param level
	 */
	private void setLevel(String level) {

		for ( int i = 0; i < MBDA_TRACE_LEVEL_NAMES.length; ++i ) {
			if (MBDA_TRACE_LEVEL_NAMES[i].equals(level)) {
				// Level names map to i + 1, so the first name gives INFO (1); an unknown name
				// leaves the previous level unchanged.
				ivMaxLevel = i + 1;
				break;
			}
		}
	}

	/**
	 * private method to set the tracing type
	 * 
	 * @param tracingType
	 */
	private void setType(String tracingType) {
		
		ivTracingToConsole = "CONSOLE".equals(tracingType); //$NON-NLS-1$
		ivTracingToLog = "LOG".equals(tracingType); //$NON-NLS-1$
		ivTracingToFile = "FILE".equals(tracingType); //$NON-NLS-1$

		ivTracing = (ivTracingToConsole || ivTracingToLog || ivTracingToFile);
		// Changing the type discards any buffered trace; internalUpdate dumps it first.
		ivStrBuffer = null;
	}

	/**
	 * Sets the tracing type, file, level and indentation based on values in
	 * preferences.
	 * 
	 */
	public static void update() {
		icInstance.internalUpdate();
	}

	private void internalUpdate() {
		
		// Dump what has been written so far in current trace set up
		dump();
		
		IPreferenceStore store = AdminConsolePluginUtil.getPreferenceStore();
		setType(store.getString("MBDA_TRACE_TYPE")); //$NON-NLS-1$
		
		// MBDA_TRACE_FILE is only used when tracing to a file
		ivLogFile = store.getString("MBDA_TRACE_FILE"); //$NON-NLS-1$
		
		// LOG tracing is forced to WARNING regardless of the stored level.
		setLevel(ivTracingToLog ? "WARNING" : store.getString("MBDA_TRACE_LEVEL")); //$NON-NLS-1$ //$NON-NLS-2$
		ivIndentSize = store.getInt("MBDA_TRACE_INDENT"); //$NON-NLS-1$
	}
	
    /**
     * Tests whether the stack is empty
     */
	private boolean isStackEmpty() {
		Stack stack = getMethodsStack();
		return stack == null ? true : stack.isEmpty();
	}

    /**
     * Push a method onto the stack
     */
    private void pushMethod(String method) {
		Stack stack = giveMethodsStack();
        stack.push(method);        
    }

    /**
     * Pops a method from the stack
     */
    private String popMethod() {
    	Stack stack = getMethodsStack();

		String method = null;
		
    	if (stack != null && !stack.isEmpty()) {
	    	method = (String) stack.pop();

			// Removing the emptied stack stops the map holding a reference to threads that have
			// finished tracing.
			if (stack.isEmpty()) {
	    		// Delete stack for current thread
	    		removeMethodsStack();
	    	}
		}
    	
        return method;        
    }

    /**
     * Looks at top of stack without removing it
     */
    private String peekMethod() {
		Stack stack = getMethodsStack();
		// Only a non-empty stack is kept in the map, because popMethod removes it once empty, so
		// peek cannot throw here.
		return stack == null ? null : (String) stack.peek();
    }

    /**
     * Gets the current stack size
     */
    private int getMethodsStackSize() {
		Stack stack = getMethodsStack();
		return stack == null ? 0 : stack.size();
    }
    
    /**
     * Gets stack for current thread
     */
    private Stack getMethodsStack() {
    	// Stacks are kept per thread, so nesting from different threads does not interleave; the
    	// HashMap itself is not synchronized.
    	return (Stack) ivMethodsStacks.get(getCurrentThead());
    }
    
    /**
     * Gets (or adds) stack for current thread
     */
    private Stack giveMethodsStack() {
    	Stack stack = getMethodsStack();
    	if (stack == null) {
    		stack = addMethodsStack();
    	}
    	return stack;
    }

    /**
     * Adds stack for current thread
     */
    private Stack addMethodsStack() {
    	Stack stack = new Stack();
    	ivMethodsStacks.put(getCurrentThead(), stack);
    	return stack;
    }

    /**
     * Removes stack for current thread
     */
    private void removeMethodsStack() {
    	ivMethodsStacks.remove(getCurrentThead());
    }
    
    /**
     * Gets current thread
     */
    private Thread getCurrentThead() {
    	return Thread.currentThread();
    }
}
