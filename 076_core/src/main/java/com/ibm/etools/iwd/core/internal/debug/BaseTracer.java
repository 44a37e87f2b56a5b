package com.ibm.etools.iwd.core.internal.debug;

import java.util.Date;

import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;

/**
 *
 * The base class for the debug tracing class for the plugins
 * 
 *
 */
public abstract class BaseTracer implements DebugOptionsListener {

	/**
	 * INFORMATION to SERVER are single bits, but 22 is not one bit; levels are matched exactly by
	 * the switch and never combined as masks.
	 */
	public final static int INFORMATION = 1;
	public final static int WARNING = 2;
	public final static int ERROR = 4;
	public final static int SERVER = 8;
	/**
	 * Any level outside these five is never traced and gets an empty label.
	 */
	public final static int PERFORMANCE = 22;

	
	public  final static String ERROR_TRACE = "/debug/error";
	public  final static String WARNING_TRACE = "/debug/warning";
	public  final static String INFORMATION_TRACE = "/debug/information";
	public  final static String SERVER_TRACE = "/debug/server";
	public  final static String PERFORMANCE_TRACE = "/debug/performance";



	public static final String ERROR_STRING = "Error";
	public static final String WARNING_STRING = "Warning";
	public static final String INFORMATION_STRING = "Information";
	public static final String SERVER_STRING = "IWD server";
	public static final String PERFORMANCE_STRING = "IWD performance";

	/**
	 * Public and set only by optionsChanged, so they stay false until the platform first calls
	 * back.
	 */
	public boolean ErrorTracingEnabled = false;
	public boolean WarningTracingEnabled = false;
	public boolean InformationTracingEnabled = false;
	public boolean ServerTracingEnabled = false;
	public boolean PerformanceTracingEnabled = false;

	/**
	 * On a callback from the platform determine the debug settings for the plugin.
	 * 
	 * @param options the platform settings
	 */
	public void optionsChanged(DebugOptions options) {
		    // Option keys are the plugin id plus the suffix, e.g.
		    // "com.ibm.etools.iwd.core/debug/error".
		    String pluginID = getPluginID();
				ErrorTracingEnabled =        options.getBooleanOption(pluginID + ERROR_TRACE, false);
				WarningTracingEnabled =      options.getBooleanOption(pluginID + WARNING_TRACE, false);
				InformationTracingEnabled =  options.getBooleanOption(pluginID + INFORMATION_TRACE, false);
				ServerTracingEnabled =       options.getBooleanOption(pluginID + SERVER_TRACE, false);
				PerformanceTracingEnabled =  options.getBooleanOption(pluginID + PERFORMANCE_TRACE,false);
	}

	/**
	 * Get ID of plugin for plugin.xml extenstions
	 * @return plugin ID
	 */
	protected abstract String getPluginID();

	
	
	/**
	 * Determine if debug traces are enable for the specified level.
	 * 
	 * @param level the severity of information being traced
	 * @return true - if the trace is enabled, false - if the trace is not enabled
	 */
	public boolean isDebugging(int level) {
		
		// Unknown levels leave this false, so nothing is traced for them.
		boolean debug = false;
		
		switch (level) {
			case INFORMATION:
				debug = InformationTracingEnabled;
				break;
				
			case WARNING:
				debug = WarningTracingEnabled;
				break;
				
			case ERROR:
				debug = ErrorTracingEnabled;
				break;
				
			case SERVER:
				debug = ServerTracingEnabled;
				break;

			case PERFORMANCE:
				debug = PerformanceTracingEnabled;
				break;
		}
		
		return debug;
	}

	/**
	 * Get the usable string for the debug level
	 * 
	 * @param level the severity of information being traced
	 * @return the debug level as a string
	 */
	protected String getTraceString(int level) {
		// An unknown level yields an empty label, giving lines like "date  - msg".
		String traceString = "";
		switch (level) {
		case INFORMATION:
			traceString = INFORMATION_STRING;
			break;
			
		case WARNING:
			traceString = WARNING_STRING;
			break;
			
		case ERROR:
			traceString = ERROR_STRING;
			break;	
			
		case SERVER:
			traceString = SERVER_STRING;
			break;
			
		case PERFORMANCE:
			traceString = PERFORMANCE_STRING;
		}
		return traceString;
	}
	
	/**
	 * Write the method based trace information
	 * 
	 * @param level
	 * @param className
	 * @param methodName
	 * @param msg
	 */
	public void traceMethod(int level, String className, String methodName, String msg) {
		// The check runs before print so a disabled level costs no string building.
		if (isDebugging(level)) {
			print(level, className, methodName, msg, null);
		}
	}
	
	
	public void traceMethod(int level, String className, String methodName, String msg, Throwable t) {
		if (isDebugging(level)) {
			print(level, className, methodName, msg, t);
		}
	}
	
	public void traceMessage(int level, String msg) {
		if (isDebugging(level))
			print(level, null, null, msg, null);
	}
	
	public void traceMessage(int level, Throwable t) {
		if (isDebugging(level))
			print(level, null, null, null, t);
	}
	
	public void traceMessage(int level, String msg, Throwable t) {
		if (isDebugging(level))
			print(level, null, null, msg, t);
	}
	
	
	
	
	/**
	 * Method to write out server method based trace information
	 * 
	 * @param msg
	 */
	public void traceServer(String msg) {
		if (isDebugging(SERVER))	print(SERVER, null, null, msg, null);
	}

	/**
	 * Method to write out method based server exception information
	 * 
	 * @param msg 
	 * @param t
	 */
	public void traceServer(String msg, Throwable t) {
		if (isDebugging(SERVER))	print(SERVER, null, null, msg, t);
	}


	/**
	 * Writes out the debug information
	 * 
	 * @param level
	 * @param className
	 * @param methodName
	 * @param msgStr
	 * @param t
	 */
	protected void print(int level, String className, String methodName, String msgStr, Throwable t) {
		String levelStr = getTraceString(level);

		// Line layout: "date level - Class.method: message"; the dot appears only when both names
		// are given.
		StringBuffer msg = new StringBuffer();

		msg.append(new Date()).append(" ").append(levelStr).append(" - ");
		if (className != null) {
			msg.append(className);
		}
		if (methodName != null) {
			if (className != null)
				msg.append(".");
			msg.append(methodName).append(": ");
		}
		if (msgStr != null) {
			msg.append(msgStr);
		}
		
		// Goes to standard output, not the plugin log.
		System.out.println(msg.toString());

		if (t != null) {
			// print (not println) is used because printStackTrace starts with the exception text
			// on the same line.
			System.out.print(levelStr + ": " + t);
			t.printStackTrace(System.out);
		}
			
	}	
}
