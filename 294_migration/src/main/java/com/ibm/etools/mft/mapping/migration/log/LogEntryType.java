package com.ibm.etools.mft.mapping.migration.log;

/**
 * The severity of a map migration log entry: an error (the map cannot be migrated as it is), a
 * warning or information.
 */
public final class LogEntryType {
	public static final LogEntryType ERROR = new LogEntryType("ERROR", 2); //$NON-NLS-1$
	public static final LogEntryType WARNING = new LogEntryType("WARNING", 1); //$NON-NLS-1$
	public static final LogEntryType INFO = new LogEntryType("INFO", 0); //$NON-NLS-1$

	private final String name;
	private final int severity;

	private LogEntryType(String name, int severity) {
		this.name = name;
		this.severity = severity;
	}

	/** 2 error, 1 warning, 0 information. */
	public int getSeverity() {
		return severity;
	}

	public String toString() {
		return name;
	}
}
