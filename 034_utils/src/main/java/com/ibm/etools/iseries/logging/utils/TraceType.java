package com.ibm.etools.iseries.logging.utils;

import java.io.Serializable;

/**
 * What a trace record marks: entering or leaving a method, a note, an exception thrown or one
 * caught. Compared by identity: the five constants are the only instances.
 */
public final class TraceType implements Serializable {

	public static final TraceType ENTER = new TraceType("ENTER"); //$NON-NLS-1$
	public static final TraceType EXIT = new TraceType("EXIT"); //$NON-NLS-1$
	public static final TraceType NOTE = new TraceType("NOTE"); //$NON-NLS-1$
	public static final TraceType THROW = new TraceType("THROW"); //$NON-NLS-1$
	public static final TraceType CATCH = new TraceType("CATCH"); //$NON-NLS-1$

	private final String name;

	private TraceType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}

	/** Keeps the constants unique when a record holding one is deserialized. */
	private Object readResolve() {
		if (name.equals(ENTER.name)) return ENTER;
		if (name.equals(EXIT.name)) return EXIT;
		if (name.equals(THROW.name)) return THROW;
		if (name.equals(CATCH.name)) return CATCH;
		return NOTE;
	}
}
