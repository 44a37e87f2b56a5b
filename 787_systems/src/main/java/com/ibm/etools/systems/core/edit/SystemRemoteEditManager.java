package com.ibm.etools.systems.core.edit;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Single access point for the workspace project holding local copies of edited remote files.
 */
public class SystemRemoteEditManager {

	public final static String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";	
	public final static String REMOTE_EDIT_PROJECT_NAME = "RemoteSystemsTempFiles"; //$NON-NLS-1$

	
	private static SystemRemoteEditManager inst;

	private SystemRemoteEditManager(){
		super();
	}
	
	
	private SystemPlugin plugin = SystemPlugin.getDefault();

	/**
	 * Lazily creates the shared instance; there is no synchronisation, so concurrent first calls
	 * may each create one.
	 */
	public static SystemRemoteEditManager getDefault() {
		if (inst == null) {
			inst = new SystemRemoteEditManager();
		}
		return inst;
	}

	/**
	 * Get the local/remote sync project.
	 * @return IProject The Remote Edit project
	 * @see #REMOTE_EDIT_PROJECT_NAME
	 */
	public IProject getRemoteEditProject() {
		
		IWorkspaceRoot root = SystemBasePlugin.getWorkspaceRoot();
		IProject project = root.getProject(REMOTE_EDIT_PROJECT_NAME);
		
		if (project != null && project.exists() && project.isOpen()){
			return project;
		}
		
		// Anything other than an existing, open project triggers create-and-open.
		if (project == null || !project.exists() || !project.isOpen()){
			project = createRemoteEditProject();
		}
		return project;
	}
	
	/**
	 * Create the local/remote edit project.
	 * @return IProject The Remote Edit project
	 * @see #REMOTE_EDIT_PROJECT_NAME
	 */
	private IProject createRemoteEditProject() {
		IWorkspaceRoot root = SystemBasePlugin.getWorkspaceRoot();
		IProject project = root.getProject(REMOTE_EDIT_PROJECT_NAME);
		
		if (project != null && project.exists() && project.isOpen()){
			return project;
		}
		
		// Create and open failures are swallowed, so callers may get back a project that does not
		// exist or is not open.
		try {
			try {
				if (!project.exists()) {
					project.create(null);
				}
				if (!project.isOpen()) {
					project.open(null);
				}
			} catch (CoreException e) {;
			}
		} catch (Throwable e) {
		}
		return project;
	}	
	
	/**
	 * Return a location or Uri pointing to the local/remote edit project on the local system.
	 * @return IPath Pointing to the Remote Edit project folder
	 * @see #REMOTE_EDIT_PROJECT_NAME
	 */
	public IPath getRemoteEditProjectLocation() {
		// Creates or opens the project first, so this call can change the workspace.
		return (getRemoteEditProject()).getLocation();
	}
	
	/**
	 * Return an absolute path to the local/remote edit project on the local system.
	 * @return String The Remote Edit project folder absolute path
	 * @see #REMOTE_EDIT_PROJECT_NAME
	 */
	public String getRemoteEditProjectAbsolutePath() {
		return getRemoteEditProjectLocation().makeAbsolute().toOSString();
	}
	
	/**
	 * Refreshes the resources in the REMOTE_EDIT_PROJECT_NAME
	 */
	public void refreshRemoteEditProject() {
		try
		{
			IProject remoteEditProject = getRemoteEditProject();
			// Refreshes the whole tree so files written straight to disk become visible as
			// workspace resources.
			remoteEditProject.refreshLocal(IResource.DEPTH_INFINITE, null);
		}
		catch (Exception e)
		{
			// A failed refresh is logged only and never thrown to the caller.
			SystemBasePlugin.logError("Error refreshing remote edit project", e);
		}
	}

}
