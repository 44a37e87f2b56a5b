/*
 * Wraps a shared JDK14LoggerImpl with a per-caller session id, so that every log and trace record
 * carries that id. The log methods copy the caller's parameters and add the session id, or
 * NO_SESSION when it is null or blank, as the last element before passing them to the shared
 * logger. The trace methods build a JDK14LogRecord and store the traced value in its typed slot
 * with a matching param type. They then pass the record through writeTraceRecord, which sets the
 * session-id parameter. Every log and trace method catches any Throwable, prints it to standard
 * error and returns normally.
 */
package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.Logger;
import com.ibm.etools.iseries.logging.utils.TraceType;

import java.util.logging.LogRecord;

/**
 * A Logger object is used to log messages for a specific system or application
 * component.
 * 
 */
public class JDK14Logger implements Logger {

	/**
	 * Stands in for the session id when it is null or only whitespace, so log and writeTraceRecord
	 * still fill the session slot.
	 */
	public static final String NO_SESSION = "NO_SESSION";

	/**
	 * The project logger that does the writing; the factory hands the same instance to every
	 * JDK14Logger created for one logger name.
	 */
	protected JDK14LoggerImpl _itsProjectLogger = null;

	/**
	 * Session id added to each record's parameters; the factory passes its extension argument
	 * here, or null from its one-argument getLogger.
	 */
	protected String _sessionID = null;

	/**
	 * Package-private, so only classes in this package, such as JDK14LoggerFactoryAdapter, can
	 * create one.
	 */
	JDK14Logger(JDK14LoggerImpl itsProjectLogger, String sessionID) {
		_itsProjectLogger = itsProjectLogger;
		_sessionID = sessionID;
	}

	/**
	 * With no project logger, every level counts as disabled.
	 */
	public boolean isEnabled(Level level) {
		if (_itsProjectLogger != null) {
			return _itsProjectLogger.isEnabled(level);
		}
		return false;
	}

	/**
	 * Returns a handle to the underlying logger.
	 * 
	 * @return a handle to the underlying logger.
	 *  
	 */
	public Object getJRELogger() {
		if (_itsProjectLogger != null) {
			return _itsProjectLogger.getJRELogger();
		}
		return null;
	}

	/**
	 * Closes this logger's session on the underlying project logger.
	 *  
	 */
	public void close() {
		if (_itsProjectLogger != null) {
			// The session id tells the shared project logger which session to close; with no
			// project logger this does nothing.
			_itsProjectLogger.close(_sessionID);
		}
	}

	/**
	 * Returns the current log file location being used for this project by this
	 * logger.
	 * 
	 * @return the current log file location name.
	 */
	public String getLogFileLocationFullPath() {
		if (_itsProjectLogger != null) {
			return _itsProjectLogger.getLogFileLocationFullPath();
		}
		return null;
	}

	public void setCurrentLogFileLocation(String location) {
		// Requires a project logger, because the call is forwarded without a check.
		_itsProjectLogger.setCurrentLogFileLocation(location);
	}

	/**
	 * Log a message, with no arguments.
	 *  
	 */
	public void log(Level level, String sourceClassName, String sourceMethod,
			String resourceBundleName, String msg) {
		// A bare null binds to the Object[] overload as the most specific match, so the params ==
		// null branch runs and the record gets only the session id.
		log(level, sourceClassName, sourceMethod, resourceBundleName, msg, null);
	}
	
	public void log(Level level,  String sourceClassName,   String sourceMethod , String resourceBundleName, String msg, Object param1)
    {
		// Wrapping the value makes the array overload run; a null param1 still gives a one-element
		// array, so the record gets {null, sessionId}.
		Object[] params = {param1};
		log(level, sourceClassName, sourceMethod, resourceBundleName, msg, params);
    }

	/**
	 * Log a message, with an array of object arguments.
	 * 
	 */
	public void log(Level level, String sourceClassName, String sourceMethod, String resourceBundleName, String msg, Object[] params)  {

		// Logging failures are reported but never passed to the caller.
		try {
			Object[] newParams = (Object[])null;
			if (params != null) {
				// One extra slot holds the session id: params {"a","b"} become
				// {"a","b",sessionId}.
				int arraySize = params.length + 1;
				newParams = new String[arraySize];
				for (int i = 0; i < params.length; i++) {
					newParams[i] = params[i];
				}
				// The session id is appended as the last parameter.
				if (_sessionID != null && _sessionID.trim().length() != 0)
					newParams[params.length] = _sessionID;
				else
					newParams[params.length] = NO_SESSION;
			} else {
				// With no params the record still carries the session id alone, for example
				// {NO_SESSION} when the id is null.
				newParams = new String[1];
				if (_sessionID != null && _sessionID.trim().length() != 0)
					newParams[0] = _sessionID;
				else
					newParams[0] = NO_SESSION;
			}
			// Any Throwable from this call or from the copying above lands in the catch below.
			_itsProjectLogger.log(level, sourceClassName, sourceMethod, resourceBundleName, msg, newParams);
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
	}

	/**
	 * Trace a message.
	 *  
	 */
	public void trace(TraceType type, Level level,
			String sourceClassName, String sourceMethod, String msg) {
		try {
			// Trace records are built here rather than through log(), and the session id is
			// attached later in writeTraceRecord.
			JDK14LogRecord lr = new JDK14LogRecord(level, msg);
			// Flags the record as trace output and stores the TraceType as given, including null.
			lr.setTrace(true);
			lr.setMsgType(type);
			// Source class and method are set only when given; otherwise the record keeps its own
			// values.
			if (sourceClassName != null)
				lr.setSourceClassName(sourceClassName);
			if (sourceMethod != null)
				lr.setSourceMethodName(sourceMethod);
			writeTraceRecord(level, lr);
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
	}

	/**
	 * Trace a Object type method.
	 *  
	 */
	public void trace(TraceType type, Level level,
			String sourceClassName, String sourceMethod, String msg,
			Object object) {
		try {
			JDK14LogRecord lr = new JDK14LogRecord(level, msg);
			lr.setTrace(true);
			lr.setMsgType(type);
			if (sourceClassName != null)
				lr.setSourceClassName(sourceClassName);
			if (sourceMethod != null)
				lr.setSourceMethodName(sourceMethod);
			// With OBJECT_PARAM, JDK14LogRecord.getMessage formats whatever getParameters() holds,
			// and writeTraceRecord later sets that array to the session id.
			Object[] params = { object };
			lr.setParameters(params);
			lr.setParamType(JDK14LogRecord.OBJECT_PARAM);
			writeTraceRecord(level, lr);
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
	}

	/**
	 * Trace a String type method.
	 *  
	 */
	public void trace(TraceType type, Level level,
			String sourceClassName, String sourceMethod, String msg,
			String string) {
		try {
			JDK14LogRecord lr = new JDK14LogRecord(level, msg);
			lr.setTrace(true);
			lr.setMsgType(type);
			if (sourceClassName != null)
				lr.setSourceClassName(sourceClassName);
			if (sourceMethod != null)
				lr.setSourceMethodName(sourceMethod);
			// With STRING_PARAM, getMessage appends a space and this string: msg "name" and "x"
			// give "name x", and a null string shows as "null".
			lr.setParamString(string);
			lr.setParamType(JDK14LogRecord.STRING_PARAM);
			writeTraceRecord(level, lr);
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
	}

	/**
	 * Trace a Throwable.
	 *  
	 */
	public void trace(TraceType type, Level level,
			String sourceClassName, String sourceMethod, String msg,
			Throwable thrown) {
		try {
			JDK14LogRecord lr = new JDK14LogRecord(level, msg);
			lr.setTrace(true);
			lr.setMsgType(type);
			if (sourceClassName != null)
				lr.setSourceClassName(sourceClassName);
			if (sourceMethod != null)
				lr.setSourceMethodName(sourceMethod);
			// THROWABLE_PARAM adds nothing to getMessage; the throwable is carried only in the
			// record's thrown field.
			lr.setThrown(thrown);
			lr.setParamType(JDK14LogRecord.THROWABLE_PARAM);
			writeTraceRecord(level, lr);
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
	}

	/**
	 * Trace a boolean type method.
	 *  
	 */
	public void trace(TraceType type, Level level,
			String sourceClassName, String sourceMethod, String msg,
			boolean result) {
		try {
			JDK14LogRecord lr = new JDK14LogRecord(level, msg);
			lr.setTrace(true);
			lr.setMsgType(type);
			if (sourceClassName != null)
				lr.setSourceClassName(sourceClassName);
			if (sourceMethod != null)
				lr.setSourceMethodName(sourceMethod);
			// BOOLEAN_PARAM makes getMessage append " true" or " false".
			lr.setParamType(JDK14LogRecord.BOOLEAN_PARAM);
			lr.setParamBoolean(result);
			writeTraceRecord(level, lr);
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
	}

	/**
	 * Trace a byte type method.
	 *  
	 */
	public void trace(TraceType type, Level level,
			String sourceClassName, String sourceMethod, String msg,
			byte result) {
		try {
			JDK14LogRecord lr = new JDK14LogRecord(level, msg);
			lr.setTrace(true);
			lr.setMsgType(type);
			if (sourceClassName != null)
				lr.setSourceClassName(sourceClassName);
			if (sourceMethod != null)
				lr.setSourceMethodName(sourceMethod);
			// getMessage prints the byte as a signed number, so (byte) 200 shows as -56.
			lr.setParamType(JDK14LogRecord.BYTE_PARAM);
			lr.setParamByte(result);
			writeTraceRecord(level, lr);
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
	}

	/**
	 * Trace a char type method.
	 *  
	 */
	public void trace(TraceType type, Level level,
			String sourceClassName, String sourceMethod, String msg,
			char result) {
		try {
			JDK14LogRecord lr = new JDK14LogRecord(level, msg);
			lr.setTrace(true);
			lr.setMsgType(type);
			if (sourceClassName != null)
				lr.setSourceClassName(sourceClassName);
			if (sourceMethod != null)
				lr.setSourceMethodName(sourceMethod);
			// The char is appended as a character, not as its code: 'A' with msg "key" gives "key
			// A".
			lr.setParamType(JDK14LogRecord.CHAR_PARAM);
			lr.setParamChar(result);
			writeTraceRecord(level, lr);
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
	}

	/**
	 * Trace a double type method.
	 *  
	 */
	public void trace(TraceType type, Level level,
			String sourceClassName, String sourceMethod, String msg,
			double result) {
		try {
			JDK14LogRecord lr = new JDK14LogRecord(level, msg);
			lr.setTrace(true);
			lr.setMsgType(type);
			if (sourceClassName != null)
				lr.setSourceClassName(sourceClassName);
			if (sourceMethod != null)
				lr.setSourceMethodName(sourceMethod);
			// Appended by string concatenation, so 1.0 prints as "1.0" and NaN as "NaN".
			lr.setParamType(JDK14LogRecord.DOUBLE_PARAM);
			lr.setParamDouble(result);
			writeTraceRecord(level, lr);
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
	}

	/**
	 * Trace a float type method.
	 *  
	 */
	public void trace(TraceType type, Level level,
			String sourceClassName, String sourceMethod, String msg,
			float result) {
		try {
			JDK14LogRecord lr = new JDK14LogRecord(level, msg);
			lr.setTrace(true);
			lr.setMsgType(type);
			if (sourceClassName != null)
				lr.setSourceClassName(sourceClassName);
			if (sourceMethod != null)
				lr.setSourceMethodName(sourceMethod);
			// Kept as a float, so getMessage uses float formatting: 0.1f gives "0.1".
			lr.setParamType(JDK14LogRecord.FLOAT_PARAM);
			lr.setParamFloat(result);
			writeTraceRecord(level, lr);
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
	}

	/**
	 * Trace a int type method.
	 *  
	 */
	public void trace(TraceType type, Level level,
			String sourceClassName, String sourceMethod, String msg,
			int result) {
		try {
			JDK14LogRecord lr = new JDK14LogRecord(level, msg);
			lr.setTrace(true);
			lr.setMsgType(type);
			if (sourceClassName != null)
				lr.setSourceClassName(sourceClassName);
			if (sourceMethod != null)
				lr.setSourceMethodName(sourceMethod);
			// trace(..., "count", 5) yields the message "count 5".
			lr.setParamType(JDK14LogRecord.INT_PARAM);
			lr.setParamInt(result);
			writeTraceRecord(level, lr);
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
	}

	/**
	 * Trace a long type method.
	 *  
	 */
	public void trace(TraceType type, Level level,
			String sourceClassName, String sourceMethod, String msg,
			long result) {
		try {
			JDK14LogRecord lr = new JDK14LogRecord(level, msg);
			lr.setTrace(true);
			lr.setMsgType(type);
			if (sourceClassName != null)
				lr.setSourceClassName(sourceClassName);
			if (sourceMethod != null)
				lr.setSourceMethodName(sourceMethod);
			// Stored in its own long field, so values beyond int range print in full.
			lr.setParamType(JDK14LogRecord.LONG_PARAM);
			lr.setParamLong(result);
			writeTraceRecord(level, lr);
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
	}

	/**
	 * Trace a short type method.
	 *  
	 */
	public void trace(TraceType type, Level level,
			String sourceClassName, String sourceMethod, String msg,
			short result) {
		try {
			JDK14LogRecord lr = new JDK14LogRecord(level, msg);
			lr.setTrace(true);
			lr.setMsgType(type);
			if (sourceClassName != null)
				lr.setSourceClassName(sourceClassName);
			if (sourceMethod != null)
				lr.setSourceMethodName(sourceMethod);
			lr.setParamType(JDK14LogRecord.SHORT_PARAM);
			lr.setParamShort(result);
			writeTraceRecord(level, lr);
		} catch (java.lang.Throwable t) {
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
	}

	/*
	 * Returns true if the input level is a major logging level or not.
	 */
	public boolean isLoggingLevel(Level level) {
		// A null level is never a logging level.
		if (level == null) {
			return false;
		}
		// Precondition: level must be a JDK14Level, or this cast throws ClassCastException.
		java.util.logging.Level inputJSR47Level = ((JDK14Level) level)._proxy;

		// Only SEVERE and WARNING pass this test; every other JDK level, such as INFO or FINE,
		// returns false.
		if (!(inputJSR47Level.equals(java.util.logging.Level.SEVERE))
				&& !(inputJSR47Level.equals(java.util.logging.Level.WARNING))
				&& !(inputJSR47Level.equals(java.util.logging.Level.SEVERE))
				&& !(inputJSR47Level.equals(java.util.logging.Level.SEVERE))) {
			return false;
		}
		return true;
	}

	/**
	 * A null level defaults to INFO before the record is built; the record constructor applies the
	 * same JDK14Level cast.
	 */
	protected LogRecord _createICLLogRecord(Level level, String message) {
		if (level == null) {
			level = Level.INFO;
		}
		JDK14LogRecord logRecord = new JDK14LogRecord(level, message);
		return logRecord;
	}

	protected void writeTraceRecord(Level level, JDK14LogRecord lr) {
		// Same session rule as log(): a null or blank id becomes NO_SESSION, and this one-element
		// array replaces whatever parameters the record held.
		Object[] newParams = new String[1];
		if (_sessionID != null && _sessionID.trim().length() != 0)
			newParams[0] = _sessionID;
		else
			newParams[0] = NO_SESSION;
		lr.setParameters(newParams);
		// Passes the finished record rather than raw arguments, so the project logger receives the
		// typed trace fields and the trace flag.
		_itsProjectLogger.log(level, lr);
	}

	/**
	 * Prefixes msg with a marker for the TraceType; ENTER with "run" gives "ENTER ==>run". Shorter
	 * type names are padded so the arrows line up, and null or unlisted types return msg
	 * unchanged.
	 */
	private String _getTraceModifiedMessage(TraceType type, String msg) {
		if (type == null)
			return msg;
		if (type == TraceType.ENTER)
			return "ENTER ==>" + msg;
		else if (type == TraceType.EXIT)
			return "EXIT  ==>" + msg;
		else if (type == TraceType.NOTE)
			return "NOTE  ==>" + msg;
		else if (type == TraceType.THROW)
			return "THROW ==>" + msg;
		else if (type == TraceType.CATCH)
			return "CATCH ==>" + msg;
		else
			return msg;
	}

	/**
	 * Walks a fresh stack trace and copies the first frame whose class name differs from this
	 * logger's runtime class into the record's source class and method. If every frame matches,
	 * the record comes back unchanged.
	 */
	protected LogRecord inferCaller(LogRecord logRecord) {
		// Iterate through the stack looking for the first method outside of
		// this class
		StackTraceElement[] stack = (new Throwable()).getStackTrace();
		for (int ix = 0; ix < stack.length; ix++) {
			StackTraceElement frame = stack[ix];
			String cname = frame.getClassName();
			String thisClassName = this.getClass().getName();
			if (!cname.equals(thisClassName)) {
				logRecord.setSourceClassName(cname);
				logRecord.setSourceMethodName(frame.getMethodName());
				return logRecord;
			}
		}
		return logRecord;
	}

}
