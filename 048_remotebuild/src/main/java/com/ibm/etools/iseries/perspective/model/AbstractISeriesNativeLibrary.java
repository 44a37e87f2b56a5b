/*
 * Models the project as the IBM i library named by its LIBRARY_NAME property. Its children are
 * built on each call from the project's folders and save files. The host library is made from the
 * project's associated connection.
 */
package com.ibm.etools.iseries.perspective.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesLibrary;
import com.ibm.etools.iseries.perspective.model.util.ISeriesProjectRSEUtil;

/**
 * The project's associated library: its folders are source files, its files with the save file
 * extension are save files.
 */
public abstract class AbstractISeriesNativeLibrary extends AbstractISeriesContainer
{
    public static final String SAVE_FILE_EXTENSION = "savf"; //$NON-NLS-1$

    protected AbstractISeriesNativeLibrary(IProject base, AbstractISeriesNativeRoot parent)
    {
        super(base, parent);
    }

    public String getLibraryName()
    {
        return getISeriesProject().getPropertiesModel().getProperty(AbstractISeriesProject.LIBRARY_NAME);
    }

    /** true when the library is also shown in the remote systems view (a library list entry). */
    public boolean getRemoteIncluded()
    {
        // Only the exact text "true" counts, so an absent property or "TRUE" gives false.
        return "true".equals(getISeriesProject().getPropertiesModel().getProperty(AbstractISeriesProject.REMOTE_INCLUDED)); //$NON-NLS-1$
    }

    public ISeriesLibrary getBaseISeriesLibrary()
    {
        ISeriesConnection connection = ISeriesProjectRSEUtil.getAssociatedConnection(getISeriesProject());
        // A project without an associated connection gives null instead of a library.
        return connection == null ? null : new ISeriesLibrary(connection.getAS400ToolboxObject(null), getLibraryName());
    }

    public AbstractISeriesResource[] getChildren()
    {
        List result = new ArrayList();
        try
        {
            // members() reads only the project's direct children; nested folders are not searched
            // here.
            IResource[] members = ((IProject) getBaseIResource()).members();
            for (int i = 0; i < members.length; i++)
            {
                IResource r = members[i];
                // Names starting with a dot, such as .project, are hidden.
                if (r.getName().startsWith(".")) //$NON-NLS-1$
                    continue;
                // Folders become nodes, as do files with the savf extension in any case, for
                // example BACKUP.SAVF; other files are left out. Each node is a new anonymous
                // AbstractISeriesNativeObject, so nodes are not reused between calls.
                if (r instanceof IFolder || SAVE_FILE_EXTENSION.equalsIgnoreCase(r.getFileExtension()))
                    result.add(new AbstractISeriesNativeObject(r, this) {});
            }
        }
        catch (CoreException e)
        {
            // a closed project has no objects
        }
        // A project whose members cannot be read, such as a closed one, gives an empty array.
        return (AbstractISeriesResource[]) result.toArray(new AbstractISeriesResource[result.size()]);
    }
}
