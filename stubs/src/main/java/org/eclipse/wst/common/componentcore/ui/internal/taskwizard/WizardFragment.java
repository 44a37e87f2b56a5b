/*
 * Stand-in for Eclipse Web Tools' deployment assembly UI (org.eclipse.wst.common.componentcore.ui,
 * Web Tools 3.2 and later), which no registry serves: Maven Central has Web Tools 2.0 only.
 * Only the members the project calls are present; references are read and written through
 * the Web Tools 2.0 component core (org.eclipse.wst.common.modulecore).
 */
package org.eclipse.wst.common.componentcore.ui.internal.taskwizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.IWizardPage;

/** A step of a task wizard, working on the wizard's task model. */
public abstract class WizardFragment
{
    private TaskModel taskModel;

    public void setTaskModel(TaskModel taskModel)
    {
        this.taskModel = taskModel;
    }

    public TaskModel getTaskModel()
    {
        return taskModel;
    }

    /** The page of the step; null when it has none. */
    public IWizardPage createPage()
    {
        return null;
    }

    /** Runs the step's work when the wizard finishes. */
    public void performFinish(IProgressMonitor monitor) throws CoreException
    {
    }
}
