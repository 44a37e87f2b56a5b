/*
 * Helpers that turn a possibly null progress monitor into one that callers can use without null
 * checks.
 */
package com.ibm.etools.server.core.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Progress monitor helpers of the server tooling: never hand back a null monitor.
 */
public class ProgressUtil {
	private ProgressUtil() {
	}

	public static IProgressMonitor getMonitorFor(IProgressMonitor monitor) {
		if (monitor == null)
			return new NullProgressMonitor();
		return monitor;
	}

	public static IProgressMonitor getSubMonitorFor(IProgressMonitor monitor, int ticks) {
		if (monitor == null)
			return new NullProgressMonitor();
		// A NullProgressMonitor reports nothing, so it is handed back as is rather than wrapped in
		// a SubProgressMonitor.
		if (monitor instanceof NullProgressMonitor)
			return monitor;
		return new SubProgressMonitor(monitor, ticks);
	}
}
