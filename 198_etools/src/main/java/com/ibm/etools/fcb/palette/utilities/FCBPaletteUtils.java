package com.ibm.etools.fcb.palette.utilities;

import com.ibm.etools.mft.uri.udn.UDNUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class FCBPaletteUtils {

	
	/**
	 * Reads palette.xmi from the named plug-in through a platform URI; returns null if loading
	 * throws instead of passing the exception on.
	 */
	public static Resource loadPalette(String pluginName){
		
		// create resource and content set
		URI uri = URI.createURI("platform:/plugin/" + pluginName + "/palette.xmi");
		Resource resource = null;
		try {
			ResourceSet contentSet = new ResourceSetImpl();
			resource = contentSet.getResource(uri, true);
			
		} 
		catch (Exception exception){
			resource = null;
		}
		
		return resource;
			
	} 

	
	/**
	 * Reads palette.xmi of the workspace plug-in project with the given plug-in id (the
	 * project's own copy, not the installed plug-in); null when there is no such project or file,
	 * or loading fails.
	 */
	public static Resource loadPaletteFromWorkspace(String pluginId) {
		if (pluginId == null) {
			return null;
		}
		IProject project = UDNUtils.findWorkspaceProject(pluginId);
		if (project == null) {
			return null;
		}
		IFile file = project.getFile("palette.xmi"); //$NON-NLS-1$
		if (!file.exists()) {
			return null;
		}
		try {
			ResourceSet contentSet = new ResourceSetImpl();
			return contentSet.getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
		} catch (Exception exception) {
			return null;
		}
	}
}
