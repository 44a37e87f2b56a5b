/*
 * Stand-in for JsWebNature of the JavaScript Development Tools' web support
 * (org.eclipse.wst.jsdt.web.core), which no registry serves. Only the members the project calls.
 */
package org.eclipse.wst.jsdt.web.core.internal.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** The JavaScript nature of a web project. */
public class JsWebNature
{
    /** The JavaScript Development Tools' project nature. */
    public static final String NATURE_ID = "org.eclipse.wst.jsdt.core.jsNature"; //$NON-NLS-1$

    private final IProject project;
    private final IProgressMonitor monitor;

    public JsWebNature(IProject project, IProgressMonitor monitor)
    {
        this.project = project;
        this.monitor = monitor;
    }

    public static boolean hasNature(IProject project)
    {
        try
        {
            return project.isAccessible() && project.hasNature(NATURE_ID);
        }
        catch (CoreException e)
        {
            return false;
        }
    }

    /** Adds the JavaScript nature to the project's description. */
    public void configure() throws CoreException
    {
        if (hasNature(project))
            return;
        IProjectDescription description = project.getDescription();
        String[] natures = description.getNatureIds();
        String[] added = new String[natures.length + 1];
        System.arraycopy(natures, 0, added, 0, natures.length);
        added[natures.length] = NATURE_ID;
        description.setNatureIds(added);
        project.setDescription(description, monitor);
    }
}
