package com.ibm.etools.multicore.tuning.data;

/** A failure to read or build performance data. */
public class DataException extends Exception {
	private static final long serialVersionUID = 1L;

	public DataException(String message) { super(message); }

	public DataException(String message, Throwable cause) { super(message, cause); }

	public DataException(Throwable cause) { super(cause); }
}
