/*
 * Decides whether a workspace resource takes part in link handling, both as a place to scan for
 * links and as a link target. A resource qualifies only when its project has no incompatible
 * facet, has the static or dynamic web facet, and the resource lies under the component's single
 * published root folder. Facet handles are looked up once when the class loads, and a facet not
 * defined in the running installation is left out of its set.
 */
package com.ibm.etools.references.web.internal.approver;

import com.ibm.etools.references.services.providers.AbstractResourceApprover;
import com.ibm.etools.references.web.WebUtil;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * To be enabled, the project must be a Web project with the
 * element in the 'WebContent' folder but not in any other
 * content folder than 'WebContent'.
 */
public class WebResourceEnablementProvider extends AbstractResourceApprover {
	private static final String STATIC_WEB_FACET_ID = "wst.web";
	/**
	 * Each facet constant is null when its id is not defined, so the static block below adds only
	 * the facets that exist.
	 */
	@SuppressWarnings("restriction")
	private static final IProjectFacet STATIC_WEB_FACET = ProjectFacetsManager.isProjectFacetDefined(STATIC_WEB_FACET_ID) ? ProjectFacetsManager
			.getProjectFacet(STATIC_WEB_FACET_ID)
					: null;

	private static final String DYNAMIC_WEB_FACET_ID = "jst.web";
	@SuppressWarnings("restriction")
	private static final IProjectFacet DYNAMIC_WEB_FACET = ProjectFacetsManager.isProjectFacetDefined(DYNAMIC_WEB_FACET_ID) ? ProjectFacetsManager
			.getProjectFacet(DYNAMIC_WEB_FACET_ID) : null;

	// projects with this facet are never approved
	private static final String WORKLIGHT_FACET_ID = "worklight.base";
	@SuppressWarnings("restriction")
	private static final IProjectFacet WORKLIGHT_FACET = ProjectFacetsManager.isProjectFacetDefined(WORKLIGHT_FACET_ID) ? ProjectFacetsManager
			.getProjectFacet(WORKLIGHT_FACET_ID) : null;		
			
	/**
	 * If neither web facet is defined, this set stays empty and isWebProject returns false for
	 * every project.
	 */
	private static final Set<IProjectFacet> approvedFacets = new HashSet<IProjectFacet>();
	private static final Set<IProjectFacet> incompatibleFacets;

	static {
		if (STATIC_WEB_FACET != null) {
			approvedFacets.add(STATIC_WEB_FACET);
		}
		if (DYNAMIC_WEB_FACET != null) {
			approvedFacets.add(DYNAMIC_WEB_FACET);
		}
		
		incompatibleFacets = new HashSet<IProjectFacet>();
		if (WORKLIGHT_FACET != null) {
			incompatibleFacets.add(WORKLIGHT_FACET);
		}		
		
	}

	/**
	 * The && chain stops at the first failed check, so the component lookup runs only for web
	 * projects without the incompatible facet; resource must be non-null because getProject is
	 * called before any null check.
	 */
	public boolean containsLinks(IResource resource) {
		if (!isConflictingFacet(resource.getProject()) && isWebProject(resource.getProject()) && isInSingleRootedWebContentFolder(resource)) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("restriction")
	private boolean hasFacet(IProject project, Set<IProjectFacet> testFacets) {

		// Returns true when the project has any facet in testFacets; a null project, a non-faceted
		// project, an empty set or a CoreException all give false.
		boolean result = false;

		if (project != null) {
			try {
				if (FacetedProjectFramework.isFacetedProject(project)) {
					IFacetedProject facetedProject = ProjectFacetsManager.create(project);

					if (facetedProject != null) { 
						for (IProjectFacet osgiFacet : testFacets) {
							if (facetedProject.hasProjectFacet(osgiFacet)) {
								result = true;
								break;
							}
						}
					}
				}
			} catch (CoreException ce) {

			}
		}
		return result;
	}

	private boolean isConflictingFacet(IProject project) {
		return hasFacet(project, incompatibleFacets);
	}
	
	/**
	 * Example: with doc root /MyProject/WebContent, /MyProject/WebContent/a/b.html passes and
	 * /MyProject/src/X.java fails.
	 */
	private boolean isInSingleRootedWebContentFolder(IResource resource) {
		if (resource instanceof IProject || resource instanceof IWorkspace) {
			return false;
		}
		if (resource != null) {
			// get the component of the resource

			IVirtualComponent virtualComponent = WebUtil.findComponent(resource);

			if (virtualComponent != null) {

				// get the publishable document root

				IContainer[] containers = virtualComponent.getRootFolder().getUnderlyingFolders();
				// check if there is exactly one 'published' folder
				if (containers.length == 1) {

					IPath webContentWorkspaceRelativePath = WebUtil.getWorkspaceRelativeDocRootPath(virtualComponent);

					// An empty path is a prefix of every path, so it is rejected here to stop
					// every resource from matching.
					if ((webContentWorkspaceRelativePath != null) && !webContentWorkspaceRelativePath.isEmpty()) {

						IPath resourceWorkspaceRelativePath = resource.getFullPath();

						return webContentWorkspaceRelativePath.isPrefixOf(resourceWorkspaceRelativePath);
					}
				}
			}
		}
		return false;
	}

	public boolean isTargettable(IResource resource) {
		// Same checks in the same order as containsLinks, so a resource is a link target exactly
		// when it is scanned for links.
		if (!isConflictingFacet(resource.getProject()) && isWebProject(resource.getProject()) && isInSingleRootedWebContentFolder(resource)) {
			return true;
		}
		return false;
	}

	private boolean isWebProject(IProject project) {
		return hasFacet(project,approvedFacets);		
	}

}
