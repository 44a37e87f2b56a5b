/*
 * Base of the leaf model nodes; it adds nothing to AbstractISeriesResource except not being a
 * container.
 */
package com.ibm.etools.iseries.perspective.model;

import org.eclipse.core.resources.IResource;

/** A model leaf: a member. */
public abstract class AbstractISeriesMember extends AbstractISeriesResource
{
    protected AbstractISeriesMember(IResource base, AbstractISeriesResource parent)
    {
        super(base, parent);
    }
}
