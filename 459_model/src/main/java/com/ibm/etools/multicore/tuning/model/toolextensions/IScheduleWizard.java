package com.ibm.etools.multicore.tuning.model.toolextensions;

import com.ibm.etools.multicore.tuning.model.CronInterval;
import com.ibm.etools.multicore.tuning.model.Session;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * A tool's wizard that schedules repeating runs in a session.
 */
public interface IScheduleWizard extends IWorkbenchWizard {

	boolean createScheduledRun(Session activitySession, CronInterval cronInterval, IProgressMonitor monitor);
}
