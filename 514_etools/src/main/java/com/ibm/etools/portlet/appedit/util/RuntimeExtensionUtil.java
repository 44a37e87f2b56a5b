package com.ibm.etools.portlet.appedit.util;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Utility methods to check runtime type.
 * 
 */
public class RuntimeExtensionUtil {
	/**
	 * is WebSphere portal extesnion supported?
	 * 
	 * @param project
	 * @return
	 */
	public static boolean isWPExtensionSupported(final IProject project) {
		boolean retVal = false;
	    // The facet is looked up only once it is known to be defined, so a workspace without that
	    // facet simply answers false.
	    if ( ProjectFacetsManager.isProjectFacetDefined("jsr.portal")){
	    	retVal = hasFacet(project, ProjectFacetsManager.getProjectFacet("jsr.portal"));
	    }
		return retVal;
	}

	/**
	 * Resources that do not map to a workspace file count as unsupported.
	 */
	public static boolean isWPExtensionSupported(final Resource resource) {
		if (resource == null)
			return false;
		final IFile file = WorkbenchResourceHelper.getFile(resource);
		if (file == null)
			return false; // There is no support for this Resource
		return isWPExtensionSupported(file.getProject());
	}

	public static boolean isWSExtensionSupported(final IProject project) {
		return hasFacet(project, ProjectFacetsManager.getProjectFacet("jsr.was"));
	}

	/**
	 * Any installed version of the facet counts. Creation failures and non-faceted projects both
	 * give false.
	 */
	private static boolean hasFacet(final IProject project, final IProjectFacet facet) {
		// if there is no project or facet, return false
		if (project == null || facet == null) {
			return false;
		}
		// make sure this is a valid faceted project
		IFacetedProject facetedProject = null;
		try {
			facetedProject = ProjectFacetsManager.create(project);
			if (facetedProject == null) {
				return false;
			}
		} catch (final CoreException _ce) {
			// TODO log an error
			return false;
		}

		// look for the facet among the project's facets
		final Set facets = facetedProject.getProjectFacets();
		for (final Iterator it = facets.iterator(); it.hasNext();) {
			final IProjectFacetVersion facetVersion = (IProjectFacetVersion) it.next();
			// Facets are compared by identity of the facet itself, regardless of version.
			if (facetVersion.getProjectFacet().equals(facet)) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasFacetForVersion(final IProject project, final String facet, final String facetVersion) {
		// if there is no project, facet or version, return false
		if (project == null || facet == null || facetVersion == null) {
			return false;
		}
		// make sure this is a valid faceted project
		IFacetedProject facetedProject = null;
		try {
			facetedProject = ProjectFacetsManager.create(project);
			if (facetedProject == null) {
				return false;
			}
		} catch (final CoreException _ce) {
			// TODO log an error
			return false;
		}

		// look for the facet with the given version among the project's facets
		final Set facets = facetedProject.getProjectFacets();
		for (final Iterator it = facets.iterator(); it.hasNext();) {
			final IProjectFacetVersion projectFacet = (IProjectFacetVersion) it.next();
			if (projectFacet.getProjectFacet().equals(ProjectFacetsManager.getProjectFacet(facet))) {
				final String version = projectFacet.getVersionString();
				// The version must match as an exact string, for example "2.0" does not equal
				// "2.0.0".
				if (version.equals(facetVersion)) {
					return true;
				}
			}
		}
		return false;
	}
}
