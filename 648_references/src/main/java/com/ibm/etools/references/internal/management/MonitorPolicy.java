package com.ibm.etools.references.internal.management;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Chooses the monitor one step of a wait reports to.
 */
public final class MonitorPolicy {

	private MonitorPolicy() {
	}

	/**
	 * @return the step's child monitor, which reports to (and is canceled with) the caller's
	 *         monitor; never <code>null</code>
	 */
	public static IProgressMonitor monitorFor(IProgressMonitor callerMonitor, SubMonitor child) {
		if (child != null) {
			return child;
		}
		return callerMonitor != null ? callerMonitor : new NullProgressMonitor();
	}
}
