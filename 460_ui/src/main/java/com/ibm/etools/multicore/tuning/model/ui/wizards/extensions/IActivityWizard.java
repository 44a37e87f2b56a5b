/*
 * Declares a workbench wizard that can also apply its settings to an Activity, reporting progress
 * through a monitor.
 */
package com.ibm.etools.multicore.tuning.model.ui.wizards.extensions;

import com.ibm.etools.multicore.tuning.model.Activity;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * A wizard that configures an activity.
 */
public interface IActivityWizard extends IWorkbenchWizard {
	public void configureActivity(Activity activity, IProgressMonitor monitor);
}
