package com.ibm.etools.systems.core;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/** The remote-edit properties kept on a workspace file: when it was last downloaded from its host. */
public class SystemIFileProperties
{
    public static final QualifiedName DOWNLOAD_FILE_TIMESTAMP = new QualifiedName(SystemPlugin.PLUGIN_ID, "download_file_time_stamp"); //$NON-NLS-1$

    private final IResource resource;

    public SystemIFileProperties(IResource resource)
    {
        this.resource = resource;
    }

    /** The local modification time of the file when it was downloaded; 0 when it never was. */
    public long getDownloadFileTimeStamp()
    {
        try
        {
            String value = resource.getPersistentProperty(DOWNLOAD_FILE_TIMESTAMP);
            return value == null ? 0 : Long.parseLong(value);
        }
        catch (CoreException | NumberFormatException e)
        {
            return 0;
        }
    }

    public void setDownloadFileTimeStamp(long stamp) throws CoreException
    {
        resource.setPersistentProperty(DOWNLOAD_FILE_TIMESTAMP, String.valueOf(stamp));
    }
}
