package com.ibm.etools.multicore.tuning.model.toolextensions;

import com.ibm.etools.multicore.tuning.model.Activity;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * A tool's wizard nested in the new activity (or collection options) wizard; once finished it
 * writes its choices into the activity.
 */
public interface IToolWizard extends IWorkbenchWizard {

	void configureActivity(Activity activity, IProgressMonitor monitor);
}
