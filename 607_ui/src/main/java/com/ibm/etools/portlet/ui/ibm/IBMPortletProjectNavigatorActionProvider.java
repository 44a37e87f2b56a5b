/*
 * Restricts the inherited Project Explorer portal actions to projects that carry the
 * "ibmportlet.base" project facet. Projects without a faceted view, or whose facet lookup fails,
 * get false.
 */
package com.ibm.etools.portlet.ui.ibm;

import com.ibm.etools.portlet.navigator.PortletProjectNavigatorActionProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Support for Portal related actions via the Project Explorer view.
 * 
 */
public class IBMPortletProjectNavigatorActionProvider extends PortletProjectNavigatorActionProvider {
	
    /**
     * Yields true only when the inherited currentProject is set, can be viewed as a faceted
     * project, and has the facet. A CoreException from the facet lookup is swallowed, so the
     * result stays false.
     */
    protected boolean isCorrectFacet() {
    	boolean retVal = false;
    	if (currentProject != null) {
    		try {
    			IProjectFacet ibmFacet = ProjectFacetsManager.getProjectFacet("ibmportlet.base");
                IFacetedProject facetedProject = ProjectFacetsManager.create(currentProject); 
				if (facetedProject != null) {
					retVal = facetedProject.hasProjectFacet(ibmFacet);
				}
			} catch (CoreException e) {
			}
    	}
        return retVal;
	}
}
