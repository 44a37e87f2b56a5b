/*
 * Stand-in for the application server's facets (com.ibm.ws.ast.facets.core), the maker's: facet queries on a
 * project, through the platform's faceted project model.
 */
package com.ibm.ws.ast.facets.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public final class FacetUtilities {

	private FacetUtilities() {
	}

	/** Whether the project has the facet at any version (false for an unknown facet). */
	public static boolean hasFacet(IProject project, String facetId) throws CoreException {
		if (!ProjectFacetsManager.isProjectFacetDefined(facetId))
			return false;
		IFacetedProject fp = ProjectFacetsManager.create(project);
		return fp != null && fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet(facetId));
	}

	/** Whether the project has the facet at exactly that version (false for an unknown facet). */
	public static boolean hasFacetVersion(IProject project, String facetId, String version) throws CoreException {
		if (!ProjectFacetsManager.isProjectFacetDefined(facetId))
			return false;
		IFacetedProject fp = ProjectFacetsManager.create(project);
		if (fp == null)
			return false;
		IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetId);
		return facet.hasVersion(version) && fp.hasProjectFacet(facet.getVersion(version));
	}
}
