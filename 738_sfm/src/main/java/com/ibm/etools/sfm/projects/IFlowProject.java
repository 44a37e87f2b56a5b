/*
 * Builds and opens a new workspace project for flows, with two natures and the project builder,
 * then adds flow, seqmap, esql and deployment folders. The static createProject pair does all the
 * work, and the four-argument form delegates with an empty reference list. Instances only carry
 * three associated projects through plain getters and setters, which the creation path never
 * touches. Failures show up only as console output, and the caller receives the project handle
 * either way.
 */
package com.ibm.etools.sfm.projects;

import com.ibm.etools.sfm.neoPlugin;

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
 * Flow project
 */
public abstract class IFlowProject implements IProject
{
	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "AIM" + "CSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	 
	/**
	 * Builder IDs that createProject puts at the front of the build spec when the description does
	 * not already list them; adding an ID here adds it to every new flow project.
	 */
	public static final String[] builderIds = { 
		"com.ibm.etools.sfm.neobuilder",
	};
		
	// Associations
	private IProject interfaceMessageProject = null;
	
	private IProject terminalAppProject = null;
	
	private IProject messageProject = null;

	/**
	 * Assigns all three associations in one call; until this or the setters run, each getter
	 * returns null.
	 */
	void IFlowProject (
		IProject interfaceMessageProject, 
		IProject terminalAppProject,
		IProject messageProject) {

		this.interfaceMessageProject = interfaceMessageProject;
		this.terminalAppProject = terminalAppProject;
		this.messageProject = messageProject;
	}
	
	public IProject getInterfaceMessageProject() {
		return interfaceMessageProject;
	}
	
	public IProject getTerminalAppProject() {
		return terminalAppProject;
	}
	
	public IProject getMessageProject() {
		return messageProject;
	}
	
	public void setInterfaceMessageProject(IProject interfaceMessageProject) {
		this.interfaceMessageProject = interfaceMessageProject;
	}
	
	public void setMessageProject(IProject messageProject) {
		this.messageProject = messageProject;
	}
	
	public void setTerminalAppProject(IProject terminalAppProject) {
		this.terminalAppProject = terminalAppProject;
	}
	
	/**
	 * Creates the project with no referenced projects by passing an empty array to the full
	 * overload.
	 */
	public static IProject createProject(
			IProgressMonitor monitor, 
            String name, 
            IPath workspaceLoc, 
            String comment) {
		
		IProject[] referencedProject = new IProject[0];
		return createProject(monitor, name, workspaceLoc, comment, referencedProject);
	}
    
    public static IProject createProject(
    		IProgressMonitor monitor, 
            String name, 
            IPath workspaceLoc, 
            String comment, 
            IProject[] references) {

		
		// The monitor gets 50 units of work; each of the three finished stages below reports 10,
		// and the finally block calls done() on every exit.
		int totalWork = 50;
		monitor.beginTask(neoPlugin.getString("PROJWIZARD_PROGRESS_CREATING_PROJECT"), totalWork);

		IProject project = null;
		try {			
			// Get the project handle
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			project = workspaceRoot.getProject(name);			
			
			// Create the workspace project description
			IProjectDescription desc = 
				ResourcesPlugin.getWorkspace().newProjectDescription(project.getName());
			
			// Set the location of the project			
			IPath defaultWorkspaceLoc = 
					workspaceRoot.getLocation();		
			
			// A null location makes the platform use its default place under the workspace root;
			// only when the requested location differs, compared as OS path strings, does the
			// project go to that location plus the name, e.g. workspaceLoc D:/other and name Flows
			// give D:/other/Flows.
			IPath projectLocation = null;
			if (!defaultWorkspaceLoc.toOSString().equals(
					workspaceLoc.toOSString())) {
				IPath localProjectRoot = workspaceLoc;
				projectLocation = localProjectRoot.append(name);
			}			
			desc.setLocation(projectLocation);
			
			// Set the referenced projects
			desc.setReferencedProjects(references);
			
			// Set the natures in the project description
			String[] natures = new String [] {
					neoPlugin.getString("NEO_NATURE"),
					neoPlugin.getString("FLOW_NATURE")
					};
			desc.setNatureIds(natures);
			
			ICommand[] commands = desc.getBuildSpec();			
			Vector newCommands = new Vector();
			
			// Add the builders that are not already configured for the project
			for (int i = 0; i < builderIds.length; i++) {
				boolean alreadyConfigured = false;
				String builderId = builderIds[i];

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
			
			// New commands go first and existing ones after them, e.g. an existing [X] plus the
			// neo builder becomes [neobuilder, X]; the spec is left untouched when nothing was
			// added.
			if(newCommands.size() > 0) {
				ICommand[] updatedBuildCommands = 
					new ICommand[commands.length + newCommands.size()];
				
				System.arraycopy(
						newCommands.toArray(), 0, updatedBuildCommands, 
						0, newCommands.size());
				
				System.arraycopy(
						commands, 0, updatedBuildCommands, 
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
			
			// Add the subfolders - flow, seqmap, esql and deployment
			IPath projectPath = project.getFullPath();
			IPath flowPath = projectPath.append("flow");
			IPath seqmapPath = projectPath.append("seqmap");
			IPath esqlPath = projectPath.append("esql");
			IPath deploymentPath = projectPath.append("deployment");

			IFolder flowFolder = workspaceRoot.getFolder(flowPath);
			IFolder seqmapFolder = workspaceRoot.getFolder(seqmapPath);
			IFolder esqlFolder = workspaceRoot.getFolder(esqlPath);
			IFolder deployFolder = workspaceRoot.getFolder(deploymentPath);
			
			// Create the folders
			esqlFolder.create(false, true, monitor);
			// Folders are made one at a time with force off; a CoreException from any of them
			// skips the rest and the final worked() call, leaving the project open but only partly
			// set up.
			flowFolder.create(false, true, monitor);
			seqmapFolder.create(false, true, monitor);
			deployFolder.create(false, true, monitor);
			
			monitor.worked(10);
			
		} catch (CoreException e) {
			// The error is only printed to the console with its stack trace; no exception reaches
			// the caller.
			System.out.println("IFlowProject.createProject CoreException: " + e.getMessage());
			e.printStackTrace();
	    }	
		finally{
			monitor.done();
		}	
		
		// The handle is returned even when a CoreException was caught, so it may name a project
		// that was never created or only partly configured.
		return project;		
	}
}
