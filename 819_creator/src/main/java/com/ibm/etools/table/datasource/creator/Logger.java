/*
 * Writes timestamped log lines to the plug-in's message logger and echoes them to standard output
 * when the plug-in debug flag is on. The logger is fetched lazily by getLogger, which initLogFile
 * triggers. Until that fetch succeeds, print and every println overload drop their messages,
 * because each write is guarded by a null check. The println overloads join a class or object
 * name, a method name and a message into one string, append the line separator and pass it to
 * print, which adds the severity and date prefix.
 */
package com.ibm.etools.table.datasource.creator;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.table.datasource.creator.plugin.TableAndDatasourceCreatorPlugin;

import java.util.Date;

public class Logger {

    /**
     * Read once, so each println ends its lines the way the running platform does.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static final int ERROR = 0;
    public static final int INFO  = 1;
    public static final int WARNING = 2;
    
    private static MsgLogger logger = null;
    /**
     * Captured once when the class loads; later changes to the debug flag are not seen.
     */
    private static boolean isTrace = TableAndDatasourceCreatorPlugin.getDebugFlag();
    
	// Maps this class's severities to AbstractMessageLogger levels
	private static int convertToLoggingUtilLevel(int level) {
		// Starts at the ERROR constant, which is 0, so an unknown severity such as 7 falls through
		// the switch and maps to level 0, the same level as INFO.
		int logLevel = ERROR;
		switch (level) {
		case INFO:
			logLevel = 0;
			break;
		case WARNING:
			logLevel = 5;
			break;
		case ERROR:
			logLevel = 6;
			break;
		}
		return logLevel;
	}
		
    private static MsgLogger getLogger() {
GetLogger: {    	
	    	// If the fetch throws, the message is printed and logger stays null, so the next call
	    	// tries again.
	    	if (logger == null) {
	    		try{
	    			logger = TableAndDatasourceCreatorPlugin.getInstance().getMsgLogger();
	    		} catch (Exception e) {
	    			System.out.println(TableAndDatasourceCreatorPlugin.getResourceString("E-CannotCreateLogFile") + e.toString());
	    			break GetLogger;
	    		}
	    	}
    	}
    	return logger;
    }
    public static void initLogFile() {
    	getLogger();
    }
    
    public static void print(int severity, String msg) {
    	// Without an earlier successful getLogger call, logger is null and the message is dropped,
    	// including the standard output echo.
    	if (logger != null) {
			// For example, severity 1 and message "Ready" give "1 <date> Ready".
			String strToPrint = severity + " " + new Date() + " " + msg; 
			((AbstractMessageLogger) logger).write(convertToLoggingUtilLevel(severity), strToPrint);
			if (isTrace)
				printToStdOut(severity, strToPrint);
    	}
    }
    public static void println(int severity, Class clazz, String msg) {
    	if (clazz != null) {
    		// The class name goes out in its own print call before the message, so the two parts
    		// become two log writes, each with its own prefix.
    		print(severity, clazz.getName() + ": ");
    	}
    	println(severity, msg);
    }
    public static void println(int severity, Class clazz, String methodName, String msg) {
    	StringBuffer buf = new StringBuffer();
    	if (clazz != null) {
    		buf.append(clazz.getName());
    	}
    	if (methodName != null) {
    		buf.append(".").append(methodName).append(": ");
    	}
    	if (msg != null) {
    		buf.append(msg);
    	}
    	println(severity, buf.toString());
    }
    public static void println(int severity, Class clazz, String methodName, String msg, Throwable e) {
    	StringBuffer buf = new StringBuffer();
    	if (clazz != null) {
    		buf.append(clazz.getName());
    	}
    	if (methodName != null) {
    		buf.append(".").append(methodName).append(": ");
    	}
    	if (msg != null) {
    		buf.append(msg);
    	}
    	println(severity, buf.toString());
    	if (e != null) {
    		// The throwable is written as a separate entry after the text, and only when a logger
    		// exists.
    		if (logger != null) {
    			((AbstractMessageLogger) logger).write(convertToLoggingUtilLevel(severity),e);
    		}
    	}
    }
    public static void println(int severity, Object obj, String msg) {
    	if (obj != null) {
    		print(severity, obj.getClass().getName() + ": ");
    	}
    	println(severity, msg);
    }
    public static void println(int severity, Object obj, String methodName, String msg) {
    	StringBuffer buf = new StringBuffer();
    	if (obj != null) {
    		buf.append(obj.getClass().getName());
    	}
    	if (methodName != null) {
    		buf.append(".").append(methodName).append(": ");
    	}
    	if (msg != null) {
    		buf.append(msg);
    	}
    	println(severity, buf.toString());
    }
    public static void println(int severity, Object obj, String methodName, String msg, Throwable e) {
    	StringBuffer buf = new StringBuffer();
    	if (obj != null) {
    		buf.append(obj.getClass().getName());
    	}
    	if (methodName != null) {
    		buf.append(".").append(methodName).append(": ");
    	}
    	if (msg != null) {
    		buf.append(msg);
    	}
    	println(severity, buf.toString());
    	if (e != null) {
    		if (logger != null) {
    			((AbstractMessageLogger) logger).write(convertToLoggingUtilLevel(severity),e);
    		}
    	}
    }
	public static void println(int severity, String str) {
		print(severity, str + LINE_SEPARATOR);
	}
	
    private static void printToStdOut(int level, String str) {
    	int logLevel = convertToLoggingUtilLevel(level);
    	String severity = "";
    	switch (level) {
    	case ERROR:
    		severity = "ERROR";
    		break;
    	case INFO:
    		severity = "INFO";
    		break;
    	case WARNING:
    		severity = "WARNING";
    		break;
    	default:
    		severity = "UNKNOWN SEVERITY";
    	}
    	System.out.println("[" + severity + "]: " + str);
    }
}
