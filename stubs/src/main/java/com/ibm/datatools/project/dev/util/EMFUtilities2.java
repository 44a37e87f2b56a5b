/*
 * Stand-in for IBM Data Studio's data development tools (com.ibm.datatools.project.dev.util.EMFUtilities2), the
 * maker's library, which is not fetched: the workspace files of model resources. Only the members the project calls.
 */
package com.ibm.datatools.project.dev.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class EMFUtilities2
{
    /** Unloads the resource and takes it out of its resource set; nothing for no resource. */
    public static void cleanUpAndRemoveFromResourceSet(Resource resource)
    {
        if (resource == null)
            return;
        ResourceSet set = resource.getResourceSet();
        resource.unload();
        if (set != null)
            set.getResources().remove(resource);
    }

    /** The workspace file a resource is kept in (its platform:/resource URI); null for none. */
    public static IFile getIFile(Resource resource)
    {
        URI uri = resource == null ? null : resource.getURI();
        if (uri == null || !uri.isPlatformResource())
            return null;
        return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
    }
}
