package com.ibm.etools.iseries.perspective.model;

import org.eclipse.core.resources.IResource;

/** A model node with children. */
public abstract class AbstractISeriesContainer extends AbstractISeriesResource
{
    protected AbstractISeriesContainer(IResource base, AbstractISeriesResource parent)
    {
        super(base, parent);
    }

    public abstract AbstractISeriesResource[] getChildren();
}
