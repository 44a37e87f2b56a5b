package com.ibm.etools.iseries.logging.utils.impl;

/**
 * Keeps the session file handler of each log directory, so that every project logger writing to
 * a directory shares one handler (and one set of open files).
 */
public interface ProjectSessionFileHandlerOrganizer {

	/** The handler registered for the directory, or null. */
	public Object findProjectSessionFileHandler(String directoryName);

	public void addProjectSessionFileHandler(String directoryName, Object projectSessionFileHandler);

	public void removeProjectSessionFileHandler(String directoryName);
}
