/*
 * Entry points into the iSeries projects model: a root over the workspace, and a lookup that maps
 * a workspace resource to its model node by walking down the tree from its project. Every call
 * builds new nodes, so the walk matches by base resource and never by node identity.
 */
package com.ibm.etools.iseries.perspective.model.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesContainer;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProjectRoot;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;

/** Entry to the iSeries projects model. */
public class ISeriesModelUtil
{
    public static AbstractISeriesProjectRoot getISeriesProjectRoot()
    {
        return new AbstractISeriesProjectRoot(ResourcesPlugin.getWorkspace().getRoot()) {};
    }

    /** The model node of a workspace resource of an iSeries project (the project, a source file, save file or member); null for others. */
    public static AbstractISeriesResource findISeriesResource(IResource resource)
    {
        AbstractISeriesProject project = resource == null ? null : ISeriesProjectBasicUtil.findISeriesProject(resource.getProject());
        // A project resource maps directly to its project node. Any other resource is searched for
        // below that node, and a resource outside an iSeries project gives null.
        return project == null || resource instanceof IProject ? project : find(project, resource);
    }

    private static AbstractISeriesResource find(AbstractISeriesContainer container, IResource resource)
    {
        AbstractISeriesResource[] children = container.getChildren();
        for (int i = 0; i < children.length; i++)
        {
            IResource base = children[i].getBaseIResource();
            // The library node has the project as its base, so a base that is a project must never
            // count as a match; the project case was already settled by the caller.
            if (base.equals(resource) && !(base instanceof IProject))
                return children[i];
            // The walk descends only into containers whose path is a prefix of the resource's
            // path. For example, /P/QRPGSRC is a prefix of /P/QRPGSRC/A.RPGLE, so it is searched,
            // while the other source files are skipped.
            if (children[i] instanceof AbstractISeriesContainer && base.getFullPath().isPrefixOf(resource.getFullPath()))
            {
                AbstractISeriesResource found = find((AbstractISeriesContainer) children[i], resource);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
