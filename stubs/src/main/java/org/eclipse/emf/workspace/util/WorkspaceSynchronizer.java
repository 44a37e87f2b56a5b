/*
 * Stand-in for EMF Workspace (org.eclipse.emf.workspace), which rests on EMF Transaction (see the
 * org.eclipse.emf.transaction stand-in): Debian has none, and Central's 1.1.0 can't run on the 4.26
 * platform. Only the members the project calls are present.
 */
package org.eclipse.emf.workspace.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/** Finds the workspace file of an EMF resource. */
public final class WorkspaceSynchronizer
{
    private WorkspaceSynchronizer()
    {
    }

    /** The workspace file a resource is stored in (platform:/resource or file URI), or null. */
    public static IFile getFile(Resource resource)
    {
        if (resource == null || resource.getURI() == null)
            return null;
        URI uri = resource.getURI();
        if (resource.getResourceSet() != null)
            uri = resource.getResourceSet().getURIConverter().normalize(uri);
        if (uri.isPlatformResource())
            return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
        if (uri.isFile())
            return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(uri.toFileString()));
        return null;
    }
}
