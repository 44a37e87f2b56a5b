package com.ibm.etools.javamodel.model;

import com.ibm.etools.javamodel.internal.BusyIndicatorRunnableContext;
import com.ibm.etools.javamodel.internal.Debug;
import com.ibm.etools.javamodel.internal.JavaModelPlugin;
import com.ibm.etools.javamodel.internal.jobs.JavaModelJob;
import com.ibm.etools.javamodel.internal.jobs.JavaModelTaskJob;
import com.ibm.etools.javamodel.internal.nls.Messages;
import com.ibm.etools.javamodel.internal.tasks.DisposeModelTask;
import com.ibm.etools.javamodel.internal.tasks.PrepareModelTask;
import com.ibm.etools.javamodel.internal.tasks.SaveModelTask;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IWorkbenchSiteProgressService;

/**
 * A JavaModel can contain zero (as in the case for adding a new file) or one Java class, which are either public or not
 * public. A top level JavaModel cannot be an inner class; for inner classes, see InnerJavaModel.
 * 
 * Before tasks operate on this JavaModel, the JavaModel can be prepared such that the root Type is fetched (prepare
 * operation); once released, the JavaModel is disposed.
 * 
 * Tasks on the model can be run immediately or queued in a background JavaModelJob.
 * 
 */
public class JavaModel {
    private IProject project;
    private IPath javaFile;
    private IType javaType;
    private boolean backgroundPrepareStarted = false;
    private JavaModelJob disposeJob = null;
    private boolean runningTask = false;

    public void setType(IType type) {
        javaType = type;
    }

    public JavaModel(IProject project, IPath javaFile) {
        this.project = project;
        this.javaFile = javaFile;
    }

    public IProject getProject() {
        return this.project;
    }

    /**
     * Synchronously prepare the compilation unit.
     */
    public final void prepareCompilationUnit(IProgressMonitor monitor) {
        if (this.getType() == null) {
            AbstractJavaModelTask prepareTask = getPrepareTask();
            _internalRunJavaTask(AbstractJavaModelTask.RUN_IN_CURRENT_THREAD,
                                 prepareTask,
                                 null,
                                 null,
                                 monitor,
                                 false);
        }
    }

    /**
     * This method allows us to create a job, and queue it up.
     */
    public synchronized final void prepareCompilationUnitInBackground() {
        // The flag makes at most one background prepare get queued per model, even with many
        // callers. It is never reset, so a later call does nothing once one has started, even if
        // that prepare did not set the type.
        if (this.getType() == null && !backgroundPrepareStarted) {
            backgroundPrepareStarted = true;
            _internalRunJavaTask(AbstractJavaModelTask.RUN_IN_BACKGROUND_JOB,
                                 getPrepareTask(),
                                 null,
                                 null,
                                 null,
                                 false);
        }
    }

    protected AbstractJavaModelTask getPrepareTask() {
        return new PrepareModelTask();
    }

    /**
     * Return the real Java Type of the model, or null if the model has not been prepared yet.
     * 
     * @return the Type object for the model.
     */
    public IType getType() {
        return javaType;
    }

    /**
     * Returns the fully qualified name of the Java type (e.g. java.lang.String)
     */
    public String getQualifiedTypeName() {
        // This throws NullPointerException if the model has not been prepared yet.
        return getType().getFullyQualifiedName();
    }

    public boolean isDirty() {
        // always reported as dirty
        return true;
    }

    public IFile getJavaFile() {
        IFile file = this.getProject().getFile(getJavaPath());
        return file;
    }

    public IPath getJavaPath() {
        return this.javaFile;
    }

    public void save() {
        AbstractJavaModelTask task = new SaveModelTask();
        runBackgroundJavaTaskAsJob(task, null);
    }

    public void saveNow(IProgressMonitor monitor) {
        AbstractJavaModelTask saveTask = new SaveModelTask();
        _internalRunJavaTask(AbstractJavaModelTask.RUN_IN_CURRENT_THREAD,
                             saveTask,
                             null,
                             null,
                             monitor,
                             true);
    }

    protected synchronized void dispose() {
        // If a prepare may still be running or the type is loaded, disposal is queued as a job
        // behind it, and cancelPendingDisposeJob can cancel it. Otherwise nothing is open, so the
        // model is removed from the manager at once.
        if (backgroundPrepareStarted || getType() != null) {
            DisposeModelTask disposeTask = new DisposeModelTask();
            disposeJob = runBackgroundJavaTaskAsJob(disposeTask, null);
        }
        else {
            JavaModelManager jMan = JavaModelManager.getInstance();
            jMan.removemodel(this);
        }
    }

    public void release() {
        JavaModelManager jMan = JavaModelManager.getInstance();
        // The model is disposed only when the manager reports that this release dropped the last
        // reference.
        boolean shouldRelease = jMan.decrementRefCount(this);
        if (shouldRelease) {
            dispose();
        }
    }

    public List getJavaBeanProperties() {
        // Prepares the model first, so the type is loaded before properties are read.
        this.prepareCompilationUnit(new NullProgressMonitor());
        return JavaCodeUtil.getJavaBeanProperties(getType());
    }

    /**
     * Returns value to be used for doclet category and doclet classification, or null, if any.
     * 
     * @return String identifying classification of docset.
     */
    public String getDocletClassificationKey() {
        return null;
    }

    /**
     * Returns description of the doclet category and doclet classification, or null, if any.
     * 
     * @param category
     *            the classification of the doclet
     * @param docsetName
     *            Name of the doc provider
     * @param doclet
     *            Doclet name within a given docset
     * @return String identifying classification of docset.
     */
    public String getDocletDescription(int category, String docsetName, String doclet) {
        return null;
    }

    public static void _debugDumpJobs() {
        if (JavaModelPlugin.getDefault().isDebugging()) {
            Job[] jobs = Job.getJobManager().find(JavaModelJob.JAVAMODELJOB_KEY);
            for (int i = 0; i < jobs.length; i++) {
                JavaModelJob job = (JavaModelJob)jobs[i];
                Debug.trace(new StringBuffer().append("[tasks] Job state= ").append(jobManager_printState(job.getState())).append(" ").append(job.getName()).append(" (").append(job.getRule()).append(")").toString(), "tasks"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            }
        }
    }

    // prints a job manager state
    private static String jobManager_printState(int state) {
        switch (state) {
            case Job.NONE:
                return "NONE"; //$NON-NLS-1$
            case Job.WAITING:
                return "WAITING"; //$NON-NLS-1$
            case Job.RUNNING:
                return "RUNNING"; //$NON-NLS-1$
            case Job.SLEEPING:
                return "SLEEPING"; //$NON-NLS-1$
            // These three states are private constants defined below, used alongside the public
            // Job states.
            case ABOUT_TO_RUN:
                return "ABOUT_TO_RUN"; //$NON-NLS-1$
            case BLOCKED:
                return "BLOCKED"; //$NON-NLS-1$
            case ABOUT_TO_SCHEDULE:
                return "ABOUT_TO_SCHEDULE"; //$NON-NLS-1$
            default:
                return "UNKNOWN"; //$NON-NLS-1$
        }
    }

    public static void _debugAssertOnlyOneJobRunning() {
        if (JavaModelPlugin.getDefault().isDebugging()) {
            Job[] jobs = Job.getJobManager().find(JavaModelJob.JAVAMODELJOB_KEY);
            int running = 0;
            for (int i = 0; i < jobs.length; i++) {
                JavaModelJob job = (JavaModelJob)jobs[i];
                if (job.getState() == Job.RUNNING) {
                    ++running;
                }
            }
            if (running > 1) {
                Debug.trace("[tasks] Assertion Failed! More than one job running!", "tasks"); //$NON-NLS-1$ //$NON-NLS-2$
                _debugDumpJobs();
            }
        }
    }

    public final void runBlockingUIJavaTaskWithBusyCursorThenDialog(final AbstractJavaModelTask javamodeltask)
                    {
        runJavaTask(AbstractJavaModelTask.BLOCKS_UI | AbstractJavaModelTask.BUSY_CURSOR_THEN_DIALOG,
                    javamodeltask,
                    null,
                    null,
                    null);

    }

    public final void runBlockingUIJavaTaskWithContext(final AbstractJavaModelTask javamodeltask,
                                                       final IRunnableContext context) {
        runJavaTask(AbstractJavaModelTask.BLOCKS_UI | AbstractJavaModelTask.RUN_IN_CONTEXT,
                    javamodeltask,
                    context,
                    null,
                    null);

    }

    /**
     * A convenience method that runs a task in a busy indicator context that blocks the UI while the task is executing.
     * 
     * @param javamodeltask
     *            a task to be invoked
     */
    public final void runBlockingUIJavaTaskWithBusyIndicatorContext(final AbstractJavaModelTask javamodeltask)
                    {
        runBlockingUIJavaTaskWithContext(javamodeltask, new BusyIndicatorRunnableContext());
    }

    public final void runBlockingJavaTask(final AbstractJavaModelTask javamodeltask,
                                          final IRunnableContext context,
                                          IProgressMonitor monitor) {
        runJavaTask(AbstractJavaModelTask.RUN_IN_CURRENT_THREAD, javamodeltask, context, null, monitor);
    }

    public final JavaModelJob runBackgroundJavaTaskAsJob(final AbstractJavaModelTask javamodeltask,
                                                         final IWorkbenchPartSite site) {
        return runJavaTask(AbstractJavaModelTask.RUN_IN_BACKGROUND_JOB, javamodeltask, null, site, null);
    }

    /**
     * Helper method to run or queue tasks against the model.
     * 
     * @param howtorun
     *            Describes how the task should be run. Documented in AbstractJavaModelTask.
     * @param javamodeltask
     *            the javamodel task
     * @param context
     *            if run in a context, IRunnableContext to run the task in; otherwise, this parameter is ignored.
     * @param site
     *            if run in a background job, the site whose progress service schedules the job; may be null.
     * @param monitor
     *            the progress monitor for tasks run in the current thread.
     * @param doInit
     *            whether to prepare the compilation unit first.
     * @return the JavaModelJob instance, or null if the task is not run in a background job.
     */
    private final JavaModelJob _internalRunJavaTask(final int howtorun,
                                              final AbstractJavaModelTask javamodeltask,
                                              final IRunnableContext context,
                                              final IWorkbenchPartSite site,
                                              final IProgressMonitor monitor,
                                              final boolean doInit) {

        JavaModelJob job = null;
        // A UI-blocking run needs the display thread; calling from any other thread raises an SWT
        // invalid-thread error before the task is touched.
        if ((howtorun & AbstractJavaModelTask.BLOCKS_UI) == AbstractJavaModelTask.BLOCKS_UI && Display.getCurrent() == null) {
            SWT.error(SWT.ERROR_THREAD_INVALID_ACCESS);
        }
        try {
            // The model must be attached before any branch runs, because AbstractJavaModelTask.run
            // rejects a task that has no model.
            javamodeltask.setJavaModel(this);
            // BLOCKS_UI is tested first, so if it is combined with a background or current-thread
            // flag, the UI path wins. The flags are not exclusive; the first match in this order
            // decides.
            if ((howtorun & AbstractJavaModelTask.BLOCKS_UI) == AbstractJavaModelTask.BLOCKS_UI) {
                if ((howtorun & AbstractJavaModelTask.BUSY_CURSOR_THEN_DIALOG) == AbstractJavaModelTask.BUSY_CURSOR_THEN_DIALOG) {
                    if (doInit) {
                        this.prepareCompilationUnit(monitor);
                    }
                    JavaModelPlugin.getDefault().getWorkbench().getProgressService().busyCursorWhile(javamodeltask);
                }
                else if ((howtorun & AbstractJavaModelTask.RUN_IN_CONTEXT) == AbstractJavaModelTask.RUN_IN_CONTEXT) {
                    if (doInit) {
                        this.prepareCompilationUnit(monitor);
                    }
                    JavaModelPlugin.getDefault().getWorkbench().getProgressService().runInUI(context,
                                                                                             javamodeltask,
                                                                                             javamodeltask.getSchedulingRule());
                }
                else {
                    throw new IllegalArgumentException(
                                                       "If AbstractJavaModelTask.BLOCKS_UI, one of AbstractJavaModelTask.BLOCKS_UI or AbstractJavaModelTask.BUSY_DIALOG must also be specified");
                }
            }
            else if ((howtorun & AbstractJavaModelTask.RUN_IN_BACKGROUND_JOB) == AbstractJavaModelTask.RUN_IN_BACKGROUND_JOB) {
                if (doInit) {
                    // In the background path, preparing is also queued rather than run, so this
                    // call does not block.
                    this.prepareCompilationUnitInBackground();
                }
                JavaModelTaskJob taskJob = new JavaModelTaskJob(this, javamodeltask);
                if (site != null) {
                    // The class is resolved once and cached in a static field; the lookup is
                    // unsynchronized, so concurrent first calls may resolve it twice with the same
                    // result.
                    Class serviceClass = workbenchSiteProgressServiceClass;
                    if (serviceClass == null) {
                        try {
                            serviceClass = Class.forName("org.eclipse.ui.progress.IWorkbenchSiteProgressService"); //$NON-NLS-1$
                        }
                        catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        workbenchSiteProgressServiceClass = serviceClass;
                    }
                    IWorkbenchSiteProgressService service = (IWorkbenchSiteProgressService)site.getAdapter(serviceClass);
                    // A site without a progress service falls back to plain scheduling, so the job
                    // always runs.
                    if (service != null) {
                        service.schedule(taskJob);
                    }
                    else {
                        taskJob.schedule();
                    }
                }
                else {
                    taskJob.schedule();
                }
                job = taskJob;
            }
            else if ((howtorun & AbstractJavaModelTask.RUN_IN_CURRENT_THREAD) == AbstractJavaModelTask.RUN_IN_CURRENT_THREAD) {
                if (doInit) {
                    this.prepareCompilationUnit(monitor);
                }
                if (context != null) {
                    // The run is not forked, so it stays on the caller's thread, and it can be
                    // cancelled.
                    context.run(false, true, javamodeltask);
                }
                else {
                    javamodeltask.run(monitor == null ? new NullProgressMonitor() : monitor);
                }
            }
        }
        catch (InterruptedException e) {
            // do nothing
        }
        catch (Throwable t) {
            // Errors are not rethrown: callers only learn of a failure through the stack trace
            // and, when a workbench runs, an error dialog.
            t.printStackTrace();
            if (PlatformUI.isWorkbenchRunning()) {
                String cmdDescription = javamodeltask.getDisplayName();
                if (cmdDescription == null) {
                    cmdDescription = "null"; //$NON-NLS-1$
                }
                // This assumes an active workbench window; if there is none, this line throws
                // inside the catch block.
                Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
                String errMsg = NLS.bind(Messages.JavaModel_1,
                                         new Object[] { cmdDescription });
                MessageDialog.openError(shell, Messages.JavaModel_2, errMsg);
            }
        }
        return job;
    }

    static Class workbenchSiteProgressServiceClass;
    
    /**
     * Helper method to run or queue the task against the model. If the task is to be run later, creates a new
     * job with the model and task as parameters. Else, simply runs the task, possibly with a progress
     * dialog.
     * 
     * @param javamodeltask
     *            a description of the work to do.
     * @param howtorun
     *            Describes how the task should be run. Documented in AbstractJavaModelTask.
     * @param context
     *            If the task is run in a context, the IRunnableContext to run it in.
     * @return the JavaModelJob instance, or null if the task is not run in a background job.
     */
    public final JavaModelJob runJavaTask(int howtorun,
                                          final AbstractJavaModelTask javamodeltask,
                                          IRunnableContext context,
                                          IWorkbenchPartSite site,
                                          IProgressMonitor monitor) {
        // Public entry points always prepare the unit first; only internal callers such as the
        // prepare and save paths can skip it.
        return _internalRunJavaTask(howtorun, javamodeltask, context, site, monitor, true);
    }

    public synchronized boolean cancelPendingDisposeJob() {
        boolean canceled = true;
        if (disposeJob != null) {
            // If the job cannot be cancelled, for example because it is already running, it stays
            // recorded and false is returned.
            canceled = disposeJob.cancel();
            if (canceled) {
                disposeJob = null;
            }
            else if (JavaModelPlugin.getDefault().isDebugging()) {
                Debug.trace("[model] Could not cancel dispose job", "javamodelmanager"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        return canceled;
    }

    public void setRunningTask(boolean inRunningTask) {
        this.runningTask = inRunningTask;
    }

    public boolean isRunningTask() {
        return runningTask;
    }
    
    /**
     * The values must match the job manager's internal state bits; 16, 32 and 8 are the bits the
     * switch above checks.
     */
    private static final int ABOUT_TO_RUN = 1 << 4; // 16    
    private static final int ABOUT_TO_SCHEDULE = 1 << 5; // 32
    private static final int BLOCKED = 1 << 3; // 8
    

}
