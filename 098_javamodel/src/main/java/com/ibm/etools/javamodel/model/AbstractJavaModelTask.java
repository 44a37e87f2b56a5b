package com.ibm.etools.javamodel.model;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * A Runnable to be executed by JavaModelJob.
 * 
 * Setting the Java Model and the run method should not be done by clients. run() delegates to
 * executeTask(JavaModel, IProgressMonitor), which is the main method for implementers.
 * 
 */
public abstract class AbstractJavaModelTask implements IRunnableWithProgress {
    /**
     * UI-blocking task, without additional contextual input parameters (like busy indicator).
     */
    public static final int BLOCKS_UI = 0x01;
    /**
     * UI-blocking task, presented with a busy cursor then possibly a dialog.
     */
    public static final int BUSY_CURSOR_THEN_DIALOG = 0x02;
    /**
     * UI-blocking task, presented without a busy cursor or Wizard Dialog and requiring a context.
     */
    public static final int RUN_IN_CONTEXT = 0x04;
    /**
     * Non-UI-blocking task, run in the same thread as the caller.
     */
    public static final int RUN_IN_CURRENT_THREAD = 0x08;
    /**
     * Non-UI-blocking task, run in a background job.
     */
    public static final int RUN_IN_BACKGROUND_JOB = 0x10;

    /**
     * Implementers should not modify or set this instance variable. It is set before running the task; use the
     * getJavaModel() method to retrieve the model.
     */
    JavaModel model;
    /**
     * This field is set if the task is scheduled in a background job.
     */
    private Object[] families;
    /**
     * This field is set if the task is scheduled in a background job and must be unique.
     */
    private Object jobFamily;
    /**
     * This field is set if the task is scheduled in a background job and must be unique.
     */
    private int count;

    /**
     * Sets the model the task operates on.
     */
    public final void setJavaModel(JavaModel model) {
        this.model = model;
    }

    /**
     * Returns the java model that will be available to the task.
     * 
     * @return JavaModel the model that the task was submitted with.
     */
    public final JavaModel getJavaModel() {
        return model;
    }

    /**
     * Implementer should not override. This method must be protected from access by the API user's code. Implement
     * executeTask(JavaModel, IProgressMonitor) instead.
     */
    public final void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        // Both checks run before any work starts, so a task without a model or a rule fails at
        // once and never reaches JavaCore.run.
        if (model == null) {
            throw new IllegalStateException("Java Model must be specified"); //$NON-NLS-1$
        }

        final ISchedulingRule rule = getSchedulingRule();
        if (rule == null) {
            throw new IllegalStateException("Task's scheduling rule must be specified"); //$NON-NLS-1$
        }
        IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
            public void run(IProgressMonitor progressMonitor) throws CoreException {
                // In debug mode, only traces when more than one JavaModelJob is running at this
                // point.
                JavaModel._debugAssertOnlyOneJobRunning();
                // Checked exceptions from the task leave as CoreException, and the catch below
                // wraps them as InvocationTargetException.
                executeTask(model, progressMonitor);
            }
        };
        try { 
            if (model != null) {
                // The flag is set before the workspace operation and cleared in the finally block,
                // so it is reset even when the task throws.
                model.setRunningTask(true);
            }
            JavaCore.run(runnable, rule, monitor);
        }
        catch (CoreException e) {
            throw new InvocationTargetException(e);
        }
        finally {
            // After every run, success or failure, the unit is reconciled so listeners see its
            // current state. A reconcile failure must not hide the task's own exception.
            if (model != null) {
                IType type = model.getType();
                if (type != null) {
                    ICompilationUnit cu = type.getCompilationUnit();
                    if (cu != null) {
                        try {
                            // SubProgressMonitor cannot wrap a null parent, so a
                            // NullProgressMonitor stands in when no monitor was given.
                            IProgressMonitor monitorToWrap = monitor == null ? new NullProgressMonitor() : monitor;
                            SubProgressMonitor submonitor = new SubProgressMonitor(monitorToWrap, 10,
                                    SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
                            cu.reconcile(ICompilationUnit.NO_AST, false, null, submonitor);
                            submonitor.done();
                        }
                        catch (JavaModelException e) {
                            // Reconcile failures are ignored.
                        }
                    }
                }
                model.setRunningTask(false);
            }
        }
    }

    /**
     * Subclass should override. The string in this method should be a short description of the command. It is optional,
     * but if it is provided it will show up in the locale of the current user where the command is run. It may be
     * shown, for example, in an Eclipse progress dialog box.
     * 
     * @return the name of the task.
     */
    public String getDisplayName() {
        return this.getClass().getName();
    }

    /**
     * Implementers may override this method if the result provided by the default implementation is not adequate.
     * 
     * @return boolean whether the task is a system task. The default implementation of this method relies on
     *         getDisplayName() to determine whether the task is a system task or not. The implementation will return
     *         true if getDisplayName() returns the task's class name; else the implementation will return false.
     */
    public boolean isSystem() {
        // This ties the default to getDisplayName: a subclass that only gives a display name
        // automatically becomes a non-system task.
        return this.getClass().getName().equals(getDisplayName());
    }

    /**
     * If returns true, then the result of cancelling this command can be to report a warning and let the user either
     * cancel this operation or OK. Is a hint to the UI.
     * 
     * @default false.
     * 
     * @return boolean if the task is user initiated.
     */
    public boolean isUserInitiated() {
        return false;
    }

    /**
     * The rule which this task involves. The default implementation is the workspace root.
     * 
     * @return ISchedulingRule the rule to be used.
     */
    public ISchedulingRule getSchedulingRule() {
        return ResourcesPlugin.getWorkspace().getRoot();
    }

    /*
     * This is used to identify that families must not be concurrently running in the same set.
     */
    public final void setBackgroundJobFamily(Object[] families) {
        this.families = families;
    }

    /*
     * This is used to identify that only count number of jobs under jobFamily must be concurrently running in order to
     * schedule. This will not restrict concurrent running between multiple job families.
     */
    public final void setScheduleOnlyBasedOnJobFamilyCount(Object jobFamily, int count) {
        // Stored as given; no range check is made on count, even for zero or negative values.
        this.jobFamily = jobFamily;
        this.count = count;
    }

    public final Object[] getBackgroundJobFamily() {
        return families;
    }

    /*
     * This is used to identify that only count number of jobs under jobFamily must be concurrently running in order to
     * schedule. See setScheduleOnlyBasedOnJobFamilyCount.
     */
    public final Object getScheduleBasedOnFamily() {
        return jobFamily;
    }

    /*
     * This is used to identify that only count number of jobs under jobFamily must be concurrently running in order to
     * schedule. See setScheduleOnlyBasedOnJobFamilyCount.
     */
    public final int getJobFamilyCount() {
        return count;
    }

    /**
     * Implementers should implement this method.
     * 
     * @param javaModel
     *            the JavaModel on which to operate.
     * @param monitor
     *            the IProgressMonitor to notify, announce progress and check for cancel requests.
     */
    protected abstract void executeTask(JavaModel javaModel, IProgressMonitor monitor) throws JavaModelException;
}
