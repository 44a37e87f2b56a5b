/*
 * Stand-in for IBM Data Studio's data development tools (com.ibm.datatools.*), the maker's
 * library, which is not fetched. No database connection can be had here. Only the members the
 * project calls are present.
 */
package com.ibm.datatools.project.dev.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.models.sql.schema.Database;

import com.ibm.datatools.project.dev.node.IDatabaseDevelopmentProject;
import com.ibm.datatools.project.dev.node.IVirtual;

/** The data development project of a resource and its database connection (none here). */
public class ProjectHelper
{
    public static IProject getProject(IResource resource)
    {
        return resource == null ? null : resource.getProject();
    }

    /** The project of a model object: the project of the workspace file it is saved in; null when it is in none. */
    public static IProject getProject(EObject object)
    {
        IFile file = EMFUtilities2.getIFile(object.eResource());
        return file == null ? null : file.getProject();
    }

    /** The project of a folder node: the project node found going up its parents, or the resource's project. */
    public static IProject getProject(IVirtual node)
    {
        Object parent = node == null ? null : node.getParent();
        while (parent instanceof IVirtual)
            parent = ((IVirtual) parent).getParent();
        if (parent instanceof IDatabaseDevelopmentProject)
            return ((IDatabaseDevelopmentProject) parent).getProject();
        return parent instanceof IResource ? ((IResource) parent).getProject() : null;
    }

    /** The open projects of the workspace that are data development projects: those with a connection. */
    public static List getDataProjects()
    {
        List projects = new ArrayList();
        IProject[] all = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        for (int i = 0; i < all.length; i++)
            if (all[i].isOpen() && getConnectionInfo(all[i]) != null)
                projects.add(all[i]);
        return projects;
    }

    /** The connection the project uses: none, as no database can be reached here. */
    public static ConnectionInfo getConnectionInfo(IProject project)
    {
        return null;
    }

    public static Database getDatabase(IProject project)
    {
        return null;
    }

    public static String getCurrentSchema(IProject project)
    {
        return null;
    }
}
