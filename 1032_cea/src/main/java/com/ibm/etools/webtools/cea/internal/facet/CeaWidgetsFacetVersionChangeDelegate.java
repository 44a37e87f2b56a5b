/*
 * Handles a change of the cea widgets facet version by running the uninstall delegate for the
 * installed version and then the install delegate for the requested one. The lookup helpers turn a
 * faceted project that cannot be loaded, or an unknown facet id, into null instead of an
 * exception.
 */
package com.ibm.etools.webtools.cea.internal.facet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class CeaWidgetsFacetVersionChangeDelegate implements IDelegate {

	@SuppressWarnings("nls")
	private static final String CEA_WIDGETS_FACET_ID = "rad.cea.widgets";

	@Override
	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		// Read before anything is removed; this can be null when the project or facet cannot be
		// resolved, and that null is passed on to the uninstall delegate.
		IProjectFacetVersion oldVersion = getInstalledFacetVersion(project, CEA_WIDGETS_FACET_ID);
		// Two equal units of work, one for each delegate.
		SubMonitor sub = SubMonitor.convert(monitor, 2);
		CeaWidgetsFacetUninstallDelegate uninstall = new CeaWidgetsFacetUninstallDelegate();
		// Uninstall runs before install, so the old version is taken down before fv is put in
		// place.
		uninstall.execute(project, oldVersion, config, sub.newChild(1));
		CeaWidgetsFacetInstallDelegate install = new CeaWidgetsFacetInstallDelegate();
		install.execute(project, fv, config, sub.newChild(1));
	}
	
	private IFacetedProject getFacetedProject(IProject project) {
		IFacetedProject proj = null;
		try {
			// A CoreException yields null, which the caller treats as no installed version.
			proj = ProjectFacetsManager.create(project);
		} catch (CoreException ignore) {
		}
		return proj;
	}

	private IProjectFacetVersion getInstalledFacetVersion(IProject project, String facetId) {
		IFacetedProject facetedProject = getFacetedProject(project);
		if (facetedProject != null) {
			return getInstalledFacetVersion(facetedProject, facetId);
		}
		return null;
	}
	
	private IProjectFacetVersion getInstalledFacetVersion(IFacetedProject facetedProject, String facetId) {
		IProjectFacet projectFacet = getProjectFacet(facetId);
		if (projectFacet != null) {
			return facetedProject.getInstalledVersion(projectFacet);
		}
		return null;
	}

	private IProjectFacet getProjectFacet(String facetId) {
		IProjectFacet projectFacet = null;
		try {
			// An unregistered id throws IllegalArgumentException, which becomes null here.
			projectFacet = ProjectFacetsManager.getProjectFacet(facetId);
		} catch (IllegalArgumentException ignore) {
		}
		return projectFacet;
	}
}
