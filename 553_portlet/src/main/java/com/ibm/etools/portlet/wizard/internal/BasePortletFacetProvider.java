/*
 * Chooses project facet versions for a portlet type and a target runtime. Only "JSR168" and
 * "JSR286" are handled, mapping to "jsr.base" versions 1.0 and 2.0. A second "jsr.was" facet at
 * version 6.1 is added when the runtime has a component of the WAS_TYPE type at exactly that
 * version, which getRuntimeVersion finds by scanning the runtime's components.
 */
package com.ibm.etools.portlet.wizard.internal;

import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

/**
 * The base portlet facet provider.
 * 
 */
public class BasePortletFacetProvider implements PortletFacetProvider {

    private final String WAS_TYPE = "com.ibm.ws.ast.st.runtime";

    private final String WAS_61_VERSION = "6.1";

    /**
     * Unsupported types return null rather than an empty array. For example, "JSR286" on a runtime
     * whose matching component reports "6.1" yields jsr.base 2.0 followed by jsr.was 6.1; any
     * other runtime yields only the first facet.
     */
    public IProjectFacetVersion[] getFacets(String portletType, IRuntime targetRuntime, IVirtualComponent hint) {
        if (!("JSR168".equals(portletType) || "JSR286".equals(portletType))) {
            return null; // no facets I support
        }
        IProjectFacetVersion wasFacet285 = null;
        String wasVersion = getRuntimeVersion(targetRuntime, WAS_TYPE);
        if (WAS_61_VERSION.equals(wasVersion)) {
            wasFacet285 = ProjectFacetsManager.getProjectFacet("jsr.was").getVersion(wasVersion);
        }
        // The array length depends on whether the extra facet was found, so facets[1] is filled
        // only in the two-element case.
        IProjectFacetVersion[] facets = new IProjectFacetVersion[wasFacet285 == null ? 1 : 2];
        if ("JSR168".equals(portletType)) {
            facets[0] = ProjectFacetsManager.getProjectFacet("jsr.base").getVersion("1.0");
        } else if ("JSR286".equals(portletType)) {
            facets[0] = ProjectFacetsManager.getProjectFacet("jsr.base").getVersion("2.0");
        }
        if (wasFacet285 != null) {
            facets[1] = wasFacet285;
        }
        return facets;
    }

    /**
     * Returns the version string of the first component whose type id matches. It returns null
     * when the runtime, the id or the component list is null, or when no component matches.
     */
    protected String getRuntimeVersion(IRuntime targetRuntime, String componentTypeID) {
        if (targetRuntime == null || componentTypeID == null) {
            return null;
        }
        List comps = targetRuntime.getRuntimeComponents();
        if (comps == null) {
            return null;
        }
        for (Iterator it = comps.iterator(); it.hasNext();) {
            IRuntimeComponent comp = (IRuntimeComponent) it.next();
            if (componentTypeID.equals(comp.getRuntimeComponentType().getId())) {
                return comp.getRuntimeComponentVersion().getVersionString();
            }
        }
        return null;
    }

}
