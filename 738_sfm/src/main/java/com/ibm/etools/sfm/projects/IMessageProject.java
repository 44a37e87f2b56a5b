/*
 * Creates and opens a workspace project for message definitions with the base, message-set and
 * message natures plus the project builder, then has ServiceTerminalVisitor set up a message set
 * named SFMMessage inside a Schema folder. Only the static createProject does work; it follows the
 * same location, builder and progress steps as the interface message project and returns the
 * handle even after a caught CoreException.
 */
package com.ibm.etools.sfm.projects;

import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.parse.ServiceTerminalVisitor;

import java.util.Vector;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Message project
 */
public abstract class IMessageProject implements IProject {
	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "AIM" + "CSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Builder IDs added at the front of the build spec when absent.
	 */
	public static final String[] builderIds = {
			"com.ibm.etools.sfm.neobuilder" };
	
	IProject flowProject = null;
	
    public static IProject createProject(
    		IProgressMonitor monitor,
            String name, 
            IPath workspaceLoc, 
            String comment) {
		
		int totalWork = 50;		
		monitor.beginTask(neoPlugin
				.getString("PROJWIZARD_PROGRESS_CREATING_PROJECT"), totalWork);

		IProject project = null;
		try {
			// Get the project handle
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
					.getRoot();
			project = workspaceRoot.getProject(name);
			// Create the workspace project description
			IProjectDescription desc = ResourcesPlugin.getWorkspace()
					.newProjectDescription(project.getName());

			// Set the location of the project
			IPath defaultWorkspaceLoc = workspaceRoot.getLocation();
			
			// Null leaves the project at its default spot under the workspace root; otherwise it
			// goes to workspaceLoc/name, e.g. E:/msgs and Orders give E:/msgs/Orders.
			IPath projectLocation = null;
			if (!defaultWorkspaceLoc.toOSString().equals(
					workspaceLoc.toOSString())) {
				IPath localProjectRoot = workspaceLoc;
				projectLocation = localProjectRoot.append(name);
			}
			desc.setLocation(projectLocation);

			// Set the natures in the project description
			String[] natures = new String[] {
					neoPlugin.getString("NEO_NATURE"),
					neoPlugin.getString("MSET_NATURE"),
					neoPlugin.getString("MESSAGE_NATURE") };
			// The nature list is looked up from resource strings on every call, unlike the static
			// list in the interface message project.
			desc.setNatureIds(natures);

			ICommand[] commands = desc.getBuildSpec();
			Vector newCommands = new Vector();

			// Add the builders that are not already configured for the project
			for (int i = 0; i < builderIds.length; i++) {
				boolean alreadyConfigured = false;
				String builderId = builderIds[i];

				// Matches on the builder name only; a builder already in the spec is not added a
				// second time by this loop.
				for (int j = 0; j < commands.length; j++) {
					if (commands[j].getBuilderName().equals(builderId)) {
						alreadyConfigured = true;
					}
				}

				if (!alreadyConfigured) {
					ICommand command = desc.newCommand();
					command.setBuilderName(builderId);
					newCommands.add(command);
				}
			}

			if (newCommands.size() > 0) {
				ICommand[] updatedBuildCommands = new ICommand[commands.length
						+ newCommands.size()];

				System.arraycopy(newCommands.toArray(), 0,
						updatedBuildCommands, 0,
						newCommands.size());

				System.arraycopy(commands, 0,
						updatedBuildCommands,
						newCommands.size(), commands.length);

				// Assign the new build command
				desc.setBuildSpec(updatedBuildCommands);
			}

			// Set the project comment
			desc.setComment(comment);

			// Create the project
			project.create(desc, monitor);
			monitor.worked(10);

			//	 open the project
			project.open(monitor);
			monitor.worked(10);

			// Create a schema folder
			IPath projectPath = project.getFullPath();
			IPath schemaPath = projectPath.append("Schema");
			// A handle only; the folder object is handed to createMSET, which receives the message
			// set name SFMMessage.
			IFolder schemaFolder = workspaceRoot.getFolder(schemaPath);
			
			// Create an "empty MSET"
			ServiceTerminalVisitor stv = new ServiceTerminalVisitor();
			stv.createMSET(schemaFolder, "SFMMessage");
		
			monitor.worked(10);

		} catch (CoreException e) {
			// Printed without a stack trace; the caller cannot tell this failure from success
			// except by inspecting the returned project.
			System.out.println("CoreException: " + e.getMessage());
		} finally {
			monitor.done();
		}

		return project;
	}
}
