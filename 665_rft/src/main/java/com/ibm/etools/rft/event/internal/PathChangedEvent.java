package com.ibm.etools.rft.event.internal;

/**
 * Signals that the path has changed.
 */
public class PathChangedEvent extends PropertyChangeEvent {
	/**
	 * Carries only the new path; the old value is not kept.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	
	/**
	 * May be null if the constructor was given null.
	 */
	String path = null;
	
	public PathChangedEvent(String curPath) {
		path = curPath;
	}
	
	public String getPath() {
		return path;
	}
}
