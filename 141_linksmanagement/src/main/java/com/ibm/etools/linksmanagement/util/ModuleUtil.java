/*
 * Answers questions about Eclipse projects for the links tooling: whether a project carries the
 * dynamic-web or static-web facet, where its server context root and document root are, what its
 * virtual component is, and which EAR projects reference it. Facet checks all go through
 * projectHasFacet, which queries the facet framework. Context-root and document-root lookups ask
 * ContextRootManager first and fall back to the project's own workspace path or filesystem
 * location when that returns null. No state is kept between calls.
 */
package com.ibm.etools.linksmanagement.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class ModuleUtil {


	/**
	 * Null is returned only for a null resource; otherwise the component is created for the
	 * resource's enclosing project, not for the resource itself.
	 */
	public static final IVirtualComponent getComponent(IResource resource) {
		if (resource == null)
			return null;
		return ComponentCore.createComponent(resource.getProject());
	}

	public static boolean isDynamicWeb(IProject project) {
		boolean isDynamicWeb = false;
		if (project != null) {
			try {
				// A null version matches any installed version of the facet; on CoreException the
				// trace is printed and the result stays false.
				isDynamicWeb = projectHasFacet(project, "jst.web", null);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		return isDynamicWeb;
	}

	public static boolean isStaticWeb(IProject project) {
		boolean isStaticWeb = false;
		if (project != null) {
			try {
				// Unlike isDynamicWeb, a CoreException here is swallowed silently and the result
				// stays false.
				isStaticWeb = projectHasFacet(project, "wst.web", null);
			} catch (CoreException e) {
			}
		}
		return isStaticWeb;
	}
	
	/**
	 * A type of web project is any of the following:
	 * 1) Dynamic Web (jst.web)
	 * 2) HTML module (wst.web)
	 */
	public static boolean isWebProject (IProject project) {
		if (isDynamicWeb(project))
			return true;
		if (isStaticWeb(project))
			return true;
		return false;
	}

	
	/**
	 * Checks if a project is of a certain type (i.e., has the indicated facet installed)
	 * If version number is passed, checks if facet w/ this version is installed
	 */
	public static boolean projectHasFacet(IProject project, String facetID, String facetVersion) throws CoreException {

		boolean hasFacet = false;

		// An undefined facet id yields false without creating a faceted project; a version string
		// that the facet does not define also yields false rather than matching any version.
		if (ProjectFacetsManager.isProjectFacetDefined(facetID)) {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			if (facetedProject != null) {
				IProjectFacet requiredFacet = ProjectFacetsManager.getProjectFacet(facetID);
				if (requiredFacet != null) {
					if (facetVersion != null) {
						IProjectFacetVersion requiredFacetVersion = requiredFacet.getVersion(facetVersion);
						if (requiredFacetVersion != null) {
							hasFacet = facetedProject.hasProjectFacet(requiredFacetVersion);
						}
					} else
						hasFacet = facetedProject.hasProjectFacet(requiredFacet);
				}
			}
		}
		return hasFacet;
	}

	
	public final static String getServerContextRoot(IProject project) {
		String serverContextRoot = null;
		if (project != null) {
			serverContextRoot = ContextRootManager.getServerContextRoot(project);
			// Fallback is the project's workspace path, e.g. "/MyWeb" for a project named MyWeb.
			if (serverContextRoot == null)
				serverContextRoot = project.getFullPath().toString();
		}
		return serverContextRoot;
	}
	
	public final static String getServerContextRoot(IProject project, IResource resource) {

		// The resource serves only as a non-null guard; the result is the same as the one-argument
		// overload.
		if (project != null && resource != null)
			return getServerContextRoot(project);

		return null;
	}

	public final static String getDocumentRootLocation(IProject project) {
		String docRootLocation = ContextRootManager.getRootLocation(project);
		if (docRootLocation == null)
			docRootLocation = project.getLocation().addTrailingSeparator().toString();
		return docRootLocation;
	}
	public final static String getDocumentRootLocation(IProject project, IResource resource) {
		// The resource is ignored; the root depends only on the project.
		return getDocumentRootLocation(project);
	}


 /*
  * Return an array of all the EAR projects that reference this project.
  */
	public static IProject[] getReferencingEarProjects(IProject p){
		return J2EEProjectUtilities.getReferencingEARProjects(p);
	}
}
