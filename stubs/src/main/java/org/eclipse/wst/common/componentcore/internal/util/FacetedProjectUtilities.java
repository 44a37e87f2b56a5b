// Stand-in for Web Tools' component core (org.eclipse.wst.common.modulecore 3.x), which Debian lacks
// and of which Maven Central serves only the 2.0 release without this class: the facet versions
// installed on a project, read through the faceted project framework.
package org.eclipse.wst.common.componentcore.internal.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class FacetedProjectUtilities {

	/** The version of the facet installed on the project, or null when the project does not have it. */
	public static org.eclipse.wst.common.project.facet.core.IProjectFacetVersion getProjectFacetVersion(IProject project,
			String facetID) {
		if (project == null || facetID == null || !ProjectFacetsManager.isProjectFacetDefined(facetID))
			return null;
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			return facetedProject == null ? null
					: facetedProject.getInstalledVersion(ProjectFacetsManager.getProjectFacet(facetID));
		} catch (CoreException e) {
			return null;
		}
	}

	/** Whether the facet is installed on the project. */
	public static boolean isProjectOfType(IProject project, String facetID) {
		return getProjectFacetVersion(project, facetID) != null;
	}
}
