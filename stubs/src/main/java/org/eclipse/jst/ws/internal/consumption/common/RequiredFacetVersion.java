/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.consumption, org.eclipse.jst.ws), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.common;

import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/** A project facet version a Web service runtime needs, and whether a newer version also does. */
public class RequiredFacetVersion
{
    private IProjectFacetVersion projectFacetVersion;
    private boolean allowNewer;

    public IProjectFacetVersion getProjectFacetVersion()
    {
        return projectFacetVersion;
    }

    public void setProjectFacetVersion(IProjectFacetVersion version)
    {
        projectFacetVersion = version;
    }

    public boolean getAllowNewer()
    {
        return allowNewer;
    }

    public void setAllowNewer(boolean allowNewer)
    {
        this.allowNewer = allowNewer;
    }
}
