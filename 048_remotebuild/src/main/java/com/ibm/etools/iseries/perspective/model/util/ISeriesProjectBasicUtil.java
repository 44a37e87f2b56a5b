/*
 * Decides which workspace projects count as iSeries projects and wraps each accepted one in a new
 * project node. findISeriesProjects feeds the project root's children, and findISeriesProject
 * serves single lookups such as ISeriesModelUtil's.
 */
package com.ibm.etools.iseries.perspective.model.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;

/** Finds the iSeries projects (open projects with the iSeries or the remote build nature) of the workspace. */
public class ISeriesProjectBasicUtil
{
    public static AbstractISeriesProject findISeriesProject(IProject project)
    {
        try
        {
            // Closed projects are rejected before hasNature is called, because hasNature throws a
            // CoreException on a closed project. Either nature is enough to accept the project.
            if (project != null && project.isOpen() && (project.hasNature(AbstractISeriesProject.NATURE_ID) || project.hasNature(AbstractISeriesProject.REMOTE_BUILD_NATURE_ID)))
                return new AbstractISeriesProject(project) {};
        }
        catch (CoreException e)
        {
            // not an iSeries project
        }
        return null;
    }

    public static AbstractISeriesProject[] findISeriesProjects(IProject[] projects)
    {
        List result = new ArrayList();
        for (int i = 0; i < projects.length; i++)
        {
            AbstractISeriesProject p = findISeriesProject(projects[i]);
            // Projects that findISeriesProject rejects are dropped; the rest keep the order of the
            // input array.
            if (p != null)
                result.add(p);
        }
        return (AbstractISeriesProject[]) result.toArray(new AbstractISeriesProject[result.size()]);
    }
}
