// Stand-in for the maker's server tooling core (com.ibm.ws.ast.st.core): its progress monitor helper.
package com.ibm.ws.ast.st.core.internal.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class ProgressUtil {

	/** The monitor itself, or a monitor that reports nowhere when there is none. */
	public static IProgressMonitor getMonitorFor(IProgressMonitor monitor) {
		if (monitor == null)
			return new NullProgressMonitor();
		return monitor;
	}
}
