/*
 * Declares a workbench wizard that creates a scheduled run for a session at a given cron interval.
 */
package com.ibm.etools.multicore.tuning.model.ui.wizards.extensions;

import com.ibm.etools.multicore.tuning.model.CronInterval;
import com.ibm.etools.multicore.tuning.model.Session;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbenchWizard;

public interface IScheduleWizard extends IWorkbenchWizard {
	/**
	 * Returns a boolean, unlike the activity and session configure methods, which return void.
	 */
	public boolean createScheduledRun(Session activitySession, CronInterval cronInterval, IProgressMonitor monitor);
}
