package com.ibm.etools.webpage.template.selection.core.internal;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * Static helpers for checking facets, runtimes and the web root folder of a project. Web projects
 * are the ones carrying the "wst.web" (static) or "jst.web" (dynamic) facet.
 */
public class ProjectFacetsUtil
{

  /**
   * Checks if project has installed facet of specified id and version.
   * 
   * @param project - a project to check 
   * @param facetID - a facet ID 
   * @param facetVersion = a facet version. If null, then version is not checked.
   * @return <code>true</code> if a project has the facet installed and specified version (if facetVersion is not null)
   * @throws CoreException
   */
  public static boolean projectHasFacet(IProject project, String facetID, String facetVersion) throws CoreException 
  { 
    boolean hasFacet = false;
    // An undefined facet ID ends the check here and yields false. Without this check the
    // getProjectFacet call below would be reached with an unknown ID.
    if(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.isProjectFacetDefined(facetID)){
	    
	    // Gives null for a project that is not faceted. In that case the method returns false and
	    // does not throw.
	    IFacetedProject facetedProject = ProjectFacetsManager.create(project);
	    if(facetedProject!=null){
		  	IProjectFacet  requiredFacet = ProjectFacetsManager.getProjectFacet(facetID);
		  	if(requiredFacet!=null){
			  	if(facetVersion!=null){
			  		IProjectFacetVersion requiredFacetVersion = requiredFacet.getVersion(facetVersion);
				    // A version string unknown for this facet is treated as "not installed" rather
				    // than as an error.
				    if(requiredFacetVersion!=null){
					  	hasFacet = facetedProject.hasProjectFacet(requiredFacetVersion);
				    }
			  	}else{
			  		hasFacet = facetedProject.hasProjectFacet(requiredFacet);
			  	}
		  	}
		  }
    }	
    return hasFacet;
  }
  /**
   * Checks if project has installed runtime of specified id.
   * 
   * @param project - a project to check 
   * @param runtimeID - a runtime ID to match
   * @return <code>true</code> if a projct has installed runtime specified by id.
   * @throws CoreException
   */
	public static boolean projectHasRuntime(IProject project, String runtimeID) throws CoreException 
	{
		boolean hasRuntime = false;		
		IFacetedProject facetedProject = ProjectFacetsManager.create(project);
		// An unknown runtime ID gives null, and the result is then false. The comparison is
		// against the project's primary runtime only.
		IRuntime requiredRuntime = RuntimeManager.getRuntime(runtimeID);
		if(requiredRuntime!=null&&facetedProject!=null){
			IRuntime actualRuntime = facetedProject.getRuntime();
			hasRuntime = requiredRuntime.equals(actualRuntime);
		}
	  return hasRuntime;
	}
	
	/**
	 * Checks if project is a web project
	 * @param project
	 * @return <code>true</code> if project is a web project (having jst.web or wst.web facet installed)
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
	
	 
    /**
     * Any CoreException is printed and then reported as false, so callers never see the failure.
     */
    public static boolean isStaticWeb(IProject project){
    	boolean isStaticWeb = false;
    	try {
    		isStaticWeb = projectHasFacet(project, "wst.web", null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return isStaticWeb;
    }
    public static boolean isDynamicWeb(IProject project){
    	boolean isDynamicWeb = false;
    	try {
			isDynamicWeb = projectHasFacet(project, "jst.web", null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return isDynamicWeb;
    }
	/**
	 * Checks if the container lies within the web root folder of its web project.
	 * @param container
	 * @return <code>true</code> if the container is accessible and inside the web root
	 */
	public static boolean isWithinWebRoot(IContainer container) {
		boolean isWebContainer = false;
		// A null or inaccessible container is never inside a web root.
		if(container!=null&&container.isAccessible()){
		
		  IProject project = container.getProject();
		  if(ProjectFacetsUtil.isWebProject(project)){
		  	IPath selectedPath = container.getFullPath();
		    IVirtualComponent component = ComponentCore.createComponent(project);
		    IPath webContainerPath = component.getRootFolder().getWorkspaceRelativePath();
		    // The root folder's workspace path must be a prefix of the container's path. For
		    // example, root /P/WebContent contains /P/WebContent/css but not /P/src.
		    isWebContainer = webContainerPath.isPrefixOf(selectedPath);
		  }
		}
		return isWebContainer;
	}
	/**
	 * resolves root relative path for a given file
	 * 
	 * @param file
	 * @param project
	 * @return result path
	 */
	public static IPath getRootRelativePath(IPath file, IProject project) {
		// For non-web projects the result is a plain copy of the input path.
		IPath result = new Path(file.toString());
		if(ProjectFacetsUtil.isWebProject(project)){
			IVirtualComponent component = ComponentCore.createComponent(project);
			IPath rootPath = component.getRootFolder().getWorkspaceRelativePath();
			// Strips only the leading segments shared with the root folder. For example,
			// /P/WebContent/a/b.html with root /P/WebContent becomes a/b.html. A file outside the
			// root keeps its unmatched tail, so /P/src/x becomes src/x.
			result = file.removeFirstSegments(file.matchingFirstSegments(rootPath));
		}
		return result;
	}
}
