/*
 * Models the native side of an iSeries project as one library node built on the project itself.
 * Each call to getChildren makes a new node, so callers should compare nodes with equals (class
 * and base resource), not by identity.
 */
package com.ibm.etools.iseries.perspective.model;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;

/** The native part of a project: its library. */
public abstract class AbstractISeriesNativeRoot extends AbstractISeriesContainer
{
    protected AbstractISeriesNativeRoot(IProject base, AbstractISeriesProject parent)
    {
        super(base, parent);
    }

    public List getNativeLibraries()
    {
        return Arrays.asList(getChildren());
    }

    public AbstractISeriesResource[] getChildren()
    {
        return new AbstractISeriesResource[] { new AbstractISeriesNativeLibrary((IProject) getBaseIResource(), this) {} };
    }
}
