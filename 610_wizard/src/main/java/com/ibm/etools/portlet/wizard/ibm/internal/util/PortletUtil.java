package com.ibm.etools.portlet.wizard.ibm.internal.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Facet checks the portal portlet templates make on the target project (the device view JSPs add
 * Dojo or jQuery markup only when the project has that portlet facet).
 */
public class PortletUtil {

	public static boolean hasDojoFacet(IProject project) {
		return hasFacet(project, "portlet.dojo"); //$NON-NLS-1$
	}

	public static boolean hasjqueryFacet(IProject project) {
		return hasFacet(project, "portlet.jQuery"); //$NON-NLS-1$
	}

	private static boolean hasFacet(IProject project, String facetId) {
		if (project == null)
			return false;
		try {
			IFacetedProject fp = ProjectFacetsManager.create(project);
			if (fp != null)
				for (IProjectFacetVersion facet : fp.getProjectFacets())
					if (facet.getProjectFacet().getId().equals(facetId))
						return true;
		} catch (CoreException e) {
			// not a faceted project
		}
		return false;
	}
}
