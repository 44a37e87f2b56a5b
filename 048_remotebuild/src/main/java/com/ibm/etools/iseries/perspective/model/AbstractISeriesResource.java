package com.ibm.etools.iseries.perspective.model;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.PlatformObject;

import com.ibm.etools.iseries.perspective.internal.model.impl.ISeriesPropertiesModel;

/**
 * A node of the iSeries projects model: a workspace resource of an iSeries project seen as the
 * IBM i object it stands for (project, its library, a source file or save file, a member).
 */
public abstract class AbstractISeriesResource extends PlatformObject
{
    private final IResource base;
    private final AbstractISeriesResource parent;

    protected AbstractISeriesResource(IResource base, AbstractISeriesResource parent)
    {
        this.base = base;
        this.parent = parent;
    }

    /** Type codes of {@link #getType()}. */
    public static final int TYPE_PROJECT = 2;
    public static final int TYPE_NATIVE_OBJECT = 128;
    public static final int TYPE_NATIVE_MEMBER = 256;

    /** The kind of node: one of the TYPE_ codes, 0 for the other nodes (roots, libraries). */
    public int getType()
    {
        return 0;
    }

    public IResource getBaseIResource()
    {
        return base;
    }

    public AbstractISeriesResource getParent()
    {
        return parent;
    }

    public AbstractISeriesProject getISeriesProject()
    {
        AbstractISeriesResource r = this;
        while (r != null && !(r instanceof AbstractISeriesProject))
            r = r.getParent();
        return (AbstractISeriesProject) r;
    }

    /** true when the resource exists in the workspace (not only on the host). */
    public boolean getIsLocal()
    {
        return base != null && base.exists();
    }

    /** Brings the workspace resource up to date with the file system. */
    public void synchronize()
    {
        try
        {
            if (base != null && base.getProject().isOpen())
                base.refreshLocal(IResource.DEPTH_ONE, null);
        }
        catch (CoreException e)
        {
            // the model keeps what it had
        }
    }

    public IISeriesPropertiesModel getPropertiesModel()
    {
        return new ISeriesPropertiesModel(base);
    }

    public Object getAdapter(Class adapter)
    {
        if (adapter.isInstance(base))
            return base;
        return super.getAdapter(adapter);
    }

    public boolean equals(Object o)
    {
        return o != null && o.getClass() == getClass() && base.equals(((AbstractISeriesResource) o).base);
    }

    public int hashCode()
    {
        return base.hashCode();
    }
}
