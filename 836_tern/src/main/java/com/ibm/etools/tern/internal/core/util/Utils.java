/*
 * Reports whether an Eclipse project carries given project facets, counting either "jst.web" or
 * "wst.web" as marking a web-like project; a project that cannot be opened as a faceted project
 * counts as having no facets.
 */
package com.ibm.etools.tern.internal.core.util;

import com.ibm.etools.tern.internal.core.Activator;
import com.ibm.etools.tern.internal.core.Trace;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class Utils {

	public static final boolean hasWebLikeFacet(IProject project){
		// "wst.web" is looked up only when "jst.web" is absent.
		boolean hasWebFacet = hasFacet(project, "jst.web");
		if (hasWebFacet) {
			return true;
		} else if (hasFacet(project, "wst.web")) {
			return true;
		}

		return false;
	}
	
	public static boolean hasFacet(IProject project, String facetId){
		IFacetedProject facetedProject = null;
		try {
			facetedProject = ProjectFacetsManager.create(project);
		} catch (CoreException e) {
			// The failure is traced only when error tracing is on; either way facetedProject stays
			// null.
			if (Trace.ERROR){
				Activator.getTrace().trace("com.ibm.etools.tern.core", e.getLocalizedMessage(), e);
			}
		}
		// Reached after a failed create, so the answer falls back to false instead of throwing.
		if (facetedProject == null){
			return false;
		}
		IProjectFacet projectFacet = ProjectFacetsManager.getProjectFacet(facetId);
		return facetedProject.hasProjectFacet(projectFacet);
	}
}
