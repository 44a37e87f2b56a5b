package com.ibm.etools.jsf.jsfdojo.internal.facet;

import com.ibm.etools.references.services.providers.AbstractResourceApprover;
import com.ibm.etools.webtools.dojo.core.DojoSettings;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.internal.util.FacetedProjectUtilities;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class DSFDojoResourceApprover extends AbstractResourceApprover {
    
    public boolean containsLinks(IResource resource) {

        // Returns true for resources that are not accessible.
        if (resource.isAccessible()) {

            // Check if the JSF Dojo facet is installed; projects without it
            // are not affected
            IProjectFacetVersion installedFacetVersion = FacetedProjectUtilities.getProjectFacetVersion(resource
                    .getProject(), "jsf.jsfdojo"); //$NON-NLS-1$
            if (installedFacetVersion == null) {

                // Projects without the jsf.jsfdojo facet are never excluded.
                return true;
            }

            // Find the dojo root folder
            Object obj = null;
            try {
                // Any exception while resolving the Dojo root is treated as having no root, and
                // the resource is allowed.
                obj = DojoSettings.getDojoRoot(resource.getProject());
            } catch (Exception ex) {
                // Failure in the method should not have any impact on this
                // project
                // allow the targeting of this project
                return true;
            }

            // If no dojo root, allow targeting of the project
            if (obj == null) {
                return true;
            }

            // Check if the resource intersects the dojo support root
            if (obj instanceof IPath) {
                IPath p = (IPath) obj;

                // If overlap, return false
                if (p.isPrefixOf(resource.getFullPath())) {
                    return false;
                }
            }
        }

        // No overlap with dojo root, allow targeting of the project
        return true;
    }

    public boolean isTargettable(IResource resource) {
        return true;
    }
}
