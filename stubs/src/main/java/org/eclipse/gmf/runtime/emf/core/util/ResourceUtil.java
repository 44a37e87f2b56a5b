/*
 * Stand-in for the model service layer of the GMF 1.0 runtime (org.eclipse.gmf.runtime.emf.core),
 * see MEditingDomain. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.emf.core.util;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.emf.core.exceptions.MSLRuntimeException;

/** The resources of the shared editing domain, by file path. */
public final class ResourceUtil
{
    private ResourceUtil()
    {
    }

    /** The editing domain's resource of the file path, or null. */
    public static Resource findResource(String path, int options)
    {
        URI uri = MEditingDomain.uriOf(path);
        for (Iterator<Resource> i = MEditingDomain.getInstance().getResourceSet().getResources().iterator(); i.hasNext();)
        {
            Resource r = i.next();
            if (uri.equals(r.getURI()))
                return r;
        }
        return null;
    }

    /** A new, unloaded resource of the file path in the editing domain. */
    public static Resource create(String path, int options)
    {
        Resource resource = MEditingDomain.getInstance().getResourceSet().createResource(MEditingDomain.uriOf(path));
        if (resource == null)
            throw new MSLRuntimeException("No resource factory for " + path, null); //$NON-NLS-1$
        return resource;
    }
}
