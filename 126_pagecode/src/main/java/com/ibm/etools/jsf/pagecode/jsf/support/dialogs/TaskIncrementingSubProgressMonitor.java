/*
 * Sub-progress monitor that also advances 10 ticks each time a subtask name is reported, so work
 * that only names subtasks still moves progress.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class TaskIncrementingSubProgressMonitor extends SubProgressMonitor {

	public TaskIncrementingSubProgressMonitor(IProgressMonitor monitor, int ticks) {
		super(monitor, ticks);
	}

	public TaskIncrementingSubProgressMonitor(IProgressMonitor monitor, int ticks, int style) {
		super(monitor, ticks, style);
	}

	public void subTask(String name) {
		super.subTask(name);
		worked(10);
	}
}
