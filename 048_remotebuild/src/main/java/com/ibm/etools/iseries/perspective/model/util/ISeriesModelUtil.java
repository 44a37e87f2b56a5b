package com.ibm.etools.iseries.perspective.model.util;

import org.eclipse.core.resources.ResourcesPlugin;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesProjectRoot;

/** Entry to the iSeries projects model. */
public class ISeriesModelUtil
{
    public static AbstractISeriesProjectRoot getISeriesProjectRoot()
    {
        return new AbstractISeriesProjectRoot(ResourcesPlugin.getWorkspace().getRoot()) {};
    }
}
