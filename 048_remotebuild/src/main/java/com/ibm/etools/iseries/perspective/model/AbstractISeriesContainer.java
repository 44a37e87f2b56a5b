package com.ibm.etools.iseries.perspective.model;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;

/** A model node with children. */
public abstract class AbstractISeriesContainer extends AbstractISeriesResource
{
    protected AbstractISeriesContainer(IResource base, AbstractISeriesResource parent)
    {
        super(base, parent);
    }

    public abstract AbstractISeriesResource[] getChildren();

    /** The folder or project behind this node; null for a node kept in one file (a save file). */
    public IContainer getBaseIContainer()
    {
        return getBaseIResource() instanceof IContainer ? (IContainer) getBaseIResource() : null;
    }
}
