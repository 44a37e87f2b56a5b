/*
 * Caches lookups about a project's web component in static weak-keyed maps so that repeated link
 * resolution does not recompute them. The values are the server context root, the root folder
 * paths and location, facet presence, workspace containers for locations and resolved link
 * targets. initialize and finish count users: the first initialize creates the maps, and the
 * finish that brings the count to zero clears and drops them. While the maps are null, each getter
 * computes its value directly and caches nothing. finish dereferences the maps, so it needs a
 * matching earlier initialize.
 */
package com.ibm.etools.linksmanagement.util;

import com.ibm.etools.linksmanagement.Logger;

import java.util.WeakHashMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class ContextRootManager {
	/**
	 * Per-project holder for three lazily filled values; a null field means not computed yet or no
	 * component was found, so later calls try again.
	 */
	static class RootFolderContainer {
		IPath workspaceRelativePath;
		
		IPath projectRelativePath;
		
		String rootLocation;
	}
	
	/**
	 * Keys are held weakly: an entry lives only while something else references its project, path
	 * or key string.
	 */
	private static WeakHashMap serverContextRoots;
	private static WeakHashMap rootFolders;
	private static WeakHashMap projectFacets;
	/**
	 * Keys here and in projectFacets are strings built on each call, so an entry can be reclaimed
	 * once no caller holds that string, and a later lookup then misses and recomputes.
	 */
	private static WeakHashMap contextRootToProjects;
	private static WeakHashMap docRootContainers;
	/**
	 * Number of initialize calls not yet matched by finish.
	 */
	private static int useCount = 0;

	/**
	 * Constructor
	 */
	public ContextRootManager () {
	}
	
	public static synchronized void initialize() {
		// Only the first user, or the first after a full release, gets fresh maps; later calls
		// share the existing ones.
		if (useCount <= 0) {
			serverContextRoots = new WeakHashMap(1);
			rootFolders = new WeakHashMap(1);
			projectFacets = new WeakHashMap(2);
			contextRootToProjects = new WeakHashMap(1);
			docRootContainers = new WeakHashMap(1);
		}
		useCount++;
	}
	
	public static synchronized void finish() {
		useCount--;
		// Example: two initialize calls leave the count at 2; the first finish leaves 1 and keeps
		// the caches; the second reaches 0 and clears them.
		if (useCount <= 0) {
			serverContextRoots.clear();
			serverContextRoots = null;
			rootFolders.clear();
			rootFolders = null;
			projectFacets.clear();
			projectFacets = null;
			contextRootToProjects.clear();
			contextRootToProjects = null;
			docRootContainers.clear();
			docRootContainers = null;
		}
	}
	
	/* Caching wrapper around ComponentUtilities.getServerContextRoot() */
	public static String getServerContextRoot(IProject project) {
		String serverContextRoot = null;
		try { 
			if (project != null && serverContextRoots != null) {
				serverContextRoot = (String) serverContextRoots.get(project);
				// A cached empty string counts as a miss, so it is looked up again.
				if (serverContextRoot != null && serverContextRoot.length() > 0) {
					return serverContextRoot;
				}
				serverContextRoot = ComponentUtilities.getServerContextRoot(project);
				// A null result is not cached, so the next call asks again.
				if (serverContextRoot != null) {
					serverContextRoots.put(project, serverContextRoot);
				}
				return serverContextRoot;
			}
			else if (project == null) {
				return serverContextRoot;
			}
			else {
				// Maps not initialized: compute without caching.
				return ComponentUtilities.getServerContextRoot(project);
			}
		}
		catch (ClassCastException e) {
			// Reached if the map held a non-String for this project; the cast fails before
			// assignment, so null is returned.
			return serverContextRoot;
		}			
	}
	
	/* Caches the workspace-relative path of the project's component root folder */
	public static IPath getWorkspaceRelativePath (IProject project) {
		RootFolderContainer rootFolderContainer = null;
		if (project != null && rootFolders != null) {
			rootFolderContainer = (RootFolderContainer) rootFolders.get(project);
			if (rootFolderContainer == null) {
				rootFolderContainer =  new RootFolderContainer();
				// The holder is stored before the path is known, so a project without a component
				// keeps an empty holder and is retried on each call.
				rootFolders.put(project, rootFolderContainer);
			}
			if (rootFolderContainer.workspaceRelativePath == null) {
				IVirtualComponent component = ModuleUtil.getComponent(project);
				if (component != null) {
					rootFolderContainer.workspaceRelativePath = component.getRootFolder().getWorkspaceRelativePath();
				}
			}
			return rootFolderContainer.workspaceRelativePath;
		}
		else {
			IVirtualComponent component = ModuleUtil.getComponent(project);
			if (component != null) {
				return component.getRootFolder().getWorkspaceRelativePath();
			}
			return null;
		}
	}
	
	public static IPath getWorkspaceRelativePath (IVirtualComponent component) {
		RootFolderContainer rootFolderContainer = null;
		if (component != null && rootFolders != null) {
			// Keyed by the component's project, so this shares the holder with the IProject
			// overload; whichever overload fills the field first supplies the value for both.
			rootFolderContainer = (RootFolderContainer) rootFolders.get(component.getProject());
			if (rootFolderContainer == null) {
				rootFolderContainer =  new RootFolderContainer();
				rootFolders.put(component.getProject(), rootFolderContainer);
			}
			if (rootFolderContainer.workspaceRelativePath == null) {
				rootFolderContainer.workspaceRelativePath = component.getRootFolder().getWorkspaceRelativePath();
			}
			return rootFolderContainer.workspaceRelativePath;
		}
		else if (component != null) {
			return component.getRootFolder().getWorkspaceRelativePath();
		}
		return null;
	}

	/**
	 * Returns null when no root folder path is available.
	 */
	public static String getWorkspaceRelativePathAsString(IVirtualComponent component) {
		String result = null;
		IPath wspPath = getWorkspaceRelativePath(component);
		if (wspPath != null) {
			result = wspPath.toString();
		}
		return result;
	}
	
	public static String getWorkspaceRelativePathAsString(IProject project) {
		String result = null;
		IPath wspPath = getWorkspaceRelativePath(project);
		if (wspPath != null) {
			result = wspPath.toString();
		}
		return result;
	}

	public static String getProjectRelativePathAsString(IProject project) {
		String result = null;
		IPath wspPath = getProjectRelativePath(project);
		if (wspPath != null) {
			result = wspPath.toString();
		}
		return result;
	}
	
	/**
	 * Cached result of resolving a context-root link: the target project and whether the link was
	 * flagged ambiguous.
	 */
	public static class LinkContainer {
		public IProject project;
		public boolean ambiguousLink;
		
		public LinkContainer (IProject project, boolean ambiguousLink) {
			this.project = project;
			this.ambiguousLink = ambiguousLink;
		}
	}
	
	/**
	 * Looks up a cached link target. The key is a two-character flag (absolute path, ambiguity
	 * check) followed by the container project name and the first segment of relLoc. Example:
	 * absolute, checked, project "web", relLoc "shop/index.html" gives "11webshop". Returns null
	 * when the maps are absent, an argument is null, relLoc has no segments, or nothing is cached.
	 */
	public static LinkContainer getValidProjectForContextRoot (IPath relLoc, boolean isAbsolutePath, IProject containerProject, boolean checkForAmbiguity) {
		StringBuffer projectsSignature = null;
		LinkContainer validProject = null;
		
		if (contextRootToProjects != null	&& containerProject != null && relLoc != null 
				&& relLoc.segmentCount() > 0) {
			if (isAbsolutePath) {
				if (checkForAmbiguity) {
					projectsSignature = new StringBuffer("11").append(containerProject.getName()).append(relLoc.segment(0)); //$NON-NLS-1$
				}
				else {
					projectsSignature = new StringBuffer("10").append(containerProject.getName()).append(relLoc.segment(0)); //$NON-NLS-1$				
				}
			}
			else {
				if (checkForAmbiguity) {
					projectsSignature = new StringBuffer("01").append(containerProject.getName()).append(relLoc.segment(0)); //$NON-NLS-1$
				}
				else {
					projectsSignature = new StringBuffer("00").append(containerProject.getName()).append(relLoc.segment(0)); //$NON-NLS-1$ 								
				}
			}

			validProject = (LinkContainer) contextRootToProjects.get(projectsSignature.toString());
		}
		return validProject;
	}
	

	/**
	 * Stores a link target under the same key that getValidProjectForContextRoot builds; the two
	 * key layouts must stay identical or lookups never hit. Does nothing while the maps are
	 * absent.
	 */
	public static void addValidProjectForContextRoot (IPath relLoc, boolean isAbsolutePath, IProject containerProject, boolean checkForAmbiguity, IProject targetProject, boolean ambiguousLink) {
		StringBuffer projectsSignature = null;
		
		if (contextRootToProjects != null	&& containerProject != null && relLoc != null 
				&& relLoc.segmentCount() > 0) {
			if (isAbsolutePath) {
				if (checkForAmbiguity) {
					projectsSignature = new StringBuffer("11").append(containerProject.getName()).append(relLoc.segment(0)); //$NON-NLS-1$
				}
				else {
					projectsSignature = new StringBuffer("10").append(containerProject.getName()).append(relLoc.segment(0)); //$NON-NLS-1$				
				}
			}
			else {
				if (checkForAmbiguity) {
					projectsSignature = new StringBuffer("01").append(containerProject.getName()).append(relLoc.segment(0)); //$NON-NLS-1$
				}
				else {
					projectsSignature = new StringBuffer("00").append(containerProject.getName()).append(relLoc.segment(0)); //$NON-NLS-1$ 								
				}
			}
			contextRootToProjects.put(projectsSignature.toString(), new LinkContainer(targetProject, ambiguousLink));
		}
	}
	
	private static IFacetedProject getFacetedProject(IProject project) {
		IFacetedProject fProject = null;
		if (project!=null) {
			try {
				fProject = ProjectFacetsManager.create(project);
			} catch (CoreException e) {
				// On failure the project is treated as not faceted, which makes projectHasFacet
				// return false.
				e.printStackTrace();
			}
		}
		return fProject;
	}

	private static IProjectFacet getProjectFacet(String facetId) {
		try {
			// Undefined ids yield null instead of letting getProjectFacet throw.
			if (ProjectFacetsManager.isProjectFacetDefined(facetId)) {
				return ProjectFacetsManager.getProjectFacet(facetId);
			}
		} catch (IllegalArgumentException e) {
			Logger.logException(e);
		}
		return null;
	}

	public static boolean projectHasFacet(IProject project, String facet) {
		Boolean exists = null;
		if (project != null && projectFacets != null) {
			// The key is the project name followed by the facet id.
			exists = (Boolean) projectFacets.get(new StringBuffer(project.getName()).append(facet).toString());
			if (exists == null) {
				IFacetedProject fproject = getFacetedProject(project);
				if (fproject != null && fproject.hasProjectFacet(getProjectFacet(facet))) {
					exists = new Boolean(true);				
				}
				else {
					exists = new Boolean(false);
				}
				// Both true and false results are cached, so a facet added or removed later is not
				// seen until the caches are released.
				projectFacets.put(new StringBuffer(project.getName()).append(facet).toString(), exists);
			}
		}
		else {
			// Maps absent or project null: compute without caching.
			IFacetedProject fproject = getFacetedProject(project);
			if (fproject != null && fproject.hasProjectFacet(getProjectFacet(facet))) {
				exists = new Boolean(true);				
			}
			else {
				exists = new Boolean(false);
			}
		}

		if (exists != null) {
			return exists.booleanValue();	
		}
		else {
			return false;
		}
	}

	
	/**
	 * Same lazy scheme as getWorkspaceRelativePath, but for the path relative to the project, kept
	 * in the same shared holder.
	 */
	public static IPath getProjectRelativePath (IProject project) {
		RootFolderContainer rootFolderContainer = null;
		if (project != null && rootFolders != null) {
			rootFolderContainer = (RootFolderContainer) rootFolders.get(project);
			if (rootFolderContainer == null) {
				rootFolderContainer =  new RootFolderContainer();
				rootFolders.put(project, rootFolderContainer);
			}
			if (rootFolderContainer.projectRelativePath == null) {
				IVirtualComponent component = ModuleUtil.getComponent(project);
				if (component != null) {
					rootFolderContainer.projectRelativePath = component.getRootFolder().getProjectRelativePath();
				}
			}
			return rootFolderContainer.projectRelativePath;
		}
		else {
			IVirtualComponent component = ModuleUtil.getComponent(project);
			if (component != null) {
				return component.getRootFolder().getProjectRelativePath();
			}
			return null;
		}
	}
	
	/**
	 * Shares the holder keyed by the component's project with the IProject overload.
	 */
	public static IPath getProjectRelativePath (IVirtualComponent component) {
		RootFolderContainer rootFolderContainer = null;
		if (component != null && rootFolders != null) {
			rootFolderContainer = (RootFolderContainer) rootFolders.get(component.getProject());
			if (rootFolderContainer == null) {
				rootFolderContainer =  new RootFolderContainer();
				rootFolders.put(component.getProject(), rootFolderContainer);
			}
			if (rootFolderContainer.projectRelativePath == null) {
				rootFolderContainer.projectRelativePath = component.getRootFolder().getProjectRelativePath();
			}
			return rootFolderContainer.projectRelativePath;
		}
		else if (component != null) {
			return component.getRootFolder().getProjectRelativePath();
		}
		return null;
	}
	
	/**
	 * Returns the file-system location of the component's root folder as a string ending in a
	 * separator, e.g. "/ws/web/WebContent/", so callers can append a relative path directly.
	 */
	public static String getRootLocation (IProject project) {
		RootFolderContainer rootFolderContainer = null;
		if (project != null && rootFolders != null) {
			rootFolderContainer = (RootFolderContainer) rootFolders.get(project);
			if (rootFolderContainer == null) {
				rootFolderContainer =  new RootFolderContainer();
				rootFolders.put(project, rootFolderContainer);
			}
			if (rootFolderContainer.rootLocation == null) {
				IVirtualComponent component = ModuleUtil.getComponent(project);
				if (component != null) {
					// Cached only when a component exists; otherwise the field stays null and is
					// retried.
					rootFolderContainer.rootLocation = component.getRootFolder().getUnderlyingFolder().getLocation().addTrailingSeparator().toString();
				}
			}
			return rootFolderContainer.rootLocation;
		}
		else {
			IVirtualComponent component = ModuleUtil.getComponent(project);
			if (component != null) {
				return component.getRootFolder().getUnderlyingFolder().getLocation().addTrailingSeparator().toString();
			}
			return null;
		}
	}
	
	/**
	 * Same as the IProject overload, but the component is supplied, so no lookup through
	 * ModuleUtil is needed.
	 */
	public static String getRootLocation (IVirtualComponent component) {
		RootFolderContainer rootFolderContainer = null;
		if (component != null && rootFolders != null) {
			rootFolderContainer = (RootFolderContainer) rootFolders.get(component.getProject());
			if (rootFolderContainer == null) {
				rootFolderContainer =  new RootFolderContainer();
				rootFolders.put(component.getProject(), rootFolderContainer);
			}
			if (rootFolderContainer.rootLocation == null) {
				rootFolderContainer.rootLocation = component.getRootFolder().getUnderlyingFolder().getLocation().addTrailingSeparator().toString();
			}
			return rootFolderContainer.rootLocation;
		}
		else if (component != null) {
			return component.getRootFolder().getUnderlyingFolder().getLocation().addTrailingSeparator().toString();
		}
		return null;
	}

	/**
	 * Returns the workspace container for the given location, cached while initialized.
	 * @param docRootPath
	 * @return IContainer
	 */
	public static IContainer getDocRootContainer(IPath docRootPath) {
		IContainer docRootContainer = null;
		
		if (docRootContainers != null) {
			// Keyed by the location path itself, not by a project.
			docRootContainer = (IContainer)docRootContainers.get(docRootPath);
			if (docRootContainer == null) {
				IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
				docRootContainer = workspace.getContainerForLocation(docRootPath);
				// Stored even when null, so a location that maps to no workspace container stays
				// unresolved until the caches are released.
				docRootContainers.put(docRootPath, docRootContainer);
			}
			return docRootContainer;
		}
		else {
			IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
			docRootContainer = workspace.getContainerForLocation(docRootPath);
			return docRootContainer;			
		}
	}

}
