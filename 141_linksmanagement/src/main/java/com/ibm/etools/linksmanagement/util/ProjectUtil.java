/*
 * Maps filesystem locations to workspace projects, workspace paths and request URIs. Most lookups
 * first ask ContextRootManager for the document-root container of the location and, when that
 * gives nothing, scan the workspace projects in array order for one whose filesystem location is a
 * prefix of the path. The overload getFullPathOfPath(IPath, IProject) does the segment arithmetic
 * that the scanning overloads rely on. No state is kept between calls.
 */
package com.ibm.etools.linksmanagement.util;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ProjectUtil {

	public static IContainer getContainerOfPath(IPath fullLocalIPath) {
		return ContextRootManager.getDocRootContainer(fullLocalIPath);
	}

	public static IProject getCurrentWebProject() {
		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		if ( null == workspace ) {
			return null;
		}
		IProject[] projects = workspace.getProjects();
		if ( null == projects ) {
			return null;
		}
		IProject project = null;
		// The first project in getProjects order that yields a non-null component ends the scan,
		// so the result depends on that order.
		for (int i=0; i<projects.length; i++) {
			project = projects[i];
			IVirtualComponent vc = ModuleUtil.getComponent(project);
			if ( null != vc ) {
				return vc.getProject();
			}
		}
		// failed
		return null;

	}

	public static IPath getFullPathOfPath(IPath fullLocalIPath) {
		IContainer container = getContainerOfPath(fullLocalIPath);
		
		// A resolved container's full path wins over any project prefix scan.
		if (container != null) {
			IPath fullPath = container.getFullPath();
			if (fullPath != null) {
				return fullPath;
			}
		}

		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		IProject[] projects = workspace.getProjects();
		IProject project = null;
		// First project whose location prefixes the path wins.
		for (int i=0; i<projects.length; i++) {
			project = projects[i];
			IPath ret = getFullPathOfPath(fullLocalIPath, project);
			if (ret != null) {
				return ret;
			}
		}

		return null;
	}

	public static IPath getFullPathOfPath(IPath fullLocalIPath, IContainer docRootContainer) {
		// A null container is resolved from the path, as in the one-argument overload.
		if (docRootContainer == null) {
			docRootContainer = getContainerOfPath(fullLocalIPath);
		}
		
		if (docRootContainer != null) {
			IPath fullPath = docRootContainer.getFullPath();
			if (fullPath != null) {
				return fullPath;
			}
		}

		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		IProject[] projects = workspace.getProjects();
		IProject project = null;
		for (int i=0; i<projects.length; i++) {
			project = projects[i];
			// project loc is prefix of path
			IPath ret = getFullPathOfPath(fullLocalIPath, project);
			if (ret != null) {
				return ret;
			}
		}
		return null;
	}
	
	public static IPath getFullPathOfPath(IPath fullLocalIPath, IProject project) {
		if (project == null) {
			return null;
		}
		// project loc is prefix of path
		IPath projLoc = project.getLocation();
		
		// Example: location /ws/P (2 segments) and path /ws/P/WebContent/a.html drop 2 segments to
		// WebContent/a.html, appended to /P gives /P/WebContent/a.html.
		if (projLoc != null && projLoc.isPrefixOf(fullLocalIPath)) {
			//getting the difference in the two paths, number of segments
			int seg = projLoc.segmentCount();
			return project.getFullPath().append(fullLocalIPath.removeFirstSegments(seg));
		}
		else {
			return null;
		}
		
	}

	public static IProject getProjectForIPath(IPath fullLocalIPath) {
		IContainer container = getContainerOfPath(fullLocalIPath);
		if (container != null) {
			IProject project = container.getProject();
			if (project != null) {
				return project;
			}
		}		

		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		if (null == workspace) {
			return null;
		}
		IProject[] projects = workspace.getProjects();
		if (null == projects) {
			return null;
		}
		IProject project = null;
		int i = 0;

		for (i=0; i<projects.length; i++) {
			project = projects[i];
			// The first project whose location prefixes the path is returned, so with nested
			// locations array order decides.
			if (project.getLocation().isPrefixOf(fullLocalIPath)) {
				return project;
			}
		}
		// failed
		return null;
	}

	public static IProject getProjectForLocalFileURL(String url) {
		FileURL fileURL = null;
		try {
			fileURL = new FileURL(url);
		} catch (InvalidURLException e) {
			// A malformed URL yields null instead of propagating the exception.
			return null;
		}
		return getProjectForIPath(fileURL.getPath());
	}

	public static IPath getRequestURIOfPath(IPath fullLocalIPath, IProject project) {
		if (project == null || fullLocalIPath == null) {
			return null;
		}

		IResource res = getResource(fullLocalIPath.toString());
		// The path must resolve to an existing file; otherwise null is returned even if a prefix
		// would match.
		if (null != res) {
			IPath webAppTop = null;
			// project loc is prefix of path
			webAppTop = ContextRootManager.getWorkspaceRelativePath(project);
			
			if (webAppTop == null) {
				// Falls back to the project's filesystem location when ContextRootManager has no
				// path.
				webAppTop = project.getLocation();
			}
			
			if (webAppTop == null) {
				return null;
			}
			
			if (webAppTop.isPrefixOf(fullLocalIPath)) {
				//getting the difference in the two paths, number of segments
				int seg = webAppTop.segmentCount();
				// Example: top /ws/P/WebContent (3 segments) and /ws/P/WebContent/dir/a.jsp give
				// dir/a.jsp; any device is stripped and the result made absolute, /dir/a.jsp.
				return fullLocalIPath.removeFirstSegments(seg).setDevice(null).makeAbsolute();
			}
		}
		return null;
	}

	public static IResource getResource(String someLocation) {
		IPath rPath = new Path( someLocation );
		// Use relative path as well
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().getFile(rPath);
		// The string is tried first as a workspace-relative file, then as a filesystem location.
		if (!resource.exists()) {
			resource = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(rPath);
		}
		// getFileForLocation can return null, so only an existing, non-null resource is returned.
		return (resource != null && resource.exists()) ? resource : null;
	}
}
