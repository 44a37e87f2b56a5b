// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves: what
// a command runs in (the real one hands out a progress monitor, status handler and log).
package com.ibm.env.common;

import org.eclipse.core.runtime.IProgressMonitor;

public interface Environment {

	public IProgressMonitor getProgressMonitor();

	public StatusHandler getStatusHandler();
}
