package com.ibm.etools.portlet.wizard.internal;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * 
 * For internal use only. 
 *
 */
public interface PortletFacetProvider {

    /**
     * Return project facet versions for the given
     * portlet.
     */
    IProjectFacetVersion[] getFacets(String portletAPI, IRuntime runtime, IVirtualComponent portletComponent);
}
