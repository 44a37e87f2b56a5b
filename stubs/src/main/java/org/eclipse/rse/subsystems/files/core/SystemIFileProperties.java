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

    private String get(String key)
    {
        try
        {
            return resource.getPersistentProperty(new QualifiedName(QUALIFIER, key));
        }
        catch (CoreException e)
        {
            return null;
        }
    }

    private void set(String key, String value)
    {
        try
        {
            resource.setPersistentProperty(new QualifiedName(QUALIFIER, key), value);
        }
        catch (CoreException e)
        {
            // the resource is gone: nothing to keep the property on
        }
    }

    public int getRemoteCCSID()
    {
        String ccsid = get("remoteCCSID"); //$NON-NLS-1$
        return ccsid == null ? 0 : Integer.parseInt(ccsid);
    }

    public void setRemoteCCSID(int ccsid)
    {
        set("remoteCCSID", String.valueOf(ccsid)); //$NON-NLS-1$
    }

    public String getRemoteFilePath()
    {
        return get("remotePath"); //$NON-NLS-1$
    }

    public void setRemoteFilePath(String path)
    {
        set("remotePath", path); //$NON-NLS-1$
    }



    public long getRemoteFileTimeStamp()
    {
        String value = get("timeStamp"); //$NON-NLS-1$
        try
        {
            return value == null ? 0 : Long.parseLong(value);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public void setRemoteFileTimeStamp(long timeStamp)
    {
        set("timeStamp", String.valueOf(timeStamp)); //$NON-NLS-1$
    }

    /** Whether the local copy holds bidirectional text in logical order. */
    public boolean getBIDILogical()
    {
        return Boolean.valueOf(get("bidi_logical")).booleanValue(); //$NON-NLS-1$
    }

    public void setBIDILogical(boolean logical)
    {
        set("bidi_logical", String.valueOf(logical)); //$NON-NLS-1$
    }

    /** The local file's time stamp when it was downloaded. */
    public long getDownloadFileTimeStamp()
    {
        String value = get("download_timestamp"); //$NON-NLS-1$
        return value == null ? 0 : Long.parseLong(value);
    }

    public void setDownloadFileTimeStamp(long timeStamp)
    {
        set("download_timestamp", String.valueOf(timeStamp)); //$NON-NLS-1$
    }

    public boolean getDirty()
    {
        return Boolean.valueOf(get("dirty")).booleanValue(); //$NON-NLS-1$
    }

    public void setDirty(boolean dirty)
    {
        set("dirty", String.valueOf(dirty)); //$NON-NLS-1$
    }

    public boolean getReadOnly()
    {
        return Boolean.valueOf(get("readOnly")).booleanValue(); //$NON-NLS-1$
    }

    public void setReadOnly(boolean readOnly)
    {
        set("readOnly", String.valueOf(readOnly)); //$NON-NLS-1$
    }

    public String getEditorProfileType()
    {
        return get("editorProfileType"); //$NON-NLS-1$
    }

    public void setEditorProfileType(String type)
    {
        set("editorProfileType", type); //$NON-NLS-1$
    }

    /** The encoding of the local copy; the remote file's encoding when none was recorded. */
    public String getLocalEncoding()
    {
        String value = get("localEncoding"); //$NON-NLS-1$
        return value != null ? value : getEncoding();
    }

    public void setLocalEncoding(String encoding)
    {
        set("localEncoding", encoding); //$NON-NLS-1$
    }

    /** The remote file's encoding. */
    public String getEncoding()
    {
        return get("encoding"); //$NON-NLS-1$
    }

    public void setEncoding(String encoding)
    {
        set("encoding", encoding); //$NON-NLS-1$
    }

    public boolean getHasSequenceNumbers()
    {
        return Boolean.valueOf(get("hasSequenceNumbers")).booleanValue(); //$NON-NLS-1$
    }

    public void setHasSequenceNumbers(boolean has)
    {
        set("hasSequenceNumbers", String.valueOf(has)); //$NON-NLS-1$
    }

    /** The record length of a record file (a member); 0 for a stream file. */
    public int getRecordLength()
    {
        String value = get("recordLength"); //$NON-NLS-1$
        try
        {
            return value == null ? 0 : Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public void setRecordLength(int length)
    {
        set("recordLength", String.valueOf(length)); //$NON-NLS-1$
    }
}
