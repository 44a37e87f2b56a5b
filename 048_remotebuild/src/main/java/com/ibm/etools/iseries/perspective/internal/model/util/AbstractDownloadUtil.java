package com.ibm.etools.iseries.perspective.internal.model.util;

import java.util.Properties;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectUtil;
import com.ibm.etools.systems.core.messages.SystemMessageException;

/** Keys of the persistent properties that a download from the host leaves on a workspace resource; source file folders. */
public abstract class AbstractDownloadUtil
{
    private static final String Q = "com.ibm.etools.iseries.perspective.download"; //$NON-NLS-1$

    public static final QualifiedName SOURCELIBRARY_PROPKEY = new QualifiedName(Q, "sourceLibrary"); //$NON-NLS-1$
    public static final QualifiedName SOURCESYSTEM_PROPKEY = new QualifiedName(Q, "sourceSystem"); //$NON-NLS-1$
    public static final QualifiedName SOURCETYPE_PROPKEY = new QualifiedName(Q, "sourceType"); //$NON-NLS-1$

    /** Makes the folder of a source file in the project, with the given properties. */
    public static IFolder makeSourceFileFolder(String name, IProject parent, Properties properties) throws SystemMessageException
    {
        IFolder folder = parent.getFolder(name);
        try
        {
            if (!folder.exists())
                folder.create(true, true, null);
        }
        catch (CoreException e)
        {
            throw new SystemMessageException("The source file " + name + " could not be made: " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
        }
        ISeriesNativeObjectUtil.store(folder, properties);
        return folder;
    }
}
