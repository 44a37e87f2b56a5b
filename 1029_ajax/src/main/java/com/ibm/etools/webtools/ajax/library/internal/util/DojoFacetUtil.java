package com.ibm.etools.webtools.ajax.library.internal.util;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * This class contains utility methods to check if Dojo facet is installed
 *
 */
public class DojoFacetUtil {
	
    /**
     * Facet id matched exactly, case-sensitive, against each installed facet's id in
     * isFacetInstalled.
     */
    public static final String DOJO_FACET_ID = "rad.dojo"; //$NON-NLS-1$

	/** Check if specified facet is installed. If yes then return true, false otherwise
	 * 
	 * @param project
	 * @param facet_id
	 * @return
	 */
    
    static public boolean isFacetInstalled(IProject project, String facet_id) {
	       boolean result = false;
	        try {
	            if (project != null) {
	                // A project that is not faceted yields a null here and counts as not installed
	                // rather than failing.
	                IFacetedProject fp = ProjectFacetsManager.create(project);
	                Set<IProjectFacetVersion> facets = null;
	                facets = (fp == null) ? null : fp.getProjectFacets();
	                if(facets != null) {
	                String id; Iterator<IProjectFacetVersion> it = facets.iterator(); IProjectFacetVersion facet = null;
	                // The loop does not stop at the first match; a match only ever sets result to
	                // true, so duplicates change nothing.
	                while (it.hasNext()) {                   
	                    facet = it.next();
	                    id = facet.getProjectFacet().getId();
	                    if (id.equals(facet_id)) {
	                            result = true;
	                    }
	                }
	                }
	            }
	        } catch (CoreException e) {
	            // A failure to read the project's facets is reported as not installed instead of
	            // being thrown.
	            result = false;
	        }
	        return result;
    }

}
