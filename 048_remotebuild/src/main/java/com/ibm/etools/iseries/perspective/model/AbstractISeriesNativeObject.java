package com.ibm.etools.iseries.perspective.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.iseries.perspective.internal.model.impl.ISeriesNativeMember;

/** An object of the project's library: a source file (a folder of members) or a save file (a file). */
public abstract class AbstractISeriesNativeObject extends AbstractISeriesContainer
{
    protected AbstractISeriesNativeObject(IResource base, AbstractISeriesNativeLibrary parent)
    {
        super(base, parent);
    }

    public int getType()
    {
        return TYPE_NATIVE_OBJECT;
    }

    public boolean isSourceFile()
    {
        return getBaseIResource() instanceof IContainer;
    }

    /** An object kept in one file (a save file), not a folder of members. */
    public boolean isLeafObject()
    {
        return getBaseIResource() instanceof IFile;
    }

    public IFile getBaseIFile()
    {
        return isLeafObject() ? (IFile) getBaseIResource() : null;
    }

    public AbstractISeriesResource[] getChildren()
    {
        List result = new ArrayList();
        if (isSourceFile() && getBaseIResource().isAccessible())
        {
            try
            {
                IResource[] members = ((IContainer) getBaseIResource()).members();
                for (int i = 0; i < members.length; i++)
                    if (members[i] instanceof IFile && !members[i].getName().startsWith(".")) //$NON-NLS-1$
                        result.add(new ISeriesNativeMember((IFile) members[i], this));
            }
            catch (CoreException e)
            {
                // no members readable
            }
        }
        return (AbstractISeriesResource[]) result.toArray(new AbstractISeriesResource[result.size()]);
    }
}
