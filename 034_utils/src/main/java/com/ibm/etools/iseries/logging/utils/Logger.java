package com.ibm.etools.iseries.logging.utils;

/**
 * Logs messages and traces for one project (the logger's name), optionally for one user session
 * of it: each session's records go to that session's own log and trace files.
 */
public interface Logger {

	/** Whether messages of the level are written. */
	public boolean isEnabled(Level level);

	/** The logger of the underlying logging system, or null when there is none. */
	public Object getJRELogger();

	/** Closes this session's files. */
	public void close();

	/** The directory the project's log and trace files go to. */
	public String getLogFileLocationFullPath();

	/** Sends the project's log and trace files to another directory. */
	public void setCurrentLogFileLocation(String location);

	public void log(Level level, String sourceClassName, String sourceMethod, String resourceBundleName, String msg);

	public void log(Level level, String sourceClassName, String sourceMethod, String resourceBundleName, String msg, Object param1);

	public void log(Level level, String sourceClassName, String sourceMethod, String resourceBundleName, String msg, Object[] params);

	public void trace(TraceType type, Level level, String sourceClassName, String sourceMethod, String msg);

	public void trace(TraceType type, Level level, String sourceClassName, String sourceMethod, String msg, Object object);

	public void trace(TraceType type, Level level, String sourceClassName, String sourceMethod, String msg, String string);

	public void trace(TraceType type, Level level, String sourceClassName, String sourceMethod, String msg, Throwable thrown);

	public void trace(TraceType type, Level level, String sourceClassName, String sourceMethod, String msg, boolean result);

	public void trace(TraceType type, Level level, String sourceClassName, String sourceMethod, String msg, byte result);

	public void trace(TraceType type, Level level, String sourceClassName, String sourceMethod, String msg, char result);

	public void trace(TraceType type, Level level, String sourceClassName, String sourceMethod, String msg, double result);

	public void trace(TraceType type, Level level, String sourceClassName, String sourceMethod, String msg, float result);

	public void trace(TraceType type, Level level, String sourceClassName, String sourceMethod, String msg, int result);

	public void trace(TraceType type, Level level, String sourceClassName, String sourceMethod, String msg, long result);

	public void trace(TraceType type, Level level, String sourceClassName, String sourceMethod, String msg, short result);
}
