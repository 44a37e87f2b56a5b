/*
 * Static helpers that look up project facets and faceted projects, turning lookup failures into
 * null so that callers test for null instead of catching exceptions.
 */
package com.ibm.etools.references.web.ui.internal.quickfix;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

@SuppressWarnings("restriction")
public final class ProjectFacetUtil {
		
	/**
	 * Returns null when the facet id is unknown; otherwise it asks the project for its installed
	 * version. facetedProject must be non-null, since it is dereferenced once the facet is found.
	 */
	public static IProjectFacetVersion getInstalledFacetVersion(IFacetedProject facetedProject,String facetId) {
		IProjectFacet projectFacet = getProjectFacet(facetId);
		if (projectFacet != null) {
			return facetedProject.getInstalledVersion(projectFacet);
		}
		return null;
	}
	
	/**
	 * A CoreException from the facets manager is swallowed and reported as null.
	 */
	public static IFacetedProject getFacetedProject(IProject project){
		try {
			return ProjectFacetsManager.create(project);
		} catch (CoreException e) {
		}
		return null;
	}
		
	public static IProjectFacet getProjectFacet(String facetId) {
		try {
			// An unknown id makes the facets manager throw IllegalArgumentException, which is
			// turned into null here.
			return ProjectFacetsManager.getProjectFacet(facetId);
		} catch (IllegalArgumentException iae) {
			return null;
		}
	}

}
