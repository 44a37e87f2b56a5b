/*
 * Written for this build: progress monitor helper of the BAR tools (com.ibm.etools.mft.bar.util).
 */
package com.ibm.etools.mft.bar.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class ProgressUtil {

	/** The monitor, or a null monitor when none is given. */
	public static IProgressMonitor getMonitorFor(IProgressMonitor monitor) {
		return monitor == null ? new NullProgressMonitor() : monitor;
	}

	/** A sub-monitor of the given monitor for ticks of its work. */
	public static IProgressMonitor getSubMonitorFor(IProgressMonitor monitor, int ticks) {
		if (monitor == null) return new NullProgressMonitor();
		if (monitor instanceof NullProgressMonitor) return monitor;
		return new SubProgressMonitor(monitor, ticks);
	}
}
