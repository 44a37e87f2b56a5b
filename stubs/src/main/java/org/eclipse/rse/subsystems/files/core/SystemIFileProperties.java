/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * The remote-file properties of a workspace file that mirrors a remote file: the remote file
 * object (a session property) and the absolute name of its subsystem (a persistent property).
 */
public class SystemIFileProperties
{
    private static final String QUALIFIER = "org.eclipse.rse.files.ui"; //$NON-NLS-1$
    private static final QualifiedName REMOTE_FILE_OBJECT = new QualifiedName(QUALIFIER, "remote_file_object_key"); //$NON-NLS-1$
    private static final QualifiedName REMOTE_FILE_SUBSYSTEM = new QualifiedName(QUALIFIER, "remote_file_subsystem"); //$NON-NLS-1$

    private final IResource resource;

    public SystemIFileProperties(IResource resource)
    {
        this.resource = resource;
    }

    public Object getRemoteFileObject()
    {
        try
        {
            return resource.getSessionProperty(REMOTE_FILE_OBJECT);
        }
        catch (CoreException e)
        {
            return null;
        }
    }

    public void setRemoteFileObject(Object remoteFile)
    {
        try
        {
            resource.setSessionProperty(REMOTE_FILE_OBJECT, remoteFile);
        }
        catch (CoreException e)
        {
            // the resource is gone: nothing to remember
        }
    }

    public String getRemoteFileSubSystem()
    {
        try
        {
            return resource.getPersistentProperty(REMOTE_FILE_SUBSYSTEM);
        }
        catch (CoreException e)
        {
            return null;
        }
    }

    public void setRemoteFileSubSystem(String absoluteSubSystemName)
    {
        try
        {
            resource.setPersistentProperty(REMOTE_FILE_SUBSYSTEM, absoluteSubSystemName);
        }
        catch (CoreException e)
        {
            // the resource is gone: nothing to remember
        }
    }
}
