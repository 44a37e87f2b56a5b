/*
 * Finds, creates and checks workspace projects that carry the "com.ibm.wtp.server.core.nature"
 * nature, using the Eclipse resources API. createNewServerProject creates the project, opens it
 * and then tags it through addServerNature, splitting one 3000-unit progress task into three
 * 1000-unit sub-monitors. isValidProject later tests for that same nature ID. Failures are traced
 * and shown through AdminConsolePluginUtil, and the caller gets null or false instead of an
 * exception.
 */
package com.ibm.etools.mft.admin.util;

import com.ibm.etools.mft.admin.wizards.IWizardsConstants;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * Utilities class for the server projects
 * 
 */

public class MbdaServerUtil implements IWizardsConstants {
    private MbdaServerUtil() {
    }

	/**
	 * Find an IProject. projectName may be null.
	 */
	public static IProject findProject(String projectName) {
		// Null or empty names return null before the workspace is touched; any exception from the
		// lookup also ends in null.
		if (projectName == null || projectName.equals("")) //$NON-NLS-1$
			return null;
		final IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		try {
			final IProject project = workspaceRoot.getProject(projectName);
			// getProject yields a handle even for a project that is not in the workspace, so
			// exists() decides the result.
			if (project != null && project.exists())
				return project;
		} catch (Exception pve) {
			return null;
		}
		return null;
	}
	
	/**
	 * Return a container text.
	 */
	public static String getContainerText(IContainer container) {
		String containerText = container.getName();
		// Walks up through the parents, prefixing each name, until it reaches the project. For
		// example, folder "b" inside folder "a" of project "p" gives "p/a/b", and passing the
		// project itself gives just "p".
		while (container != null && !(container instanceof IProject)) {
			container = container.getParent();
			containerText = container.getName() + "/" + containerText; //$NON-NLS-1$
		}
		return containerText;
	}

	/**
	 * Create a new project. If errors exist, return null.
	 */
	public static IProject createNewServerProject(final String projectName, final IPath destination,
			IProgressMonitor monitor) {

		monitor = ProgressUtil.getMonitorFor(monitor);
		monitor.beginTask("ServerTools.creatingProjectSubTask", 3000); //$NON-NLS-1$

		IProject project = null;
		try {
			// Find the project
			final IWorkspace workspace = ResourcesPlugin.getWorkspace();
			project = workspace.getRoot().getProject(projectName);
			
			IPath path = destination;
			// A null location makes the project use the workspace's default location, so the
			// default directory is not stored as an explicit path.
			if (Platform.getLocation().equals(destination))
				path = null;

			// Create the project
			final IProjectDescription description = workspace.newProjectDescription(projectName);
			description.setLocation(path);
			project.create(description, ProgressUtil.getSubMonitorFor(monitor, 1000));
			// Cancelling between steps returns null, while any steps already finished are not
			// undone.
			if (monitor.isCanceled())
				return null;

			// Open the project
			project.open(ProgressUtil.getSubMonitorFor(monitor, 1000));
			if (monitor.isCanceled())
				return null;

			addServerNature(project, ProgressUtil.getSubMonitorFor(monitor, 1000));
			if (monitor.isCanceled())
				return null;

		} catch (CoreException pve) {
			Trace.trace("Could not create server project named " + projectName, pve); //$NON-NLS-1$
			AdminConsolePluginUtil.openErrorOnException(pve);
			return null;
		} catch (Exception pve) {
			Trace.trace("Could not create server project (2) named " + projectName, pve); //$NON-NLS-1$
			AdminConsolePluginUtil.openErrorOnException(pve);
			return null;
		} finally {
			// Runs on every exit, including the cancel returns inside the try.
			monitor.done();
		}
		return project;
	}
	
	/**
	 * Add a server nature. Return true if the nature was added successfully.
	 */
	private static boolean addServerNature(IProject project, IProgressMonitor monitor) {
		if (project == null)
			return false;
		try {
			if (!project.isOpen())
				project.open(monitor);
			IProjectDescription description = project.getDescription();

			String[] natureIds = description.getNatureIds();
			// Treats a missing nature array as empty, so the copy below still works.
			if (natureIds == null)
				natureIds = new String[0];
			int size = natureIds.length;
			for (int i = 0; i < size; i++) {
				// An existing entry returns true without rewriting the description, so repeated
				// calls never add a duplicate.
				if ("com.ibm.wtp.server.core.nature".equals(natureIds[i])) //$NON-NLS-1$
					return true;
			}

			// Add a nature ID
			String[] newNatureIds = new String[size + 1];
			// Keeps the existing natures in their order and puts the new one last; for example,
			// two natures become an array of three.
			System.arraycopy(natureIds, 0, newNatureIds, 0, size);
			newNatureIds[size] = "com.ibm.wtp.server.core.nature"; //$NON-NLS-1$

			description.setNatureIds(newNatureIds);
			project.setDescription(description, monitor);
			return true;
		} catch (Exception pve) {
			// Return false if we can't add the nature
			Trace.trace("Could not add server nature to "+project.getName(), pve); //$NON-NLS-1$
			AdminConsolePluginUtil.openErrorOnException(pve);
			return false;
		}
	}
	/**
	 * Return true if the specified project contains a server.
	 */
	public static boolean isValidProject(IProject project) {
		
		if (project == null)
			return false;
		try {
			// isOpen is tested before hasNature, since hasNature needs an open project; any
			// exception it throws gives false.
			if (project == null || !project.exists() || !project.isOpen() || !project.hasNature("com.ibm.wtp.server.core.nature")) //$NON-NLS-1$
				return false;
		} catch (Exception pve) {
			return false;
		}
		return true;
	}
}
