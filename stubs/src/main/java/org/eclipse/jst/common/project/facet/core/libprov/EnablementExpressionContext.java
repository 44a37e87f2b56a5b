/*
 * Stand-in for Web Tools' library provider framework (org.eclipse.jst.common.project.facet.core.libprov,
 * WTP 3.x): what a provider's enablement expression is evaluated against.
 */
package org.eclipse.jst.common.project.facet.core.libprov;

import org.eclipse.wst.common.project.facet.core.IFacetedProjectBase;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class EnablementExpressionContext {

	private final IFacetedProjectBase facetedProject;
	private final IProjectFacetVersion facetVersion;

	public EnablementExpressionContext(IFacetedProjectBase facetedProject, IProjectFacetVersion facetVersion) {
		this.facetedProject = facetedProject;
		this.facetVersion = facetVersion;
	}

	public IFacetedProjectBase getFacetedProject() {
		return facetedProject;
	}

	public IProjectFacetVersion getRequestingProjectFacetVersion() {
		return facetVersion;
	}
}
