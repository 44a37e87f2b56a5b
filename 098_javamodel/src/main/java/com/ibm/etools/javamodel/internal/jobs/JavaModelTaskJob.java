/*
 * Runs one AbstractJavaModelTask as an Eclipse job, taking the scheduling rule, name and system
 * and user flags from the task at construction. The job belongs to the JAVAMODELJOB_KEY family and
 * to any families the task reports, and run turns the task's outcome into an IStatus instead of
 * letting exceptions escape.
 */
package com.ibm.etools.javamodel.internal.jobs;

import com.ibm.etools.javamodel.internal.Debug;
import com.ibm.etools.javamodel.internal.JavaModelPlugin;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;

public class JavaModelTaskJob extends JavaModelJob {

	private AbstractJavaModelTask task;

	public JavaModelTaskJob(JavaModel model, AbstractJavaModelTask task) {
		this.task = task;
		
		// These values are read once here; later changes in the task do not reach the job.
		setRule(task.getSchedulingRule());
		setName(task.getDisplayName());
		setSystem(task.isSystem());
		setUser(task.isUserInitiated());
	}
	
	public boolean shouldSchedule() {
		return true;
	}
	
	public boolean belongsTo(Object family) {
		boolean belongsTo = super.belongsTo(family);
		if (belongsTo) {
			return belongsTo;
		}
		// Families match by identity; a null array means no family beyond the shared key.
		Object[] families = task.getBackgroundJobFamily();
		if (families != null) {
			for (int i = 0; i < families.length; i++) {
				Object object = families[i];
				if (family == object) 
					return true;
			}
			return false;
		}
		return false;
	}

	public AbstractJavaModelTask getTask() {
		return task;
	}
	
	protected IStatus run(IProgressMonitor monitor) {
		
			
			IStatus status = Status.OK_STATUS;
			// -1 is IProgressMonitor.UNKNOWN, so progress shows as indeterminate.
			monitor.beginTask("", -1); //$NON-NLS-1$
			if (JavaModelPlugin.getDefault().isDebugging()) {
				Debug.trace("[tasks] Running task now: " + task.getDisplayName(), //$NON-NLS-1$
						"tasks"); //$NON-NLS-1$
			}
			
			try {
				task.run(monitor);
			} catch (Throwable e) {
                // here we catch the outer oce (wrapped) and the core oce and
                // set the appropriate IStatus.
            		if (e instanceof OperationCanceledException
                        || e.getCause() instanceof OperationCanceledException) {
                    status = new Status(IStatus.CANCEL, JavaModelPlugin.getDefault().getBundle().getSymbolicName(), 0, "", e)
						//$NON-NLS-1$
					;
            		} else {
                    // Falls back to toString when there is no localized message, then to an empty
                    // string, so the Status always gets a non-null message.
                    String message = e.getLocalizedMessage() == null ? e.toString()
                            : e.getLocalizedMessage();
                    if (message == null) {
						message = ""; //$NON-NLS-1$
					}
                    status = new Status(IStatus.ERROR, JavaModelPlugin.getDefault().getBundle().getSymbolicName(), 0, message, e);
                }
			} finally {
				// Runs even when the task throws, so the monitor is closed before the status is
				// returned.
				monitor.done();
			}
			if (JavaModelPlugin.getDefault().isDebugging()) {
				Debug.trace("[tasks] Task finished: " + task.getDisplayName(), //$NON-NLS-1$
						"tasks"); //$NON-NLS-1$
			}
			return status;
	}

}
