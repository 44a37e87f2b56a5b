package com.ibm.etools.msg.reporting.infrastructure.generator;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;

import org.apache.avalon.framework.logger.Logger;

/**
 * Class for the <code>Logger</class> interface of FOP. The class writes the messages into the trace file.
 * 
 *
 */
public class FOPLogger implements Logger {
	
	static final String COPYRIGHT = "IBM Confidential \r\n OCO Source Materials \r\n" //$NON-NLS-1$ 
			+ " 5724-I66 \r\n" //$NON-NLS-1$
			+ " \u00a9 Copyright IBM Corporation 2004, 2011."; //$NON-NLS-1$
	     
	/**
	 * The debug level,which will be set with the property logLevel 
	 */
	public static final int LEVEL_DEBUG = 0;
	
	/**
	 * The info level,which will be set with the property logLevel 
	 */
	public static final int LEVEL_INFO = 1;
	
	/**
	 * The warn level,which will be set with the property logLevel
	 */
	public static final int LEVEL_WARN = 2;
	
	/**
	 * The error level,which will be set with the property logLevel
	 */
	public static final int LEVEL_ERROR = 3;
	
	/**
	 * The fatal level,which will be set with the property logLevel 
	 */
	public static final int LEVEL_FATAL = 4;
	
	/**
	 * The disable level,which will be set with the property logLevel 
	 */
	public static final int LEVEL_DISABLE = 5;
	
	/**
	 * Lower values are more verbose: a level enables its own messages and every higher level;
	 * LEVEL_DISABLE turns all off.
	 */
	int logLevel = LEVEL_DEBUG;
	
	/**
	 * Create a debug Logger
	 */
	public FOPLogger(){
		super();
	}
	
	public FOPLogger(int logLevel){
		setLogLevel(logLevel);
	}
	
	/**
	 * Child loggers are not supported; always returns <code>null</code>
	 */
	public Logger getChildLogger(String name) {
		// Callers receive null and must not call through the returned logger.
		return null;
	}
	
	/* ***********************
	 * Debug level
	 */
	public void debug(String message) {
		String methodSignature = "public void debug(String arg0)"; //$NON-NLS-1$ 
		
		if (isDebugEnabled()){
			// Write message in the debug file
			ReportingManager.handleTrace(400, this.getClass().getName(), methodSignature, message);
		}
	}
	
	public void debug(String message, Throwable throwable) {
		String methodSignature = "public void debug(String arg0, Throwable arg1)"; //$NON-NLS-1$ 
		
		if (isDebugEnabled()){
			// Only the throwable's message is added, not its stack trace; a null throwable causes
			// a NullPointerException.
			String messageWithStacktrace = message + "\nThrowable: " + throwable.getMessage(); //$NON-NLS-1$
			// Write message in the debug file
			ReportingManager.handleTrace(400, this.getClass().getName(), methodSignature, messageWithStacktrace);
		}
	}
	
	/**
	 * Messages with level "Debug" will be written in the log file, 
	 * if isDebugEnabled = true. Is the property debuglevel set to
	 * LEVEL_DEBUG, the Debug messages will be written.
	 */
	public boolean isDebugEnabled() {
		boolean debug = false;
		// Example: level 0 enables debug; level 1 and above disable it.
		debug = ((getLogLevel() != LEVEL_DISABLE) & (getLogLevel() <= LEVEL_DEBUG));
		return debug;
	}
	
	/* ***********************
	 * Info level
	 */
	public void info(String message) {
		String methodSignature = "public void info(String arg0)"; //$NON-NLS-1$ 
		
		if (isInfoEnabled()){
			// Write message in the debug file
			ReportingManager.handleTrace(500, this.getClass().getName(), methodSignature, message);
		}
	}
	
	public void info(String message, Throwable throwable) {
		String methodSignature = "public void info(String arg0, Throwable arg1)"; //$NON-NLS-1$ 
		
		if (isInfoEnabled()){
			String messageWithStacktrace = message + "\nThrowable: " + throwable.getMessage(); //$NON-NLS-1$
			// Write message in the debug file
			ReportingManager.handleTrace(500, this.getClass().getName(), methodSignature, messageWithStacktrace);
		}
	}
	
	/**
	 * Messages with level "Info" will be written in the log file, 
	 * if isInfoEnabled = true. Is the property debuglevel set to
	 * LEVEL_INFO, the Info messages will be written.
	 */
	public boolean isInfoEnabled() {
		boolean info = false;
		info = ((getLogLevel() != LEVEL_DISABLE) & (LEVEL_INFO >= getLogLevel()));
		return info;
	}
	
	/* ***********************
	 * Warn level
	 */
	public void warn(String message) {
		String methodSignature = "public void warn(String arg0)"; //$NON-NLS-1$ 
		
		// Warnings are traced with the same code 500 as info messages, not written as faults.
		if (isWarnEnabled()){
			// Write message in the debug file
			ReportingManager.handleTrace(500, this.getClass().getName(), methodSignature, message);
		}
	}
	
	public void warn(String message, Throwable throwable) {
		String methodSignature = "public void warn(String arg0, Throwable arg1)"; //$NON-NLS-1$ 
		
		if (isWarnEnabled()){
			String messageWithStacktrace = message + "\nThrowable: " + throwable.getMessage(); //$NON-NLS-1$
			// Write message in the debug file
			ReportingManager.handleTrace(500, this.getClass().getName(), methodSignature, messageWithStacktrace);
		}
	}
	
	/**
	 * Messages with level "Warn" will be written in the log file, 
	 * if isWarnEnabled = true. Is the property debuglevel set to
	 * LEVEL_WARN, the warn messages will be written.
	 */
	public boolean isWarnEnabled() {
		boolean warn = false;
		warn = ((getLogLevel() != LEVEL_DISABLE) & (LEVEL_WARN >= getLogLevel()));
		return warn;
	}
	
	/* ***********************
	 * Error level
	 */
	public void error(String message) {
		if (isErrorEnabled()){
			/*
			 * Write message in the log file
			 */
			ReportingManager.handleFault(ReportPlugin.class.getName()+ "_FOPLogger_1", 1, 3, ReportPlugin.getDefault(), message, message, null, null); //$NON-NLS-1$
		}
	}
	
	public void error(String message, Throwable throwable) {
		if (isErrorEnabled()){
			String messageWithStacktrace = message + " Throwable: " + throwable.getLocalizedMessage(); //$NON-NLS-1$
			/*
			 * Write message in the log file
			 */
			ReportingManager.handleFault(ReportPlugin.class.getName()+ "_FOPLogger_2", 1, 3, ReportPlugin.getDefault(), messageWithStacktrace, messageWithStacktrace, null, null); //$NON-NLS-1$
		}
	}
	
	/**
	 * Messages with level "Error" will be written in the log file, 
	 * if isErrorEnabled = true. Is the property debuglevel set to
	 * LEVEL_ERROR, the error messages will be written.
	 */
	public boolean isErrorEnabled() {
		boolean error = false;
		error = ((getLogLevel() != LEVEL_DISABLE) & (LEVEL_ERROR >= getLogLevel()));
		return error;
	}
	
	/* ***********************
	 * Fatal error
	 */
	public void fatalError(String message) {
		if (isFatalErrorEnabled()){
			/*
			 * Write message in the log file
			 */
			ReportingManager.handleFault(ReportPlugin.class.getName()+ "_FOPLogger_3", 1, 3, ReportPlugin.getDefault(), message, message, null, null); //$NON-NLS-1$
		}
	}
	
	public void fatalError(String message, Throwable throwable) {
		if (isFatalErrorEnabled()){
			String messageWithStacktrace = message + " Throwable: " + throwable.getLocalizedMessage(); //$NON-NLS-1$
			/*
			 * Write message in the log file
			 */
			ReportingManager.handleFault(ReportPlugin.class.getName()+ "_FOPLogger_4", 1, 3, ReportPlugin.getDefault(), messageWithStacktrace, messageWithStacktrace, null, null); //$NON-NLS-1$
		}
	}
	
	/**
	 * Messages with level "FatalError" will be written in the log file, 
	 * if isFatalErrorEnabled = true. Is the property debuglevel set to
	 * LEVEL_FATAL, the fatal error messages will be written.
	 */
	public boolean isFatalErrorEnabled() {
		boolean fatalError = false;
		fatalError = ((getLogLevel() != LEVEL_DISABLE) & (LEVEL_FATAL >= getLogLevel()));
		// With level 5 the first test fails even though 4 >= 5 would also fail; the explicit check
		// documents that DISABLE silences everything.
		return fatalError;
	}
	
	/**
	 * Gets the current loglevel
	 * @return The loglevel:<code>DISABLE</code>, <code>DEBUG</code>, <code>INFO</code>,
	 * <code>WARN</code>, <code>ERROR</code> or <code>FATAL</code> 
	 */
	public int getLogLevel() {
		return logLevel;
	}
	
	/**
	 * Sets the property loglevel
	 * @param logLevel - New FOP loglevel
	 * @see loglevel
	 */
	public void setLogLevel(int logLevel) {
		// No range check; values above 5 are never equal to LEVEL_DISABLE and disable every level
		// through the comparisons alone.
		this.logLevel = logLevel;
	}
		
}
