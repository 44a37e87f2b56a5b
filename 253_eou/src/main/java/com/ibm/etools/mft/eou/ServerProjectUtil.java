package com.ibm.etools.mft.eou;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;

public class ServerProjectUtil {
	/**
	 * Hidden constructor
	 */
	private ServerProjectUtil() {
	}

	/**
	 * Locate a project in the current workspace. If a project with the name
	 * specified exists within the workspace root, return it as an IProject.
	 * 
	 * @param projectName
	 * @return the existing project, or null if there is none
	 */
	public static IProject findProject(String projectName) {
		// A null or empty name yields null without touching the workspace.
		if (projectName == null || projectName.equals(EMPTY_STRING))
			return null;

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		try {
			IProject project = root.getProject(projectName);
			if (project != null && project.exists()) {
				return project;
			}
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Create path display for container.
	 */
	public static String getContainerText(IContainer container) {
		String nameTrail = container.getName();
		// Walks up parent links until it reaches the owning project, so the result starts with the
		// project name, e.g. project "p", folder "src" gives "p/src". The first line already
		// dereferences the container, so null is not accepted here.
		while (container != null && !(container instanceof IProject)) {
			container = container.getParent();
			nameTrail = container.getName() + "/" + nameTrail;
		}

		return nameTrail;
	}


	/**
	 * Create a new Server project and add the server tools nature to it.
	 * Returns null if the creation fails or is cancelled.
	 */
	public static IProject createNewServerProject(String projectName,
			IPath projectLocation, IProgressMonitor monitor) {
		try {
			if (monitor == null)
				monitor = new NullProgressMonitor();

			// Work total of 3000 is reported against the monitor passed on to create, open and the
			// nature update below.
			monitor.beginTask(CREATING_PROJECT_SUBTASK, 3000);

			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();

			// get a project handle
			IProject newProject = root.getProject(projectName);

			// A location equal to the default workspace location is passed
			// as null so the project is created in the default place
			if (Platform.getLocation().equals(projectLocation))
				projectLocation = null;

			IProjectDescription description = workspace
					.newProjectDescription(projectName);
			description.setLocation(projectLocation);
			// set the workspace location of the project
			newProject.create(description, monitor);

			// Cancellation is checked between steps; a cancelled call returns null but leaves
			// behind whatever was already created or opened.
			if (monitor.isCanceled())
				return null;

			// open the project
			newProject.open(monitor);

			// Tag the project with the server tools nature
			if (monitor.isCanceled())
				return null;
			addServerNature(newProject, monitor);

			if (monitor.isCanceled())
				return null;

			// return our new shiny project
			return newProject;
		} catch (CoreException e) {
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on success, cancellation and failure alike, so beginTask is always paired with
			// done.
			monitor.done();
		}
	}

	private static boolean addServerNature(IProject project,
			IProgressMonitor monitor) {
		if (project == null)
			return false;

		try {
			if (!project.isOpen())
				project.open(monitor);
			IProjectDescription description = project.getDescription();
			String[] oldIds = description.getNatureIds();
			if (oldIds == null)
				oldIds = new String[0];
			int length = oldIds.length;
			for (int i = 0; i < length; i++) {
				// Returns early if the nature is already present, so repeated calls never add a
				// duplicate id.
				if (SERVER_TOOLS_NATURE.equals(oldIds[i])) {
					return true;
				}
			}
			// Copies the existing natures and appends the server nature at the end, keeping their
			// original order.
			String[] newIds = new String[length + 1];
			System.arraycopy(oldIds, 0, newIds, 0, length);
			newIds[length] = SERVER_TOOLS_NATURE;

			// Add the project natures
			description.setNatureIds(newIds);

			// Natures take effect only once the updated description is written back to the
			// project.
			project.setDescription(description, monitor);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isValidProject (IProject project) {
		if (project == null)
			return false;
		
		try {
			if (project==null || !project.exists())
				return false;
			if (!project.isOpen())
				return false;
			// A valid project must exist, be open and carry the server tools nature; any exception
			// counts as invalid.
			if (!project.hasNature(SERVER_TOOLS_NATURE))
				return false;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";
	public static final String EMPTY_STRING = "";
	public static final String CREATING_PROJECT_SUBTASK = "Creating Project {0}...";
	public static final String SERVER_TOOLS_NATURE = "com.ibm.wtp.server.core.nature";
}
