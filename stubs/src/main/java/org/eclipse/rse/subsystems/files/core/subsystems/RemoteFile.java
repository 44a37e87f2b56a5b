/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.PlatformObject;

/** Base of the remote files: keeps contents (such as search results) under a type and key. */
public abstract class RemoteFile extends PlatformObject implements IRemoteFile
{
    private final Map<Object, Object[]> contents = new HashMap<Object, Object[]>();

    public Object[] getContents(Object contentsType)
    {
        return getContents(contentsType, null);
    }

    public Object[] getContents(Object contentsType, String filter)
    {
        return contents.get(key(contentsType, filter));
    }

    public void setContents(Object contentsType, String filter, Object[] con)
    {
        contents.put(key(contentsType, filter), con);
    }

    private static Object key(Object contentsType, String filter)
    {
        return String.valueOf(contentsType) + ':' + (filter == null ? "*" : filter); //$NON-NLS-1$
    }

    public String getEncoding()
    {
        return System.getProperty("file.encoding"); //$NON-NLS-1$
    }

    public String toString()
    {
        return getAbsolutePath();
    }

    private IRemoteFile parentRemoteFile;

    /** Sets the folder that holds this file. */
    public void setParentRemoteFile(IRemoteFile parent)
    {
        this.parentRemoteFile = parent;
    }

    public IRemoteFile getParentRemoteFile()
    {
        return parentRemoteFile;
    }
}
