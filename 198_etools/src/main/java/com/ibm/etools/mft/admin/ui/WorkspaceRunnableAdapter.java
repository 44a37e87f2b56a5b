/*
 * Runs a workspace runnable through the workspace so it can be passed to anything that expects an
 * IRunnableWithProgress, such as a workbench window's run. The workspace run groups resource
 * changes into one batch. A CoreException from it is rewrapped as an InvocationTargetException,
 * whose getTargetException returns the original exception.
 */
package com.ibm.etools.mft.admin.ui;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * This Adapter class adapts an IWorkspaceRunnable to be an IRunnableWithProgress for use with IRunnableContexts.
 *
 */
public class WorkspaceRunnableAdapter implements IRunnableWithProgress {

    public static final String copyright = Copyright.copyrightStatement;

    private IWorkspaceRunnable workspaceRunnable;
    public WorkspaceRunnableAdapter(IWorkspaceRunnable workspaceRunnable) {
        this.workspaceRunnable = workspaceRunnable;
    }

    /*
    * @see IRunnableWithProgress#run
    */
    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        try {
            ResourcesPlugin.getWorkspace().run(workspaceRunnable, monitor);
        } catch (CoreException e) {
            throw new InvocationTargetException(e);
        }
    }
}
