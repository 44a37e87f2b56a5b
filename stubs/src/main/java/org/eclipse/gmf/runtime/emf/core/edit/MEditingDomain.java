/*
 * Stand-in for the model service layer of the GMF 1.0 runtime (org.eclipse.gmf.runtime.emf.core
 * and its compatibility plug-in), which GMF 2.0 dropped and no registry serves. Only the members
 * the project calls are present: one editing domain over one resource set, whose resources are
 * named by file paths.
 */
package org.eclipse.gmf.runtime.emf.core.edit;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;
import org.eclipse.gmf.runtime.emf.core.exceptions.MSLRuntimeException;

/**
 * The shared editing domain. A file path inside the running workspace names its resource by a
 * platform:/resource URI (so that the workspace sees what is saved), any other path by a file URI.
 * Load and save failures come as MSLRuntimeException whose cause is the IOException.
 */
public class MEditingDomain extends TransactionalEditingDomainImpl
{
    private static MEditingDomain instance;

    protected MEditingDomain()
    {
        super(new ResourceSetImpl());
    }

    public static synchronized MEditingDomain getInstance()
    {
        if (instance == null)
            instance = new MEditingDomain();
        return instance;
    }

    /** A new resource for the file path, holding one new instance of the root class. */
    public Resource createResource(String path, EClass root, int options)
    {
        Resource resource = getResourceSet().createResource(uriOf(path));
        if (resource == null)
            throw new MSLRuntimeException("No resource factory for " + path, null); //$NON-NLS-1$
        resource.getContents().add(EcoreUtil.create(root));
        return resource;
    }

    /** Loads the resource from its file. */
    public void loadResource(Resource resource, int options)
    {
        try
        {
            resource.load(getResourceSet().getLoadOptions());
        }
        catch (IOException e)
        {
            throw new MSLRuntimeException(e);
        }
    }

    /** Saves the resource to its file. */
    public void saveResource(Resource resource, int options)
    {
        try
        {
            resource.save(null);
        }
        catch (IOException e)
        {
            throw new MSLRuntimeException(e);
        }
    }

    /** The file path of the resource: its workspace file's location, or its file URI's path; null otherwise. */
    public String getResourceFileName(Resource resource)
    {
        URI uri = resource.getURI();
        if (uri.isPlatformResource())
        {
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
            return file.getLocation() == null ? null : file.getLocation().toOSString();
        }
        return uri.isFile() ? uri.toFileString() : null;
    }

    /** The URI that names the file path's resource. */
    public static URI uriOf(String path)
    {
        File file = new File(path).getAbsoluteFile();
        try
        {
            IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
            IPath location = root.getLocation();
            IPath filePath = new Path(file.getPath());
            if (location != null && location.isPrefixOf(filePath))
                return URI.createPlatformResourceURI(filePath.removeFirstSegments(location.segmentCount()).makeAbsolute().toString(), true);
        }
        catch (RuntimeException e)
        {
            // no running workspace: a file URI
        }
        catch (LinkageError e)
        {
            // no resources plug-in: a file URI
        }
        return URI.createFileURI(file.getPath());
    }
}
