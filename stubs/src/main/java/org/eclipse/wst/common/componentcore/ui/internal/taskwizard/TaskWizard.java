/*
 * Stand-in for Eclipse Web Tools' deployment assembly UI (org.eclipse.wst.common.componentcore.ui,
 * Web Tools 3.2 and later), which no registry serves: Maven Central has Web Tools 2.0 only.
 * Only the members the project calls are present; references are read and written through
 * the Web Tools 2.0 component core (org.eclipse.wst.common.modulecore).
 */
package org.eclipse.wst.common.componentcore.ui.internal.taskwizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.wizard.Wizard;

/** A wizard whose fragment works on a task model; finishing runs the fragment's work. */
public class TaskWizard extends Wizard
{
    private final WizardFragment rootFragment;
    private final TaskModel taskModel;

    public TaskWizard(String title, WizardFragment rootFragment)
    {
        this(title, rootFragment, new TaskModel());
    }

    public TaskWizard(String title, WizardFragment rootFragment, TaskModel taskModel)
    {
        setWindowTitle(title);
        this.rootFragment = rootFragment;
        this.taskModel = taskModel;
        rootFragment.setTaskModel(taskModel);
    }

    public void addPages()
    {
        if (rootFragment.createPage() != null)
        {
            addPage(rootFragment.createPage());
        }
    }

    public TaskModel getTaskModel()
    {
        return taskModel;
    }

    public boolean performFinish()
    {
        try
        {
            rootFragment.performFinish(new NullProgressMonitor());
            return true;
        }
        catch (CoreException e)
        {
            return false;
        }
    }
}
