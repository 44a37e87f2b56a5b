package com.ibm.etools.diagram.model.internal.services;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Facet checks of the diagram model framework (in no part; written for the web diagram wizard,
 * only the member it calls).
 */
public class DiagramFacetUtil {

	/** Whether the project is faceted and has the facet with that id installed (unknown ids: false). */
	public static boolean hasFacet(IProject project, String facetId) {
		if (project == null || facetId == null || !ProjectFacetsManager.isProjectFacetDefined(facetId.trim())) {
			return false;
		}
		try {
			IFacetedProject fp = ProjectFacetsManager.create(project);
			return fp != null && fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet(facetId.trim()));
		} catch (CoreException e) {
			return false;
		}
	}
}
