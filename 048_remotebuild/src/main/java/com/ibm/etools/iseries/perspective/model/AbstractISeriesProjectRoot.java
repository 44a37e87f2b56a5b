/*
 * Presents the workspace root as the set of its iSeries projects. On each call, getChildren asks
 * the workspace for all projects and keeps those that ISeriesProjectBasicUtil accepts, so the list
 * always matches the current workspace rather than a cached one.
 */
package com.ibm.etools.iseries.perspective.model;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IWorkspaceRoot;

import com.ibm.etools.iseries.perspective.model.util.ISeriesProjectBasicUtil;

/** The workspace root seen as the set of iSeries projects. */
public abstract class AbstractISeriesProjectRoot extends AbstractISeriesContainer
{
    protected AbstractISeriesProjectRoot(IWorkspaceRoot base)
    {
        super(base, null);
    }

    public List getProjects()
    {
        return Arrays.asList(getChildren());
    }

    public AbstractISeriesResource[] getChildren()
    {
        return ISeriesProjectBasicUtil.findISeriesProjects(((IWorkspaceRoot) getBaseIResource()).getProjects());
    }
}
