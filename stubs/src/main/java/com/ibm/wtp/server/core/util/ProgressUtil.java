/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.util, the forerunner of Web Tools' server tools), which no registry serves: progress monitor helpers.
 */
package com.ibm.wtp.server.core.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class ProgressUtil {

	/** The monitor, or a null monitor when none is given. */
	public static IProgressMonitor getMonitorFor(IProgressMonitor monitor) {
		return monitor == null ? new NullProgressMonitor() : monitor;
	}

	/** A monitor for the given ticks of the monitor's work. */
	public static IProgressMonitor getSubMonitorFor(IProgressMonitor monitor, int ticks) {
		if (monitor == null)
			return new NullProgressMonitor();
		if (monitor instanceof NullProgressMonitor)
			return monitor;
		return new SubProgressMonitor(monitor, ticks);
	}
}
