package com.ibm.etools.webtools.cea.library.internal.util;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * This class provides utility methods to the CEA Dojo facet
 *
 */
public class DojoFacetUtil {
	
	public static final String CEA_FACET_ID = "rad.cea.widgets"; //$NON-NLS-1$
	
	/**
	 * Determines if a certain facet is installed for the given project
	 * 
	 * @param project The project to check
	 * @param facet_id The ID of the facet
	 * @return True if installed, false if not
	 */
	public static boolean isFacetInstalled(IProject project, String facet_id) {		
		boolean result = false;
		try {
			if (project != null) {
				// The facet manager may hand back no faceted project, in which case the result
				// stays false.
				IFacetedProject fp = ProjectFacetsManager.create(project);
				Set<IProjectFacetVersion> facets = fp == null ? null : fp.getProjectFacets();
				if (facets != null) {					
					for (IProjectFacetVersion facet : facets) {
						// The loop does not stop at the first match; any matching facet version
						// makes the result true.
						if(facet.getProjectFacet().getId().equals(facet_id))
							result = true;
					}
				}
			}
		}
		catch (CoreException e) {
			// A failure to read the project's facets is reported as not installed rather than
			// passed to the caller.
			result = false;
		}
		return result;
	}
}
