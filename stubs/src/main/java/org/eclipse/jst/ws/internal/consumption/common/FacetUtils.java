/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.consumption, org.eclipse.jst.ws), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.common;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/** Project facet helpers of the Web service wizards. */
public class FacetUtils
{
    /**
     * Installs on the project each required facet version it lacks: a facet already installed in the required
     * version, or in a newer one where that is allowed, is left as it is.
     */
    public static IStatus addRequiredFacetsToProject(IProject project, RequiredFacetVersion[] rfv, IProgressMonitor monitor)
    {
        try
        {
            IFacetedProject fProject = ProjectFacetsManager.create(project, true, monitor);
            for (int i = 0; i < rfv.length; i++)
            {
                IProjectFacetVersion required = rfv[i].getProjectFacetVersion();
                IProjectFacet facet = required.getProjectFacet();
                IProjectFacetVersion installed = fProject.getInstalledVersion(facet);
                if (installed != null && (installed == required || (rfv[i].getAllowNewer() && installed.compareTo(required) >= 0)))
                    continue;
                fProject.installProjectFacet(required, null, monitor);
            }
            return Status.OK_STATUS;
        }
        catch (CoreException e)
        {
            return e.getStatus();
        }
    }
}
