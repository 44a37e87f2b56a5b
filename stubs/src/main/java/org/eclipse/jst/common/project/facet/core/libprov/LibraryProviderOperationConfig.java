/*
 * Stand-in for Web Tools' library provider framework (org.eclipse.jst.common.project.facet.core.libprov,
 * WTP 3.x; Maven Central serves only the 2007 bundle without it): the configuration handed to a
 * library provider's install or uninstall operation.
 */
package org.eclipse.jst.common.project.facet.core.libprov;

import org.eclipse.wst.common.project.facet.core.IFacetedProjectBase;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class LibraryProviderOperationConfig {

	private IFacetedProjectBase facetedProject;
	private IProjectFacetVersion facetVersion;

	public void init(IFacetedProjectBase facetedProject, IProjectFacetVersion facetVersion) {
		this.facetedProject = facetedProject;
		this.facetVersion = facetVersion;
	}

	/** The project the library is installed into or removed from. */
	public IFacetedProjectBase getFacetedProject() {
		return facetedProject;
	}

	/** The facet version the library is for. */
	public IProjectFacetVersion getProjectFacetVersion() {
		return facetVersion;
	}
}
