/*
 * Decides which resources are scanned for links and which may be link targets, depending on
 * whether a resource lies under the project's configured Dojo root. Resources outside that root
 * are both scanned and targettable. Resources inside it are never scanned, and may be targets only
 * if they are CSS files or one of two JavaScript files, the loader and the device theme script.
 * Those two paths come from DojoSettings and are resolved against the root. Any failure while
 * reading the facet or the root makes a resource count as outside the root.
 */
package com.ibm.etools.references.dojo.internal.approver;

import com.ibm.etools.references.services.providers.AbstractResourceApprover;
import com.ibm.etools.webtools.dojo.core.DojoSettings;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.internal.util.FacetedProjectUtilities;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class DojoResourceApprover extends AbstractResourceApprover{
	private static final String RAD_DOJO = "rad.dojo";
	/**
	 * Extensions are matched exactly, with no case folding, against the resource's file extension.
	 */
	private static final Set<String> targettableExtensions = new HashSet<String>();
	static{
		targettableExtensions.add("css"); 
	}
	@Override
	public boolean containsLinks(IResource resource) {
		
		// only parse dojo files outside of the dojo root folder
		return !isResourceInDojoRoot(resource);
	}
	@Override
	public boolean isTargettable(IResource resource) {
		if( isResourceInDojoRoot(resource) ){
			// With root /p/dojo, /p/dojo/a.css is targettable, but /p/dojo/a.js is not unless it
			// equals the loader or device theme path.
			if( !(isTargettableExtension(resource) || isAllowedJs(resource) )){
				return false;
			}
		}
		return true;
	}
	
	private boolean isAllowedJs(IResource resource){
		IProject project = resource.getProject();
		try{
			Object o = DojoSettings.getDojoRoot(project);
			if( ! ( o instanceof IPath ) ){
				return false;
			}
			IPath dojoRoot = (IPath) o; 
			
			String dojoLoaderJS = DojoSettings.getDojoLoaderJS(project);
			
			// The setting is treated as relative to the Dojo root, so it is compared with the
			// resource's full workspace path.
			IPath dojoLoaderPath = dojoRoot.append(dojoLoaderJS);
			
			if( dojoLoaderPath.equals(resource.getFullPath())){
				return true;
			}
			
			String dojoDeviceThemeJs = DojoSettings.getDojoDeviceThemeJs(project);
			
			IPath dojoDeviceThemePath = dojoRoot.append(dojoDeviceThemeJs);
			
			if( dojoDeviceThemePath.equals(resource.getFullPath()) ){
				return true;
			}
		}
		// Any exception here should return false here 
		catch( Exception e ){
			
		}
		return false;
		
	}
	
	private boolean isTargettableExtension(IResource r){
		if(r instanceof IFile) {
			String extension = r.getFileExtension();
			if(extension!=null && targettableExtensions.contains(extension)) {
				return true;
			}
		}
		return false;
	}
	

	private boolean isResourceInDojoRoot(IResource resource) {
		// A missing rad.dojo facet definition, or no facet version on the project, means there is
		// no Dojo root, so nothing is inside it.
		if( resource == null ||
			! resource.isAccessible() ||
			resource.getProject() == null ||
			! ProjectFacetsManager.isProjectFacetDefined(RAD_DOJO) ) {
			
			return false;
		}
		
		IProjectFacetVersion dojoPFV = FacetedProjectUtilities.getProjectFacetVersion(resource.getProject(), RAD_DOJO);
		
		if( dojoPFV == null ) {
			
			return false;
		}
		
		Object o;
		try {
			o = DojoSettings.getDojoRoot(resource.getProject());
		} catch (Exception e) {
			return false;
		}
		
		if( o == null ){
			return false;
		}
		 
		// A root of any type other than IPath is ignored.
		if( o instanceof IPath ){
			IPath p = (IPath) o; 
			
			if( p.isPrefixOf(resource.getFullPath()) ){
				return true;
			}
		}
		return false;
	}
	

}
