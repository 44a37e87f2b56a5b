package com.ibm.etools.iseries.logging.utils;

/**
 * A logging level: OFF, SEVERE, WARNING, INFO, CONFIG, FINE, FINER, FINEST, ALL, with the values
 * of java.util.logging. The constants are those of the logging implementation that
 * {@link LoggerFactory} chose for this runtime, so loggers it makes accept them.
 */
public interface Level {

	public static final Level OFF = LoggerFactory.getLevel("OFF"); //$NON-NLS-1$
	public static final Level SEVERE = LoggerFactory.getLevel("SEVERE"); //$NON-NLS-1$
	public static final Level WARNING = LoggerFactory.getLevel("WARNING"); //$NON-NLS-1$
	public static final Level INFO = LoggerFactory.getLevel("INFO"); //$NON-NLS-1$
	public static final Level CONFIG = LoggerFactory.getLevel("CONFIG"); //$NON-NLS-1$
	public static final Level FINE = LoggerFactory.getLevel("FINE"); //$NON-NLS-1$
	public static final Level FINER = LoggerFactory.getLevel("FINER"); //$NON-NLS-1$
	public static final Level FINEST = LoggerFactory.getLevel("FINEST"); //$NON-NLS-1$
	public static final Level ALL = LoggerFactory.getLevel("ALL"); //$NON-NLS-1$

	/** The level's value; a higher value is more severe. */
	public int intValue();

	/** Whether a message of the given level passes a logger set to this level. */
	public boolean isLoggable(Level level);
}
