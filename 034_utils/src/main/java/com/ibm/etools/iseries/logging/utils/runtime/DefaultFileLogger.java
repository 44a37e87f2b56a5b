package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.Logger;
import com.ibm.etools.iseries.logging.utils.TraceType;

/**
 * 
 * DefaultFileLogger works in concert with DefaultFileLoggerImpl for logging to file.
 * 
 */
public class DefaultFileLogger implements Logger {

	/** A constant String that represents value NO_SESSION. */
	public static final String NO_SESSION = "NO_SESSION";
	
	/** A variable of type DefaultFileLoggerImpl. */
	protected DefaultFileLoggerImpl _itsProjectLogger = null;
	
	/** A String for storing the session id. */
	protected String _sessionID = null;
	
	/**
	 * Initializes a newly created DefaultFileLogger instance for the given project logger and session.
	 * @param Arg_prop The loggerImpl created.
	 * @param Arg_sessionID The session id for the logger.
	 */
	DefaultFileLogger(DefaultFileLoggerImpl Arg_prop, String Arg_sessionID) {
		// The wrapper holds only the shared project logger and a session id, and several wrappers
		// may share one project logger. A null session id is what the factory passes for
		// session-less loggers.
		_itsProjectLogger = Arg_prop;
		_sessionID = Arg_sessionID;
	}
	
	/**
	 * Returns true if the project logger is configured to log on the given Level. 
	 * False otherwise.
	 * 
	 * @param Arg_level The level that is being checked.
	 * @return True if the project logger is configured to log on the given Level.
	 */
	public boolean isEnabled(Level Arg_level) {
		// With no project logger every level reports disabled, so all trace overloads return
		// before reaching writeTraceMessage.
		if ( (_itsProjectLogger) != null)
			return _itsProjectLogger.isEnabled(Arg_level);
		else
			return false;
	}

	/**
	 * Returns the underlying java.util.logging logger, which this file logger does not have.
	 * @return Always null.
	 */
	public Object getJRELogger() {
		// Dummy implementation
		return null;
	}


	/**
	 * Closes the session files of this logger's session.
	 */
	public void close() {
		// Closes only this session's files; the project logger stays shared with other sessions.
		if ( (_itsProjectLogger != null) )
			_itsProjectLogger.close(_sessionID);
	}
	
	/**
	 * Returns the full path name of the file to which all the logs are saved.
	 * @return Location of the log file.
	 */
	public String getLogFileLocationFullPath() {
		// Null when there is no project logger.
		if ( (_itsProjectLogger != null) )
			return _itsProjectLogger.getLogFileLocationFullPath();
		else
			return null;
	}
	
	/**
	 * Sets the directory in which the log related file would be stored.
	 * @param Arg_dirName Directory of the log file.
	 */
	public void setCurrentLogFileLocation(String Arg_dirName) {
		_itsProjectLogger.setCurrentLogFileLocation(Arg_dirName);
	}

	/**
	 * Log a message, with no arguments.
	 * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	 * @param Arg_sourceClass Name of the class that issued the logging request.
	 * @param Arg_sourceMethod Name of the method that issued the logging request.
	 * @param Arg_resourceBundleName Name of ResourceBundle to be used for localizing the given message.
	 * @param Arg_msg String that will be passed to the LoggerImpl.
	 */
	public void log(Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_resourceBundleName, String Arg_msg) {
		// The cast selects the array overload; without it the call would resolve to the
		// single-Object overload and arrive as a one-element array holding null.
		log(Arg_level, Arg_sourceClass, Arg_sourceMethod, Arg_resourceBundleName, Arg_msg, (Object[]) null);
	}

	/**
	 *  Log a message, with one object parameter. 
	 * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	 * @param Arg_sourceClass Name of the class that issued the logging request.
	 * @param Arg_sourceMethod Name of the method that issued the logging request.
	 * @param Arg_resourceBundleName Name of ResourceBundle to be used for localizing the given message.
	 * @param Arg_msg String that will be passed to the LoggerImpl.
	 * @param Arg_param1 Parameter to the log message.
	 */
	public void log(Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_resourceBundleName, String Arg_msg, Object Arg_param1) {
		// A single parameter is wrapped so both forms reach the project logger the same way. A
		// null parameter becomes {null}, not a null array.
		Object[] params = { Arg_param1 };
		log(Arg_level, Arg_sourceClass, Arg_sourceMethod, Arg_resourceBundleName, Arg_msg, params);
	}

	/**
	 * Log a message, with an array of object arguments.
	 * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	 * @param Arg_sourceClass Name of the class that issued the logging request.
	 * @param Arg_sourceMethod Name of the method that issued the logging request.
	 * @param Arg_resourceBundleName Name of ResourceBundle to be used for localizing the given message.
	 * @param Arg_msg String that will be passed to the LoggerImpl.
	 * @param Arg_params An array of parameters to the log message.
	 */
	public void log(Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_resourceBundleName, String Arg_msg, Object[] Arg_params) {
		// The session id sits between the bundle name and the message in the project logger's
		// signature.
		try {			
			_itsProjectLogger.log(Arg_level, Arg_sourceClass, Arg_sourceMethod, Arg_resourceBundleName, _sessionID, Arg_msg, Arg_params);
		}
		catch ( Throwable t ) {
				// Any failure, including one from a missing project logger, is reported to
				// System.err and never propagated to the caller.
				System.err.println( "Error while using com.ibm.etools.iseries.logging.utils.");
				t.printStackTrace();
		}
	}
	
	/**
	 * Traces a message, prefixed according to the trace type.
	 * @param Arg_type The trace type.
	 * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	 * @param Arg_sourceClass Name of the class that issued the logging request.
	 * @param Arg_sourceMethod Name of the method that issued the logging request.
	 * @param Arg_msg String that will be passed to the LoggerImpl.
	 */
	public void trace(TraceType Arg_type,Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_msg) {
		try {
			// The level is checked before any string is built, and the project logger's
			// writeTraceMessage does no level check of its own, so this is the only filter for
			// traces.
			if (!isEnabled(Arg_level)) 
				return;
			// The trace type becomes a fixed-width prefix; see _getTraceModifiedMessage.
			String trace_msg = _getTraceModifiedMessage(Arg_type, Arg_msg );
			writeTraceMessage(Arg_level,trace_msg);
		}
		catch ( Throwable t ) {
				// As with log, trace failures go to System.err and are swallowed.
				System.err.println( "Error while using com.ibm.etools.iseries.logging.utils.");
				t.printStackTrace();
		}
	}
		
	/**
	 * Here is a trace statement that specifies the return type. Example,
	 * trace(TraceType.EXIT,Level.FINE,"Env","getDefaultLogger() returns->" ,_defaultLogger);
	 * 
	 * @param Arg_type The trace type.
	 * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	 * @param Arg_sourceClass Name of the class that issued the logging request.
	 * @param Arg_sourceMethod Name of the method that issued the logging request.
	 * @param Arg_msg String that will be passed to the LoggerImpl.
	 * @param Arg_returnObj An object whose string form is appended to the message. 
	 */
	public void trace(TraceType Arg_type,Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_msg, Object Arg_returnObj) {
		try {
			if ( ! isEnabled(Arg_level) )
				return;
			String trace_msg = _getTraceModifiedMessage(Arg_type,Arg_msg);		
			trace_msg = trace_msg+" "+Arg_returnObj.toString();
			writeTraceMessage(Arg_level,trace_msg);
		}
		catch ( Throwable t ) {
				System.err.println( "Error while using com.ibm.etools.iseries.logging.utils.");
				t.printStackTrace();
		}	
	}
	
	/**
	 * Here is a trace statement that specifies the return type. Example, 
	 * trace(TraceType.EXIT, Level.FINE,"Env","getProperty() returns ", aString).
	 * 
	 * @param Arg_type The trace type.
	 * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	 * @param Arg_sourceClass Name of the class that issued the logging request.
	 * @param Arg_sourceMethod Name of the method that issued the logging request.
	 * @param Arg_msg String that will be passed to the LoggerImpl.
	 * @param Arg_returnStr An arguement that must be a string parameter.
	 */
	public void trace(TraceType Arg_type,Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_msg, String Arg_returnStr) {
		try {
			if ( ! isEnabled(Arg_level) )
				return;
			String trace_msg = _getTraceModifiedMessage(Arg_type,Arg_msg);	
			// String concatenation writes a null return string as "null".
			trace_msg = trace_msg+" "+Arg_returnStr;
			writeTraceMessage(Arg_level,trace_msg);
		}
		catch ( Throwable t ) {
				System.err.println( "Error while using com.ibm.etools.iseries.logging.utils.");
				t.printStackTrace();
		}	
	}
	
	/**
	  * This is a trace statement used to trace when an exception is thrown. Example,
	  * trace(TraceType.THROW,Level.SEVERE,"Env","getProperty() throws exception",exception)
	  * The throwable itself is not written.
	  * 
	  * @param Arg_type The trace type.
	  * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	  * @param Arg_sourceClass Name of the class that issued the logging request.
	  * @param Arg_sourceMethod Name of the method that issued the logging request.
	  * @param Arg_msg String that will be passed to the LoggerImpl.
	  * @param Arg_throwable An arguement that must be a Throwable parameter.
	  */
	public void trace(TraceType Arg_type,Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_msg, Throwable Arg_throwable) {
		try {
			if (!isEnabled(Arg_level))
				return;
			// Only the prefixed message is written; Arg_throwable does not reach the project
			// logger.
			String trace_msg = _getTraceModifiedMessage(Arg_type,Arg_msg);		
			writeTraceMessage(Arg_level,trace_msg);
		}
		catch ( Throwable t ) {
				System.err.println( "Error while using com.ibm.etools.iseries.logging.utils.");
				t.printStackTrace();
		}		
	}	
	
	/**
	  * Here is a trace statement that specifies a boolean return type. 
	  * Example trace(TraceType.EXIT,Level.FINE,"Env","getProperty() returns ", abool).
	  * 
	  * @param Arg_type The trace type.
	  * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	  * @param Arg_sourceClass Name of the class that issued the logging request.
	  * @param Arg_sourceMethod Name of the method that issued the logging request.
	  * @param Arg_msg String that will be passed to the LoggerImpl.
	  * @param Arg_returnBool An arguement that must be a Boolean parameter.
	  */
	public void trace(TraceType Arg_type,Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_msg, boolean Arg_returnBool) {
		try {
			if (!isEnabled(Arg_level)) 
				return;
			String trace_msg = _getTraceModifiedMessage(Arg_type,Arg_msg);
			// Appended as "true" or "false".
			trace_msg = trace_msg+" "+Arg_returnBool;	
			writeTraceMessage(Arg_level,trace_msg);
		}
		catch ( Throwable t ) {
				System.err.println( "Error while using com.ibm.etools.iseries.logging.utils.");
				t.printStackTrace();
		}
	}

	/**
	 * Here is a trace statement that specifies a byte return type. 
	 * Example trace(TraceType.EXIT,Level.FINE,"Env", "getProperty() returns ", abyte).
	 * 
	 * @param Arg_type The trace type.
	 * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	 * @param Arg_sourceClass Name of the class that issued the logging request.
	 * @param Arg_sourceMethod Name of the method that issued the logging request.
	 * @param Arg_msg String that will be passed to the LoggerImpl.
	 * @param Arg_returnByte An arguement that must be a byte parameter.
	 */
	public void trace(TraceType Arg_type,Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_msg, byte Arg_returnByte) {
		try {
			if ( !isEnabled(Arg_level) )
				return;
			String trace_msg = _getTraceModifiedMessage(Arg_type,Arg_msg);	
			// Appended as a signed decimal, so (byte)0xFF is written as "-1".
			trace_msg = trace_msg+" "+Arg_returnByte;
			writeTraceMessage(Arg_level,trace_msg);
		}
		catch ( Throwable t ) {
				System.err.println( "Error while using com.ibm.etools.iseries.logging.utils.");
				t.printStackTrace();
		}				
	}

	/**
	 * Here is a trace statement that specifies a char return type. 
	 * Example trace(TraceType.EXIT,Level.FINE,"Env","getProperty() returns ", achar).
	 * 
	 * @param Arg_type The trace type.
	 * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	 * @param Arg_sourceClass Name of the class that issued the logging request.
	 * @param Arg_sourceMethod Name of the method that issued the logging request.
	 * @param Arg_msg String that will be passed to the LoggerImpl.
	 * @param Arg_returnChar An arguement that must be a char parameter.
	 */
	public void trace(TraceType Arg_type,Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_msg, char Arg_returnChar) {
		try {
			if ( !isEnabled(Arg_level) )
				return;			
			String trace_msg = _getTraceModifiedMessage(Arg_type,Arg_msg);
			// Appended as the character itself, so 'A' is written as "A", not "65".
			trace_msg = trace_msg+" "+Arg_returnChar;
			writeTraceMessage(Arg_level,trace_msg);
		}
		catch ( Throwable t ) {
				System.err.println( "Error while using com.ibm.etools.iseries.logging.utils.");
				t.printStackTrace();
		}		
	}

	/**
	 * Here is a trace statement that specifies a double return type. 
	 * Example trace(TraceType.EXIT,Level.FINE,"Env","getProperty() returns ", adouble).
	 * 
	 * @param Arg_type The trace type.
	 * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	 * @param Arg_sourceClass Name of the class that issued the logging request.
	 * @param Arg_sourceMethod Name of the method that issued the logging request.
	 * @param Arg_msg String that will be passed to the LoggerImpl.
	 * @param Arg_returnDouble An arguement that must be a double parameter.
	 */
	public void trace(TraceType Arg_type,Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_msg, double Arg_returnDouble) {
		try {
			if ( !isEnabled(Arg_level) )
				return;
			String trace_msg = _getTraceModifiedMessage(Arg_type,Arg_msg);	
			// Appended via Double.toString, so 1e10 is written as "1.0E10".
			trace_msg = trace_msg+" "+Arg_returnDouble;
			writeTraceMessage(Arg_level,trace_msg);
		}
		catch ( Throwable t ) {
				System.err.println( "Error while using com.ibm.etools.iseries.logging.utils.");
				t.printStackTrace();
		}
	}

	/**
	 * Here is a trace statement that specifies a float return type. 
	 * Example trace(TraceType.EXIT, Level.FINE, "Env", "getProperty() returns ", afloat).
	 * 
	 * @param Arg_type The trace type.
	 * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	 * @param Arg_sourceClass Name of the class that issued the logging request.
	 * @param Arg_sourceMethod Name of the method that issued the logging request.
	 * @param Arg_msg String that will be passed to the LoggerImpl.
	 * @param Arg_returnFloat An arguement that must be a float parameter.
	 */
	public void trace(TraceType Arg_type, Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_msg, float Arg_returnFloat) {
		try {
			if ( !isEnabled(Arg_level) )
				return;
			String trace_msg = _getTraceModifiedMessage(Arg_type,Arg_msg);
			// Appended via Float.toString, so 0.1f is written as "0.1".
			trace_msg = trace_msg+" "+Arg_returnFloat;	
			writeTraceMessage(Arg_level,trace_msg);
		}
		catch ( Throwable t ) {
				System.err.println( "Error while using com.ibm.etools.iseries.logging.utils.");
				t.printStackTrace();
		}
	}

	/**
	 * Here is a trace statement that specifies a int return type. 
	 * Example trace(TraceType.EXIT,Level.FINE,"Env","getProperty() returns ",  aint).
	 * 
	 * @param Arg_type The trace type.
	 * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	 * @param Arg_sourceClass Name of the class that issued the logging request.
	 * @param Arg_sourceMethod Name of the method that issued the logging request.
	 * @param Arg_msg String that will be passed to the LoggerImpl.
	 * @param Arg_returnInt An arguement that must be an int parameter.
	 */
	public void trace(TraceType Arg_type, Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_msg, int Arg_returnInt) {
		try {
			if ( ! isEnabled(Arg_level) )
				return;
			String trace_msg = _getTraceModifiedMessage(Arg_type,Arg_msg);
			// Appended in plain decimal.
			trace_msg = trace_msg+" "+Arg_returnInt;		
			writeTraceMessage(Arg_level,trace_msg);
		}
		catch ( Throwable t ) {
				System.err.println( "Error while using com.ibm.etools.iseries.logging.utils.");
				t.printStackTrace();
		}
	}

	/**
	 * Here is a trace statement that specifies a long return type. 
	 * Example trace(TraceType.EXIT,Level.FINE,"Env","getProperty() returns ", along).
	 * 
	 * @param Arg_type The trace type.
	 * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	 * @param Arg_sourceClass Name of the class that issued the logging request.
	 * @param Arg_sourceMethod Name of the method that issued the logging request.
	 * @param Arg_msg String that will be passed to the LoggerImpl.
	 * @param Arg_returnLong An arguement that must be a long parameter.
	 */
	public void trace(TraceType Arg_type, Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_msg, long Arg_returnLong) {
		try {
			if ( !isEnabled(Arg_level) ) 
				return;
			String trace_msg = _getTraceModifiedMessage(Arg_type,Arg_msg);
			// Appended in decimal with no "L" suffix.
			trace_msg = trace_msg+" "+Arg_returnLong;	
			writeTraceMessage(Arg_level,trace_msg);
		}
		catch ( Throwable t ) {
				System.err.println( "Error while using com.ibm.etools.iseries.logging.utils.");
				t.printStackTrace();
		}
	}

	/**
	 * Here is a trace statement that specifies a short return type. 
	 * Example trace(TraceType.EXIT,Level.FINE,"Env","getProperty() returns ", ashort).
	 * 
	 * @param Arg_type The trace type.
	 * @param Arg_level	One of the message level identifiers, e.g., SEVERE.
	 * @param Arg_sourceClass Name of the class that issued the logging request.
	 * @param Arg_sourceMethod Name of the method that issued the logging request.
	 * @param Arg_msg String that will be passed to the LoggerImpl.
	 * @param Arg_returnShort An arguement that must be a short parameter.
	 */
	public void trace(TraceType Arg_type,Level Arg_level, String Arg_sourceClass, String Arg_sourceMethod, String Arg_msg, short Arg_returnShort) {
		try {
			if ( ! isEnabled(Arg_level) )
				return;
			String trace_msg = _getTraceModifiedMessage(Arg_type,Arg_msg);
			// Promoted to int before concatenation, so it is written as a plain signed decimal.
			trace_msg = trace_msg+" "+Arg_returnShort;
			writeTraceMessage(Arg_level,trace_msg);
		} 
		catch ( Throwable t ) {
				System.err.println( "Error while using com.ibm.etools.iseries.logging.utils.");
				t.printStackTrace();
		}		
	}
	
	 /**
	  * This method simply attaches the "ENTER ==>", "THROW ==>", "CATCH ==>", "EXIT  ==>" or "NOTE  ==>" to the beginning of the trace message.
	  * 
	  * @param Arg_type The trace type variable.
	  * @param Arg_msg Arg_msg message string.
	  * @return Message to log.
	  */
	private String _getTraceModifiedMessage (TraceType Arg_type, String Arg_msg) {
		// A null or unrecognised type leaves the message unchanged. Types are compared by
		// reference, so only the TraceType constants themselves match. EXIT and NOTE carry two
		// spaces so every prefix is 9 characters wide and the messages line up.
		if (Arg_type == null)
			return Arg_msg;
		else if (Arg_type == TraceType.ENTER)
			return "ENTER ==>"+Arg_msg;
		else if (Arg_type == TraceType.EXIT)
			return "EXIT  ==>"+Arg_msg;
		else if (Arg_type == TraceType.NOTE)
			return "NOTE  ==>"+Arg_msg;
		else if (Arg_type == TraceType.THROW)
			return "THROW ==>"+Arg_msg;
		else if (Arg_type == TraceType.CATCH)
			return "CATCH ==>"+Arg_msg;
		else
			return Arg_msg;
	}
		
	/**
	 * Passes the trace message with this logger's session id to the project logger.
	 * 
	 * @param Arg_level Trace level.
	 * @param Arg_msg Message to log and trace.
	 */
	private void writeTraceMessage(Level Arg_level,String Arg_msg) {
		// Reached only after isEnabled returned true, which requires a non-null project logger. No
		// throwable is passed.
		_itsProjectLogger.writeTraceMessage(Arg_level,Arg_msg,_sessionID,null);
	}
	
	/**
	 * Passes the trace message and exception with this logger's session id to the project logger.
	 * 
	 * @param Arg_level Trace level.
	 * @param Arg_msg Message to log and trace.
	 * @param Arg_exception Exception to log.
	 */
	private void writeTraceMessage(Level Arg_level,String Arg_msg, Object Arg_exception) {
		_itsProjectLogger.writeTraceMessage(Arg_level,Arg_msg,_sessionID,Arg_exception );
	}
}
