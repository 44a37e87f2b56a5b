/*
 * Keeps process-wide caches of per-project web module facts: the server context root, the root
 * folder paths and location, and facet membership. It also caches context-root link resolutions
 * and document-root containers looked up by location. The caches exist only between matching
 * initialize and finish calls, which are reference counted; while they are null every getter
 * computes its answer directly and stores nothing. A cached getter looks up the key, computes on a
 * miss through ComponentUtilities, ModuleUtil, the facet manager or the workspace root, and stores
 * the result. Every map is a WeakHashMap, so an entry can disappear once its key is no longer
 * strongly referenced elsewhere.
 */
package com.ibm.etools.webedit.links.util;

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

/**
 * This class manages and caches the context roots, root folder locations, project facets,
 * links between context roots and projects, and document root containers.
 *
 */
public class ContextRootManager {
	/**
	 * All five are null outside an initialize/finish bracket. They map projects to context-root
	 * strings, projects to RootFolderContainer, "projectName+facetId" strings to Boolean, encoded
	 * link keys to LinkContainer, and location paths to containers.
	 */
	private static WeakHashMap serverContextRoots, rootFolders, projectFacets, contextRootToProjects, docRootContainers;
	/**
	 * Counts outstanding initialize calls. The caches are created when the count rises from zero,
	 * and cleared and dropped when finish brings it back to zero.
	 */
	private static int useCount = 0;

	/**
	 * Holds the three root-folder values under one map entry per project. Each field is filled
	 * lazily and on its own by its getter, and the IProject and IVirtualComponent overloads share
	 * the entry because both key by project.
	 */
	static class RootFolderContainer {
		IPath workspaceRelativePath;
		IPath projectRelativePath;
		String rootLocation;
	}

	/**
	 * Only the caller that finds the count at or below zero allocates the maps, and nested callers
	 * share them; each initialize needs exactly one matching finish.
	 */
	public static synchronized void initialize() {
		if(useCount <= 0) {
			serverContextRoots = new WeakHashMap(1);
			rootFolders = new WeakHashMap(1);
			projectFacets = new WeakHashMap(2);
			contextRootToProjects = new WeakHashMap(1);
			docRootContainers = new WeakHashMap(1);
		}
		useCount++;
	}

	/**
	 * The count is decremented first, so the maps are released only when the last paired caller
	 * finishes, and earlier finishes leave them intact.
	 */
	public static synchronized void finish() {
		useCount--;

		if(useCount <= 0) {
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

	/**
	 * An empty cached string counts as a miss and is fetched again, and a null result is not
	 * stored. With caches off the value is fetched on every call; a null project gives null.
	 */
	public static String getServerContextRoot(IProject project) {
		String str = null;
		try {
			if(project != null && serverContextRoots != null) {
				str = (String)serverContextRoots.get(project);
				if(str == null || str.length() <= 0){
					str = ComponentUtilities.getServerContextRoot(project);
					if(str != null)
						serverContextRoots.put(project, str);
				}
			}
			else if(project != null) {
				str = ComponentUtilities.getServerContextRoot(project);
			}
		} catch(ClassCastException exception) {
		}
		return str;
	}

	/**
	 * The project's container is created on first touch even if the component lookup then fails,
	 * so another getter can still fill it. A null component leaves the field null, and the lookup
	 * is repeated next time.
	 */
	public static IPath getWorkspaceRelativePath(IProject project) {
		IPath workspaceRelativePath = null;
		RootFolderContainer container = null;
		if(project != null && rootFolders != null) {
			container = (RootFolderContainer)rootFolders.get(project);
			if(container == null) {
				container = new RootFolderContainer();
				rootFolders.put(project, container);
			}
			workspaceRelativePath = container.workspaceRelativePath;
			if(workspaceRelativePath == null) {
				IVirtualComponent root = ModuleUtil.getComponent(project);
				if(root != null) {
					workspaceRelativePath = root.getRootFolder().getWorkspaceRelativePath();
					container.workspaceRelativePath = workspaceRelativePath;
				}
			}
		}
		else {
			IVirtualComponent root = ModuleUtil.getComponent(project);
			if(root != null) {
				workspaceRelativePath = root.getRootFolder().getWorkspaceRelativePath();
			}
		}
		return workspaceRelativePath;
	}

	/**
	 * Uses the same cache as the IProject overload, keyed by root.getProject(), but needs no
	 * ModuleUtil lookup because the component is given.
	 */
	public static IPath getWorkspaceRelativePath(IVirtualComponent root) {
		IPath workspaceRelativePath = null;
		RootFolderContainer container = null;
		if(root != null && rootFolders != null) {
			container = (RootFolderContainer)rootFolders.get(root.getProject());
			if(container == null) {
				container = new RootFolderContainer();
				rootFolders.put(root.getProject(), container);
			}
			workspaceRelativePath = container.workspaceRelativePath;
			if(workspaceRelativePath == null) {
				workspaceRelativePath = root.getRootFolder().getWorkspaceRelativePath();
				container.workspaceRelativePath = workspaceRelativePath;
			}
		}
		else if(root != null) {
			workspaceRelativePath = root.getRootFolder().getWorkspaceRelativePath();
		}
		return workspaceRelativePath;
	}

	/**
	 * Returns null, not an empty string, when the path cannot be resolved.
	 */
	public static String getWorkspaceRelativePathAsString(IVirtualComponent root) {
		IPath path = getWorkspaceRelativePath(root);
		if(path != null)
			return path.toString();
		return null;
	}

	public static String getWorkspaceRelativePathAsString(IProject project) {
		IPath path = getWorkspaceRelativePath(project);
		if(path != null)
			return path.toString();
		return null;
	}

	public static String getProjectRelativePathAsString(IProject project) {
		IPath path = getProjectRelativePath(project);
		if(path != null)
			return path.toString();
		return null;
	}

	/**
	 * The result of resolving a context-root link: the project that the first path segment
	 * resolved to, and whether that resolution had been ambiguous.
	 */
	public static class LinkContainer {
		/**
		 * project pointed to by the link...
		 */
		public IProject project = null;

		/**
		 * Whether the original link was ambiguous or not...
		 */
		public boolean ambiguousLink = false;

		public LinkContainer(IProject projectPointedTo, boolean originallyAmbiguous) {
			project = projectPointedTo;
			ambiguousLink = originallyAmbiguous;
		}
	}

	/**
	 * This is a lookup only and never resolves anything itself. It returns null when caches are
	 * off, an input is null, the path has no segments, or no earlier add matched. The key is two
	 * flag digits (absolute, ambiguity check), then the container name, then the first segment;
	 * for example, absolute "/shop/index.jsp" checked from project "web" gives "11webshop".
	 */
	public static LinkContainer getValidProjectForContextRoot(IPath relLoc, boolean isAbsolutePath, IProject container, boolean checkForAmbiguity) {
		String string = null;
		LinkContainer valid = null;
		if(contextRootToProjects != null && container != null && relLoc != null && relLoc.segmentCount() > 0) {
			if(isAbsolutePath) {
				if(checkForAmbiguity)
					string = "11" + container.getName() + relLoc.segment(0); //$NON-NLS-1$
				else
					string = "10" + container.getName() + relLoc.segment(0); //$NON-NLS-1$
			}
			else {
			    if(checkForAmbiguity)
	                 string = "01" + container.getName() + relLoc.segment(0); //$NON-NLS-1$
			    else
			       string = "00" + container.getName() + relLoc.segment(0); //$NON-NLS-1$
			}
			valid = (LinkContainer)contextRootToProjects.get(string);
		}
		return valid;
	}

	/**
	 * Stores a resolution under the same key as getValidProjectForContextRoot, replacing any
	 * earlier entry; both methods must build the key identically or lookups will miss. Does
	 * nothing when caches are off.
	 */
	public static void addValidProjectForContextRoot(IPath relLoc, boolean isAbsolutePath, IProject container, boolean checkForAmbiguity,
			IProject target, boolean originallyAmbiguous) {
		String string = null;
		if(contextRootToProjects != null && container != null && relLoc != null && relLoc.segmentCount() > 0) {
			if(isAbsolutePath) {
				if(checkForAmbiguity)
					string = "11" + container.getName() + relLoc.segment(0); //$NON-NLS-1$
				else
					string = "10" + container.getName() + relLoc.segment(0); //$NON-NLS-1$
			}
			else {
                if(checkForAmbiguity)
                     string = "01" + container.getName() + relLoc.segment(0); //$NON-NLS-1$
                else
                   string = "00" + container.getName() + relLoc.segment(0); //$NON-NLS-1$
            }
			contextRootToProjects.put(string, new LinkContainer(target, originallyAmbiguous));
		}
	}

	/**
	 * Null for a null project, or when the facet manager throws CoreException, whose stack trace
	 * is printed.
	 */
	private static IFacetedProject getFacetedProject(IProject project) {
		IFacetedProject fProject = null;
		if(project != null) {
			try {
				fProject = ProjectFacetsManager.create(project);
			}
			catch(CoreException exc) {
				exc.printStackTrace();
			}
		}
		return fProject;
	}

	/**
	 * Null for an undefined facet id, and also when the manager rejects the id with
	 * IllegalArgumentException, so callers never see that exception.
	 */
	private static IProjectFacet getProjectFacet(String facet) {
		try {
			if(ProjectFacetsManager.isProjectFacetDefined(facet)) {
				return ProjectFacetsManager.getProjectFacet(facet);
			}
			return null;
		}
		catch(IllegalArgumentException exc) {
			return null;
		}
	}

	/**
	 * The cache key joins the project name and the facet id, so "web" and "jst.web" give
	 * "webjst.web". Both true and false are cached. A null project, or one that cannot be made
	 * faceted, counts as lacking the facet.
	 */
	public static boolean projectHasFacet(IProject project, String facet) {
		Boolean bool = null;
		if(project != null && projectFacets != null) {
			bool  = (Boolean)projectFacets.get(project.getName() + facet);
			if(bool == null) {
				IFacetedProject fproject = getFacetedProject(project);
				if(fproject != null && fproject.hasProjectFacet(getProjectFacet(facet)))
					bool = new Boolean(true);
				else
					bool = new Boolean(false);
				projectFacets.put(project.getName() + facet, bool);
			}
		}
		else {
			IFacetedProject fproject = getFacetedProject(project);
			if(fproject != null && fproject.hasProjectFacet(getProjectFacet(facet)))
				bool = new Boolean(true);
			else
				bool = new Boolean(false);
		}
		if(bool != null)
			return bool.booleanValue();
		return false;
	}

	/**
	 * Same lazy fill as getWorkspaceRelativePath, but for the projectRelativePath field of the
	 * shared container.
	 */
	public static IPath getProjectRelativePath(IProject project) {
		IPath projectRelativePath = null;
		RootFolderContainer container = null;
		if(project != null && rootFolders != null) {
			container = (RootFolderContainer)rootFolders.get(project);
			if(container == null) {
				container = new RootFolderContainer();
				rootFolders.put(project, container);
			}
			projectRelativePath = container.projectRelativePath;
			if(projectRelativePath == null) {
				IVirtualComponent root = ModuleUtil.getComponent(project);
				if(root != null) {
					projectRelativePath = root.getRootFolder().getProjectRelativePath();
					container.projectRelativePath = projectRelativePath;
				}
			}
		}
		else {
			IVirtualComponent root = ModuleUtil.getComponent(project);
			if(root != null) {
				projectRelativePath = root.getRootFolder().getProjectRelativePath();
			}
		}
		return projectRelativePath;
	}

	/**
	 * Component overload; fills the same container field as the IProject version.
	 */
	public static IPath getProjectRelativePath(IVirtualComponent root) {
		IPath projectRelativePath = null;
		RootFolderContainer container = null;
		if(root != null && rootFolders != null) {
			container = (RootFolderContainer)rootFolders.get(root.getProject());
			if(container == null) {
				container = new RootFolderContainer();
				rootFolders.put(root.getProject(), container);
			}
			projectRelativePath = container.projectRelativePath;
			if(projectRelativePath == null) {
				projectRelativePath = root.getRootFolder().getProjectRelativePath();
				container.projectRelativePath = projectRelativePath;
			}
		}
		else if(root != null) {
			projectRelativePath = root.getRootFolder().getProjectRelativePath();
		}
		return projectRelativePath;
	}

	/**
	 * The file-system location of the root folder's underlying folder, with a trailing separator
	 * appended so callers can add a relative file path directly; for example, a root at
	 * "/ws/web/WebContent" gives "/ws/web/WebContent/".
	 */
	public static String getRootLocation(IProject project) {
		String rootLocation = null;
		RootFolderContainer container = null;
		if(project != null && rootFolders != null) {
			container = (RootFolderContainer)rootFolders.get(project);
			if(container == null) {
				container = new RootFolderContainer();
				rootFolders.put(project, container);
			}
			rootLocation = container.rootLocation;
			if(rootLocation == null) {
				IVirtualComponent root = ModuleUtil.getComponent(project);
				if(root != null) {
					rootLocation = root.getRootFolder().getUnderlyingFolder().getLocation().addTrailingSeparator().toString();
					container.rootLocation = rootLocation;
				}
			}
		}
		else {
			IVirtualComponent root = ModuleUtil.getComponent(project);
			if(root != null) {
				rootLocation = root.getRootFolder().getUnderlyingFolder().getLocation().addTrailingSeparator().toString();
			}
		}
		return rootLocation;
	}

	/**
	 * Component overload; shares the project's container entry and rootLocation field with the
	 * IProject version.
	 */
	public static String getRootLocation(IVirtualComponent root) {
		String rootLocation = null;
		RootFolderContainer container = null;
		if(root != null && rootFolders != null) {
			container = (RootFolderContainer)rootFolders.get(root.getProject());
			if(container == null) {
				container = new RootFolderContainer();
				rootFolders.put(root.getProject(), container);
			}
			rootLocation = container.rootLocation;
			if(rootLocation == null) {
				rootLocation = root.getRootFolder().getUnderlyingFolder().getLocation().addTrailingSeparator().toString();
				container.rootLocation = rootLocation;
			}
		}
		else if(root != null) {
			rootLocation = root.getRootFolder().getUnderlyingFolder().getLocation().addTrailingSeparator().toString();
		}
		return rootLocation;
	}

	/**
	 * Keyed by location path; the workspace root maps a file-system location to a container. A
	 * null result is stored too, but a stored null reads back as a miss, so the lookup is repeated
	 * next time.
	 */
	public static IContainer getDocRootContainer(IPath path) {
		if(docRootContainers != null) {
			IContainer container = (IContainer)docRootContainers.get(path);
			if(container == null) {
				IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
				container = workspace.getContainerForLocation(path);
				docRootContainers.put(path, container);
			}
			return container;
		}
		else {
			IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
			IContainer container = workspace.getContainerForLocation(path);
			return container;
		}
	}

}
