package com.ibm.etools.iwd.core.internal.export;

/**
 * Asks whether a file the export would write, and that exists already, is overwritten.
 */
public abstract class OverwriteMessageHandler {

	/** Overwrite this one. */
	public static final int YES = 0;

	/** Overwrite this one and every later one. */
	public static final int YES_TO_ALL = 1;

	/** Keep the existing file. */
	public static final int NO = 2;

	/** The file in question (its path in the file system), set before shouldOverwrite is asked. */
	protected String existingResourceString;

	/** @return YES, YES_TO_ALL or NO */
	public abstract int shouldOverwrite();

	public void setExistingResource(String existingResource) {
		this.existingResourceString = existingResource;
	}
}
