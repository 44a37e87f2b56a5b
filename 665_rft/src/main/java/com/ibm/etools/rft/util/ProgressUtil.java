package com.ibm.etools.rft.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Utility to return a non null progress monitor given a monitor that may be null.
 *
 * Also utility to return a sub progress monitor, given a monitor that may be null or may be a
 * a null progress monitor.
 */
public class ProgressUtil {

	/** Copyright notice */
	public static final String copyright =
		"(c) Copyright Example Vendor 2001."; 
	
	/**
	 * Private constructor, because the class offers only static helpers.
	 */
	private ProgressUtil() {
	}

	/**
	 * If the passed in progress monitor is null, then created and return a
	 * NullProgressMonitor. Otherwise just return the passed in monitor.
	 */
	public static IProgressMonitor getMonitorFor(IProgressMonitor monitor) {
		// Callers can then use the monitor without checking for null.
		if (monitor == null) {
			return new NullProgressMonitor();
		}
		return monitor;
	}
	
	/**
	 * If the passed in progress monitor is null or is a NullProgressMonitor, return a
	 * NullProgressMonitor. Otherwise, return a SubProgressMonitor for the passed in monitor.
	 * @param monitor The IProgressMonitor to be used as the parent. If this is null, then a
	 * 	new NullProgressMonitor is returned 
	 */
	public static IProgressMonitor getSubMonitorFor(IProgressMonitor monitor, int subTaskTotalWork) {
		if (monitor == null) {
			return new NullProgressMonitor();
		} else if (monitor instanceof NullProgressMonitor) {
			// Wrapping a NullProgressMonitor would give nothing to report, so the same instance is
			// returned.
			return monitor; // Just return whatever you got
		} else {
			// The child's work counts as subTaskTotalWork units of the parent's total.
			return new SubProgressMonitor(monitor, subTaskTotalWork);
		}
	}
}
