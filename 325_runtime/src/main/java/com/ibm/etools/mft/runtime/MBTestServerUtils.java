/*
 * Static workspace helpers for test servers: they recognise configmgrx files, turn a security exit
 * jar string into a URL, find or create the "TestServers" project, and scan open projects for
 * files by extension. getOrCreateDefaultTestServersProject gets its handle from
 * getDefaultTestServersProject and calls createNewServerProject only when that project does not
 * exist yet. Both file searches go through findFilesWithExtension.
 */
package com.ibm.etools.mft.runtime;

import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.runtime.plugin.IMBRuntimeConstants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

public class MBTestServerUtils   implements IMBRuntimeConstants {

	/**
	 * True only for a file, not a folder or project, whose extension is exactly "configmgrx"; the
	 * comparison is case sensitive, so "CONFIGMGRX" is rejected.
	 */
	public static boolean isConfigMgrXFile(IResource resource) {
		if (resource != null && resource instanceof IFile) {
			if ("configmgrx".equals(resource.getFileExtension())) //$NON-NLS-1$
				return true;
		}
		return false;
	}
	
	/**
	 * The string is first parsed as a full URL; if that fails it is retried with a "file:" prefix,
	 * so "/opt/exits/exit.jar" becomes "file:/opt/exits/exit.jar". Returns null when both attempts
	 * fail.
	 */
	public static URL getExitJarURL(String exitJar) {
		URL u = null;
		String urlPath = exitJar;
		try{
			u = new URL(exitJar);
		}catch(MalformedURLException e){
			// not a URL, treat it as a file path
			try{
				urlPath = "file:"+exitJar; //$NON-NLS-1$
				u = new URL(urlPath);
			}catch(MalformedURLException e1){
				
			}
		}
		return u;
	}
	
	public static IProject getOrCreateDefaultTestServersProject(IProgressMonitor monitor) {
		monitor = ProgressUtil.getMonitorFor(monitor);
		IProject project = getDefaultTestServersProject();
		if (!project.exists()) {
			// The return value is not checked, so the handle returned below may name a project
			// that does not exist if creation failed or was cancelled.
			createNewServerProject(project.getName(), null, monitor);
		}
		return project;
	}

	/**
	 * Creates and then opens a project, spending 1000 of the 3000 progress units on each step.
	 * Returns null when the monitor is cancelled after either step or when any exception is
	 * thrown, and the finally block always ends the monitor.
	 */
	public static IProject createNewServerProject(String name, IPath location, IProgressMonitor monitor) {
		monitor = ProgressUtil.getMonitorFor(monitor);
		monitor.beginTask("", 3000); //$NON-NLS-1$
		IProject newProject = null;
		try {
			// get a project handle
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IProject newProjectHandle = workspace.getRoot().getProject(name);
			IProjectDescription description = null;
			// get a project descriptor
			if (Platform.getLocation().equals(location))
				location = null;

			// A location equal to the platform location was replaced by null above, and a null
			// location makes the project use its default place inside the workspace.
			description = workspace.newProjectDescription(name);
			description.setLocation(location);

			newProjectHandle.create(description, ProgressUtil.getSubMonitorFor(monitor, 1000));
			// Cancelling here leaves the project created but not opened, and null is returned.
			if (monitor.isCanceled() == true)
				return null;

			// open the new project
			newProjectHandle.open(ProgressUtil.getSubMonitorFor(monitor, 1000));
			if (monitor.isCanceled() || monitor.isCanceled())
				return null;

			newProject = newProjectHandle;

		} catch (CoreException e1) {
			newProject = null;
		} catch (Exception e) {
			newProject = null;
		} finally {
			monitor.done();
		}

		return newProject;
	}

	public static IProject getDefaultTestServersProject(){
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		return workspace.getRoot().getProject("TestServers"); //$NON-NLS-1$
	}
	
	public static List findConfigmgrXFiles(){
		return findFilesWithExtension("configmgrx"); //$NON-NLS-1$		
	}
	
	public static List findConfigmgrFiles(){
		return findFilesWithExtension("configmgr"); //$NON-NLS-1$
	}
	
	/**
	 * Returns a new list of IFile objects lying directly in open projects whose extension, given
	 * without the dot as in "configmgrx", matches exactly. Subfolders and closed projects are not
	 * searched, and a project whose members cannot be read is skipped. The list is empty when
	 * nothing matches.
	 */
	public static List findFilesWithExtension(String extension){
		IProject[] ProjectArray;
		IProject p;

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		ProjectArray = root.getProjects();
		List fileList = new ArrayList();
		
		for (int i = 0; i < ProjectArray.length; i++) {
			p = ProjectArray[i];

			if (p.isOpen()) {				
				try {
					IResource[] contents = p.members(IResource.FILE);
					for (int j = 0; j < contents.length; j++) {
						if (contents[j] instanceof IFile) {
							IFile cf = (IFile) contents[j];
							if (extension.equals(cf.getFileExtension()))
								fileList.add(cf);
						}
					}
				} catch (CoreException e) {
					// skip projects whose members cannot be read
				}
			}
		}
		return fileList;		
	}
}
