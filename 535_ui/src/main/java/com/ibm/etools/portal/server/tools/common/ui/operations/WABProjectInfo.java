/*
 * Describes the deployed jar as one file entry for a partial application update: the application's
 * file URL, the jar's location on disk, and its bare name. From the name it derives both the jar's
 * path inside the application and a workspace file handle. The deploy operation fills in all three
 * values before the delta that holds this object is used.
 */
package com.ibm.etools.portal.server.tools.common.ui.operations;

import com.ibm.etools.wrd.websphere.core.ApplicationDeltaInfo;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * The Class representing the WAB Filter resource.
 *
 */
public class WABProjectInfo implements ApplicationDeltaInfo {
	/**
	 * File URL of the installed application, as produced by the deploy operation's getAppLocation.
	 */
	private String earPath;
	/**
	 * Filesystem location of the built jar.
	 */
	private IPath deltaPath ;
	/**
	 * Lowercased component name without the ".jar" suffix, which both getters append themselves.
	 */
	private String jarName;

	public IFile getDeltaFile() {
		// Looks for the jar directly under the workspace root location; remains null if the
		// workspace is null.
		IFile filterJarFile = null;
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		if (workspace != null) 
   		filterJarFile = workspace.getRoot().getFileForLocation(workspace.getRoot().getLocation().append(File.separator).append(jarName + ".jar")); //$NON-NLS-1$		
		return filterJarFile;
	}

	public IPath getUnderlyingResourcePath() {
		return deltaPath;
	}

	public boolean isFile() {
		return true;
	}
	
	public String getEarPath() {
		return earPath;
	}
	
	public String getEarRelativeResourceLocation(){
		// For jarName myfilter this gives wp.vwat.servlet.war/WEB-INF/lib/myfilter.jar, the same
		// entry the deploy operation checks for on a remote server.
		String resourceLocation = DeployWABFilterOperation.WAB_WAR + "/WEB-INF/lib/" + jarName + ".jar"; //$NON-NLS-1$ //$NON-NLS-2$
		return resourceLocation;
	}

	public void setUnderlyingResourcePath(IPath path) {
		deltaPath = path;
	}
	public void setEarPath(String path) {
		 earPath = path;
	}
	public void setJarName(String name) {
		 jarName = name;
	}

}
