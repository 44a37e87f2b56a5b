package com.ibm.etools.webservice.consumption.command;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.webservice.command.Arguments;
import com.ibm.etools.webservice.command.ProgressCommand;
import com.ibm.etools.webservice.command.StatusRenderer;
import com.ibm.etools.webservice.command.StreamProgressMonitor;
import com.ibm.etools.webservice.command.StreamStatusRenderer;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.datamodel.BasicModel;
import com.ibm.etools.webservice.datamodel.Model;

import org.eclipse.core.boot.IPlatformRunnable;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Represents a command-line web services application.
 */

public abstract class Application implements IPlatformRunnable {
    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

    private IProgressMonitor progressMonitor_;
    private StatusRenderer statusRenderer_;
    private Object args_;
    private Object result_;

    private Model model_;

    /**
     * Constructs a web services application. 
     */

    protected Application() {
        super();
    }

    /**
     * Returns the progress monitor with which the application was started. 
     */

    protected IProgressMonitor getProgressMonitor() {
        return progressMonitor_;
    }

    /**
     * Returns the status renderer with which the application was started. 
     */

    protected StatusRenderer getStatusRenderer() {
        return statusRenderer_;
    }

    /**
     * Returns the model associated with the application. 
     */

    protected Model getModel() {
        // The model is created once on first use and shared by every task this application runs,
        // so tasks see each other's settings.
        if (model_ == null) {
            model_ = new BasicModel("Application");
            // Called for its side effect of attaching the web service element to the new model
            // before any task reads it.
            WebServiceElement.getWebServiceElement(model_);
        }
        return model_;
    }

    /**
     * Performs startup tasks. Subclasses should use this method for application initialization. 
     */

    protected void startup() {
    }

    /**
     * Performs shutdown tasks. Subclasses should use this method for application cleanup. 
     */

    protected void shutdown() {
    }

    /**
     * Returns the arguments object. 
     */

    protected abstract Arguments getArguments();

    /**
     * Returns the passive task object, which is run when parsing application arguments. 
     */

    protected abstract Task getPassiveTask();

    /**
     * Returns the active task object. 
     */

    protected abstract Task getActiveTask();

    /**
     * Runs the application.
     *
     * @param   args    an array of <code>String</code> objects that represent the application's arguments;
     *                  any other value is treated as an empty argument list.
     *
     * @return  the application's result, or <code>null</code> if none was set.
     */

    public final Object run(Object args) {
        // Arguments and result live in fields because the workspace runnable calls back into
        // run(IProgressMonitor), which cannot take them as parameters.
        args_ = args;
        // Cleared so a second run never returns the result of an earlier one.
        result_ = null;

        WorkspaceRunnableApplication workspaceRunnable = new WorkspaceRunnableApplication(this);
        IProgressMonitor progressMonitor = new StreamProgressMonitor();

        try {
            // Running inside the workspace batches all resource changes made by the tasks; a
            // CoreException here is only printed, and the result is still returned.
            ResourcesPlugin.getWorkspace().run(workspaceRunnable, progressMonitor);
        }
        catch (CoreException e) {
            System.out.println(e.getMessage());
        }

        return result_;
    }

    /**
     * Runs the application.
     */

    protected final void run(IProgressMonitor progressMonitor) {
        try {
            progressMonitor_ = progressMonitor;
            statusRenderer_ = new StreamStatusRenderer();
            startup();

            // Anything other than a String array, including null, is parsed as an empty argument
            // list.
            String[] args = args_ instanceof String[] ? (String[]) args_ : new String[0];
            IStatus status;
            boolean taskSuccess = false;

            Arguments arguments = getArguments();
            status = arguments.parseArguments(args);
            getStatusRenderer().render(status);

            // Each stage runs only if the previous status is not an error: parse, required
            // arguments, passive task, optional arguments, active task.
            if (status.getSeverity() != IStatus.ERROR) {
                status = arguments.processRequiredArguments();
                getStatusRenderer().render(status);

                if (status.getSeverity() != IStatus.ERROR) {
                    if (runTask(getPassiveTask())) {
                        status = arguments.processOptionalArguments();
                        getStatusRenderer().render(status);

                        if (status.getSeverity() != IStatus.ERROR)
                            if (runTask(getActiveTask()))
                                taskSuccess = true;
                    }
                }
            }

            // Usage is printed whenever any stage fails, including a failure of the active task
            // itself.
            if (!taskSuccess)
                System.err.println(arguments.getUsage());

            // Shutdown is skipped if any step throws, because it sits inside the try rather than a
            // finally.
            shutdown();
        }
        catch (Throwable e) {
            System.err.println(WebServiceConsumptionPlugin.getMessage("MSG_INTERNAL_FAULT"));
            e.printStackTrace(System.err);
        }
    }

    /**
     * Runs a command associated with the application. 
     */

    private boolean runTask(Task task) {
        IStatus status;
        boolean taskRunSuccess = false;

        ((ProgressCommand) task).setProgressMonitor(getProgressMonitor());
        task.setModel(getModel());

        ((AbstractCommand) task).canExecute();
        status = ((ProgressCommand) task).getReadyStatus();
        getStatusRenderer().render(status);

        if (status.getSeverity() != IStatus.ERROR) {
            task.execute();
            status = ((ProgressCommand) task).getResultStatus();
            getStatusRenderer().render(status);
            // A null result status counts as success; only an error severity fails the task.
            if (status == null || status.getSeverity() != IStatus.ERROR)
                taskRunSuccess = true;
        }

        return taskRunSuccess;
    }

    // ========================================
    // WorkspaceRunnableApplication
    // ========================================
    private class WorkspaceRunnableApplication implements IWorkspaceRunnable {

        private Application application_;

        /**
         * Constructs a workspace runner for an application.
         *
         * @param   application the application to run.
         */

        public WorkspaceRunnableApplication(Application application) {
            super();
            application_ = application;
        }

        /**
         * Executes the application.
         */

        public void run(IProgressMonitor progressMonitor) {
            // Delegates to the outer application so its run happens inside the workspace
            // operation.
            application_.run(progressMonitor);
        }
    }
}
