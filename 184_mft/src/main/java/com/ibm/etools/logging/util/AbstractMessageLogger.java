package com.ibm.etools.logging.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;

/**
 * A named message logger. A message is written when its level is at or above the logger's level;
 * levels run from {@link #FINEST} (1) to {@link #SEVERE} (7).
 */
public abstract class AbstractMessageLogger {

	public static final int FINEST = 1;
	public static final int FINER = 2;
	public static final int FINE = 3;
	public static final int CONFIG = 4;
	public static final int INFO = 5;
	public static final int WARNING = 6;
	public static final int SEVERE = 7;

	/** Configuration key of the logging level (a number from 1 to 7). */
	public static final String LEVEL = "level";

	/** Level of a logger whose configuration names none. */
	public static final int DEFAULT_LEVEL = INFO;

	private final String name;
	private int level = DEFAULT_LEVEL;

	/** The plug-in whose helper the logger was made for, or null. */
	Plugin plugin;

	protected AbstractMessageLogger(String name) {
		this.name = name;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	/** Sets the lowest level of the messages written (FINEST 1 .. SEVERE 7). */
	public void setLevel(int level) {
		this.level = level;
	}

	/** True when the logger writes messages at all (its level is not above SEVERE). */
	public boolean isLogging() {
		return level <= SEVERE;
	}

	/** True when a message of the given level is written. */
	public boolean isLoggingLevel(int messageLevel) {
		return messageLevel >= level;
	}

	/** Writes the message (a String, an IStatus or a Throwable) when its level is logged. */
	public void write(int messageLevel, Object message) {
		if (isLoggingLevel(messageLevel))
			record(messageLevel, message);
	}

	/** Writes the message: a Throwable at level SEVERE, anything else at level INFO. */
	public void write(Object message) {
		write(message instanceof Throwable ? SEVERE : INFO, message);
	}

	/** Applies the configuration; its {@link #LEVEL} entry sets the logging level. */
	public void setMsgLoggerConfig(Hashtable config) {
		Object value = config == null ? null : config.get(LEVEL);
		if (value != null) {
			try {
				level = Integer.parseInt(value.toString().trim());
			} catch (NumberFormatException e) {
				// an unreadable level leaves the current one
			}
		}
	}

	/** The stack trace of the throwable, as printStackTrace prints it. */
	public static String printStackToString(Throwable throwable) {
		java.io.StringWriter out = new java.io.StringWriter();
		throwable.printStackTrace(new java.io.PrintWriter(out));
		return out.toString();
	}

	/** Writes the calling thread's name and stack (where it was called from) at level SEVERE. */
	public void writeCurrentThread() {
		write(SEVERE, printStackToString(new Throwable("Thread " + Thread.currentThread().getName())));
	}

	/** Records a message that passed the level check. */
	protected abstract void record(int messageLevel, Object message);
}
