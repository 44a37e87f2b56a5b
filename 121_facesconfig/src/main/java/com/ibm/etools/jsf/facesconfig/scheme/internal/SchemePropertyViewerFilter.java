/*
 * Filters the browse dialog tree. A file passes only if its full workspace path equals the
 * component root's workspace path joined to one of the project's faces config paths. A container
 * passes if any member passes, checked recursively, and any other element passes.
 */
package com.ibm.etools.jsf.facesconfig.scheme.internal;

import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/*
 * Shows only the faces configuration files of the component and the containers holding them.
 */
public class SchemePropertyViewerFilter extends ViewerFilter {
	
	private IPath workspaceRelativePath;
	
	public SchemePropertyViewerFilter(IVirtualComponent component){
		// The root's workspace path is read once, when the filter is built.
		workspaceRelativePath = component.getRootFolder().getWorkspaceRelativePath();
	}
	
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		boolean ret = false;
		
		if(element instanceof IFile){
			IFile file = (IFile) element;
			ret = isConfigFile(file);
		} else if(element instanceof IContainer){
			IContainer container = (IContainer) element;
			try{
				IResource[] resources = container.members();
				for(int i=0;i < resources.length; i++){
					// Recurses into each member and returns on the first one that passes, so a
					// container with a deep match is shown.
					ret = select(viewer,parentElement,resources[i]);
					if(ret)
						return ret;
				}
			} catch(Exception e){
				
			}
		} else {
			// Elements that are neither files nor containers are always shown.
			ret = true;
		}
		
		return ret;
	}

	/*
	 * Determines if the passed in file is configuration file
	 */
	private boolean isConfigFile(IFile file) {
		
		String[] configFilePaths = JSFFacesConfigUtil.getFacesConfigPaths(file.getProject());
		for(int i=0;i<configFilePaths.length;i++){
			try{
				if(workspaceRelativePath.append(configFilePaths[i]).toString().equals(file.getFullPath().toString()))
					return true;
			} catch (RuntimeException e){
				// A runtime error while comparing counts as a match, so the file is shown.
				return true;
			}
		}
		
		return false;
	}
}
