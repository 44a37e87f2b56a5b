/*
 * Answers web-project questions for Eclipse projects by checking project facets, and looks up
 * context and document roots. The dynamic and static web checks both go through projectHasFacet,
 * and isWebProject runs the dynamic check first. The root lookups ask ContextRootManager first. If
 * that gives null, they fall back to the project's workspace full path or its file system
 * location. No state is shared, and every method is static.
 */
package com.ibm.etools.webedit.links.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class ModuleUtil {

	public static final IVirtualComponent getComponent(IResource filename) {
		if (filename == null) {
			return null;
		}
		// The component is built for the resource's containing project, not for the resource
		// itself.
		return ComponentCore.createComponent(filename.getProject());
	}
	
	/**
	 * Is this a Dynamic Web project 
	 * @param project the project to query
	 * @return true if Dynamic Web, false otherwise
	 */
	public static boolean isDynamicWeb(IProject project)
	{
		boolean isDynamicWeb = false;
		if (project != null) {
			try {
				// A null version means any version of the facet counts. On CoreException the trace
				// is printed and the result stays false.
				isDynamicWeb = projectHasFacet(project, "jst.web", null); //$NON-NLS-1$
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
				// A CoreException here is swallowed silently and the answer stays false.
				isStaticWeb = projectHasFacet(project, "wst.web", null); //$NON-NLS-1$
			} catch (CoreException e) {
				//Okay not a Static Web
			}
		}
		return isStaticWeb;
	}

	public static boolean isWebProject(IProject project) {
		// When the dynamic check succeeds, the static facet is never queried.
		if (isDynamicWeb(project))
			return true;

		if (isStaticWeb(project))
			return true;

		return false;
	}
	
	public static boolean projectHasFacet(IProject project, 
			                              String facetID, 
			                              String facetVersion) throws CoreException
    {
		boolean hasFacet = false;
		// An undefined facet ID gives false without creating a faceted project. A version string
		// the facet doesn't define also gives false.
		if (ProjectFacetsManager.isProjectFacetDefined(facetID)) {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			if (facetedProject != null)
			{
				IProjectFacet requiredFacet = ProjectFacetsManager.getProjectFacet(facetID);
				if (requiredFacet != null)
				{
					if (facetVersion != null) {
						IProjectFacetVersion requiredFacetVersion = requiredFacet.getVersion(facetVersion);
						if (requiredFacetVersion != null)
						{
							hasFacet = facetedProject.hasProjectFacet(requiredFacetVersion);
						}
					}
					else {
						hasFacet = facetedProject.hasProjectFacet(requiredFacet);
					}
				}
			}
		}
		return hasFacet;
	}
	
	public static final String getServerContextRoot(IProject project) {
		String serverContextRoot = null;
		if (project != null) {
			serverContextRoot = ContextRootManager.getServerContextRoot(project);
			if (serverContextRoot == null) {
				// Fallback is the workspace full path, so a project named web gives "/web".
				serverContextRoot = project.getFullPath().toString();
			}
		}
		return serverContextRoot;
	}

	
	/**
	 * @deprecated Please use {@link ModuleUtil#getServerContextRoot(IProject)} 
	 */
	public static final String getServerContextRoot(IProject project, IResource filename) {
		String serverContextRoot = null;
		if (project != null) {
			// The resource only gates the lookup: a null resource yields null even for a valid
			// project.
			if (filename != null) {
				serverContextRoot = getServerContextRoot(project);
			}
		}
		return serverContextRoot;
	}
	

	
	public static final String getDocumentRootLocation(IProject project) {
		String docRootLocation = ContextRootManager.getRootLocation(project);
		if (docRootLocation == null) {
			// Fallback is the file system location with a separator appended, so a project at
			// /ws/web gives "/ws/web/".
			docRootLocation = project.getLocation().addTrailingSeparator().toString();
		}
		return docRootLocation;
	}


	public static final String getDocumentRootLocation(IProject project, IResource filename) {
		// The resource argument is ignored.
		return getDocumentRootLocation(project);
	}

}
