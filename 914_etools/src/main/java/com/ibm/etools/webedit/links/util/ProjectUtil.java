package com.ibm.etools.webedit.links.util;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Internal direct use of class not recommended.
 */
public class ProjectUtil {

	static public IContainer getContainerOfPath(IPath fullLocalIPath) {
		return ContextRootManager.getDocRootContainer(fullLocalIPath);
	}
	/**
	 * Gets the current representative project that this editing session is
	 * working on.
	 * 
	 * @return the current web project or <code>null</code> if the
	 *         workspace has no projects
	 */
	public static IProject getCurrentWebProject() {
		IProject result;
		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		if (workspace == null) {
			return null;
		}
		IProject[] projects = workspace.getProjects();
		if (projects == null) {
			return null;
		}

		result = null;

		for (int i = 0; i < projects.length; i++) {
			result = projects[i];
			IVirtualComponent vc = ModuleUtil.getComponent(result);
			if (vc != null) {
				return vc.getProject();
			}
		}
		return null;// This also includes the case where there is no current
					// project

	}
	
	/**
	 * Resolves through the document root container first; only then scans every project for one
	 * whose location contains the path.
	 */
	static public IPath getFullPathOfPath(IPath fullLocalIPath) {

		IContainer container = getContainerOfPath(fullLocalIPath);
		if (container != null) {
			IPath fullPath = container.getFullPath();
			if (fullPath != null) {
				return fullPath;
			}
		}
		
		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		IProject[] projects = workspace.getProjects();
		IProject project = null;
		for (int i = 0; i < projects.length; i++) {
			project = projects[i];
			IPath ret = getFullPathOfPath(fullLocalIPath, project);
			if (ret != null)
				return ret;
		}

		return null;

	}

	/**
	 * A null container is replaced by a lookup from the path before the project scan runs.
	 */
	static public IPath getFullPathOfPath(IPath fullLocalIPath, IContainer docRootContainer) {
		if(docRootContainer == null) 
			docRootContainer = getContainerOfPath(fullLocalIPath); 
		if (docRootContainer != null) {
			IPath fullPath = docRootContainer.getFullPath();
			if (fullPath != null) {
				return fullPath;
			}
		}
		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		IProject[] projects = workspace.getProjects();
		IProject project = null;
		for (int i = 0; i < projects.length; i++) {
			project = projects[i];
			IPath ret = getFullPathOfPath(fullLocalIPath, project);
			if (ret != null)
				return ret;
		}
		return null;

	}
	
	
   /**
    * Compute the workspace full path of a local file system path that lies within the project's location.
    *  
    * @param fullLocalIPath The full local file system path <br>
    * @param project  The project containing the file, e.g. MyWebSphereWeb. <br>
    * @return IPath The full path to the file, or null if the path is not within the project location.  <br>
    */
   static public IPath getFullPathOfPath(IPath fullLocalIPath, IProject project) {
	  
		if (project == null)
			return null;
		IPath projLoc = project.getLocation();
		if (projLoc != null && projLoc.isPrefixOf(fullLocalIPath)) {
			int seg = projLoc.segmentCount();
			return project.getFullPath().append(
					fullLocalIPath.removeFirstSegments(seg));
		}
	    
	    return null;
   }




	/**
	 * A project is returned only when the active model's base location names an accessible
	 * workspace file.
	 */
	public static IProject getProjectForEditDomain(HTMLEditDomain editDomain) {

		IDOMModel model = editDomain.getActiveModel();
		IProject project = null;
		if (model != null) {
			String baseLocation = model.getBaseLocation();
			if (baseLocation != null) {
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(baseLocation));
				if (file != null) {
					if(file.isAccessible())
						project = file.getProject();
				}
			}
		}
		return project;
	}




	/**
	 * Prefers the document root container's project, then the first project whose location is a
	 * prefix of the path; projects without a location would fail the scan.
	 */
	static public IProject getProjectForIPath(IPath fullLocalIPath) {

		
		IContainer container = getContainerOfPath(fullLocalIPath);
		if (container != null) {
			IProject project = container.getProject();
			if (project != null) {
				return project;
			}
		}
		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		if(workspace == null)
			return null;
		IProject[] projects = workspace.getProjects();
		if(projects == null)
			return null;
		IProject project  = null;
		for (int i = 0; i < projects.length; i++) {
			project = projects[i];
			if(project.getLocation().isPrefixOf(fullLocalIPath)) {	
				return project;
			}
		}

		return null;
	
	}

	public static IProject getProjectForLocalFileURL(String url) {

		FileURL fileURL = null;
		try {
			fileURL = new FileURL(url);
		} catch (InvalidURLException e) {
			return null;
		}
		return ProjectUtil.getProjectForIPath(fileURL.getPath());
	}

	
	
	/**
	 * Returns null unless the path resolves to an existing resource. The workspace-relative path
	 * of the web app top is tested as a prefix of the local path; when none is configured, the
	 * project location is used instead.
	 */
	public static IPath getRequestURIOfPath(IPath fullLocalIPath, IProject project) {
		if (project == null || fullLocalIPath == null)
			return null;

		IResource res = getResource(fullLocalIPath.toString());
		if (res == null)
			return null;
	
		
		IPath webAppTop = ContextRootManager.getWorkspaceRelativePath(project);
		if(webAppTop == null)
			webAppTop = project.getLocation();
        if(webAppTop == null)
        	return null;
		if (webAppTop.isPrefixOf(fullLocalIPath)) {
			int seg = webAppTop.segmentCount();
			// The device is cleared and the result made absolute, so c:/ws/p/x.html under c:/ws/p
			// gives /x.html.
			return fullLocalIPath.removeFirstSegments(seg).setDevice(null).makeAbsolute();
		}
		
		return null;
	}

	// resolves a single file, either workspace relative or by local location
	public static IResource getResource(String someLocation) {
		IPath rPath = new Path(someLocation);
		//( do not allow this to be a folder)
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().getFile(rPath);
		if (!resource.exists()) {
			resource = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(rPath);
		}
		return (resource != null && resource.exists()) ? resource : null;

	}
	
	
	
	public static boolean projectHasFacet(IProject project, String facetID, String facetVersion) throws CoreException {
		boolean hasFacet = false;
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
					} else {
						hasFacet = facetedProject.hasProjectFacet(requiredFacet);
					}
				}
			}
		}
		return hasFacet;
	}

	/**
	 * Both facet checks always run; neither result short-circuits the other.
	 */
	public static boolean isWebProject(IProject project) {
		boolean isWebProject = false;
		boolean isStaticWeb = false;
		boolean isDynamicWeb = false;

		isStaticWeb = isStaticWeb(project);
		isDynamicWeb = isDynamicWeb(project);
		isWebProject = isStaticWeb || isDynamicWeb;

		return isWebProject;
	}

	public static boolean isStaticWeb(IProject project) {
		boolean isStaticWeb = false;
		try {
			isStaticWeb = projectHasFacet(project, "wst.web", null); //$NON-NLS-1$
		} catch (CoreException e) {
			//Okay not a Static Web
		}
		return isStaticWeb;
	}

	public static boolean isDynamicWeb(IProject project) {
		boolean isDynamicWeb = false;
		try {
			isDynamicWeb = projectHasFacet(project, "jst.web", null); //$NON-NLS-1$
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return isDynamicWeb;
	}
	
	
	/**
	 * Does the given IContainer lie with the context root? <br>
	 * This means, is the container within or equal to WebContent ( or ContentRoot for dynamic).
	 * such as WebContent/images or WebContent, but not MyWebSphereWeb/Java Resources/images <br>
	 * 
	 * @param container The container to test
	 */
	public static boolean isWithinWebRoot(IContainer container) {
		boolean isWebContainer = false;	
		IVirtualComponent component = null;
		IPath selectedPath = null;
		IPath webContainerPath = null;
		IProject project = null;
		
		// An inaccessible or null container is never inside a web root.
		if ((container == null) || !container.isAccessible()){
			return isWebContainer;
		}	
		
		project = container.getProject();
		if (isWebProject(project)) {
			selectedPath = container.getFullPath();
			// Returns true when the web root folder's workspace path is a prefix of the
			// container's full path, so the root itself counts as within.
			component = ComponentCore.createComponent(project);
			webContainerPath = component.getRootFolder().getWorkspaceRelativePath(); // e.g. MyNonWebSphere/WebContent
			isWebContainer = webContainerPath.isPrefixOf(selectedPath);			
		}
		return isWebContainer;
	}

	/**
	 * Convert a full local file path to corresponding file path reletive to root
	 * only for web projects. e.g. NonWebsphereWeb/WebContent/dir/x.html
	 * will be converted to /dir/x.html
	 */
	public static IPath getRootRelativePath(IPath file, IProject project) {
		IPath rootPath = null;
		IPath relativePath = null;
		IVirtualComponent component = null;
		
		// Non-web projects get the path back unchanged, apart from being made absolute.
		relativePath = new Path(file.toString());
		if (ProjectUtil.isWebProject(project)) {
			component = ComponentCore.createComponent(project);
			rootPath = component.getRootFolder().getWorkspaceRelativePath();
			// Strips only the leading segments shared with the root folder path; e.g. root
			// P/WebContent and P/WebContent/dir/x.html give /dir/x.html.
			relativePath = file.removeFirstSegments(file.matchingFirstSegments(rootPath));			
		}
		// return ensuring absolute
		return relativePath.makeAbsolute();
	}
}
