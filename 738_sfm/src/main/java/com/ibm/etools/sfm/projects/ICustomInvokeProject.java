package com.ibm.etools.sfm.projects;

import com.ibm.etools.sfm.custominvokes.CustomInvokeExtension;
import com.ibm.etools.sfm.migrate.SFMVersion;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.parse.ServiceTerminalVisitor;

import java.util.Vector;

import org.eclipse.core.internal.resources.Workspace;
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
 * Abstract holder for the static factory that builds a custom-invoke project; the project name,
 * extra builders and extra folders all come from the extension.
 */
public abstract class ICustomInvokeProject implements IProject {
   public static final String copyright = "Licensed Materials - Property of Sample Vendor " + //$NON-NLS-1$ 
                                          "AIMCSFM00 5724T07 " + //$NON-NLS-1$
                                          "(C) Copyright Sample Vendor 2005, 2008 All Rights Reserved. " + //$NON-NLS-1$
                                          "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                          "Use, duplication or disclosure restricted " + //$NON-NLS-1$
                                          "by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$ 
	
	public static final String[] builderIds = {
		"com.ibm.etools.sfm.neobuilder", //$NON-NLS-1$
	};

   IProject flowProject = null;

	/**
	 * Returns the project handle even when creation fails, because a CoreException is only
	 * printed, so callers must check that it exists before using it.
	 */
	public static IProject createProject( IProgressMonitor monitor, CustomInvokeExtension ext, IPath location, String strDescription  ) {		
		String[] natures = {
			"com.ibm.etools.sfm.NeoNature", //$NON-NLS-1$
			"com.ibm.etools.sfm.msg.validation.msetnature", //$NON-NLS-1$
			"com.ibm.etools.sfm.custominvoke", //$NON-NLS-1$
		};
		
		// Work total is 50, but only 30 units are reported (10 after create, 10 after open, 10 at
		// the end), and done() in finally closes the task either way.
		monitor.beginTask(neoPlugin.getString("PROJWIZARD_PROGRESS_CREATING_PROJECT"), 50); //$NON-NLS-1$
		IProject project = null;
		try {
			IProjectDescription description;
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			project = root.getProject(ext.getSubproject());
			
			description = ResourcesPlugin.getWorkspace().newProjectDescription(project.getName());
			
	        String defWorkspaceLoc = root.getLocation().toOSString();
	        // When the chosen location is the workspace root, a null location makes the project
	        // use the default place; otherwise the subproject name is appended, so passing the
	        // root plus the name would nest it twice.
	        if (defWorkspaceLoc.equals(location.toOSString())){
	        	location = null;
	        } else {
	            location = location.append(ext.getSubproject());
	        }

			description.setLocation(location);			
			// Add the natures
			// create custom invoke filter id for the nature id
		   for (int ii=0; ii < natures.length; ++ii) {
	         // The custom-invoke nature is made per extension, e.g. extension id "x" gives
	         // "com.ibm.etools.sfm.custominvoke.x"; the local array is rebuilt on each call, so
	         // the suffix never piles up.
	         if (natures[ii].equals("com.ibm.etools.sfm.custominvoke")) { //$NON-NLS-1$
	            natures[ii] += "." + ext.getId(); //$NON-NLS-1$
	         }
		   }
			description.setNatureIds(natures);
			
			ICommand[] commands = description.getBuildSpec();
			Vector builderCommandsToAdd = new Vector();
			// Adds each standard builder only if the new description does not already list it, so
			// it is never added twice.
			for (int j=0; j<builderIds.length; ++j) {
				boolean foundB = false;
				String builderId = builderIds[j];
				for (int i=0; i<commands.length; ++i) {
					// loop through and get the builderName for each command
					if (commands[i].getBuilderName().equals(builderId)) {
						foundB = true;
					}
				}
				// otherwise add it to builderCommandsToAdd
				if(!foundB) {
					// add the command to the vector for the new spec.
					ICommand c = description.newCommand();
					c.setBuilderName(builderId);
					builderCommandsToAdd.add(c);
				}
			}
			
			// Extension builders are added without a duplicate check, so an id listed twice, or
			// equal to a standard builder, yields repeated build commands.
			for (int ii=0; ii < ext.getBuilderIDs().length; ++ii) {
				ICommand c = description.newCommand();
				c.setBuilderName(ext.getBuilderIDs()[ii]);
				builderCommandsToAdd.add(c);
			}

			// New commands go ahead of any existing ones, so they run first in the build order.
			if (builderCommandsToAdd.size()>0) {
				// recreate commands to account for the new ones we added
				ICommand[] newCommands = new ICommand[commands.length+builderCommandsToAdd.size()];
				// add the new ones to the array
				System.arraycopy(builderCommandsToAdd.toArray(), 0, newCommands, 0, builderCommandsToAdd.size());
				// add the old ones to the array
				System.arraycopy(commands, 0, newCommands, builderCommandsToAdd.size(), commands.length);
				// put the new spec into description
				description.setBuildSpec(newCommands);
			}
			description.setComment(strDescription);
			// create and open
			project.create(description, monitor);
			monitor.worked(10);
			project.open(monitor);
			monitor.worked(10);
			
			IPath path = project.getFullPath();
			IPath wsdlPath = path.append("wsdl"); //$NON-NLS-1$
			IFolder wsdlFolder = root.getFolder(wsdlPath);
			wsdlFolder.create(false, true, monitor);
			
			// set charset
			Workspace ws = ((Workspace)ResourcesPlugin.getWorkspace());
			// Sets UTF-8 for the whole project, through the internal Workspace class, which needs
			// the platform workspace to be that implementation.
			ws.getCharsetManager().setCharsetFor(path, "UTF-8"); //$NON-NLS-1$
			
			// create the MSET
			IPath msetPath = path.append("Schema"); //$NON-NLS-1$
			IFolder msetFolder = root.getFolder(msetPath);
			ServiceTerminalVisitor visitor = new ServiceTerminalVisitor();
			visitor.createMSET( msetFolder, "SFMMessage" ); //$NON-NLS-1$

         // create any additional sub-folders requested by the extension
         for (int i=0; i<ext.getSubfolderNames().length; ++i) {
            IPath subfolderpath = path.append(ext.getSubfolderNames()[i]);
            IFolder subfolder = root.getFolder(subfolderpath);
            subfolder.create(false, true, monitor);
         }
         
			// set the version
			SFMVersion.setVersion( project, "8.0.0" ); //$NON-NLS-1$
			monitor.worked(10);
		} catch (CoreException x) {
			//$JL-SYSTEM_ERR$
			System.out.println("CoreException: "+x.getMessage()); //$NON-NLS-1$
		} finally {
			monitor.done();
		}
		return project;
	}
}
