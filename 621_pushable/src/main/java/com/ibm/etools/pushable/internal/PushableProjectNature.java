/*
 * When configured, the nature appends the pushable builder command to the project's build spec,
 * unless a command with that builder name is already present. It then walks the project's
 * resources with PushableResourceVisitor.
 */
package com.ibm.etools.pushable.internal;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

public class PushableProjectNature implements IProjectNature {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved"; //$NON-NLS-1$

	private IProject project;


	public void configure() throws CoreException {
		IProjectDescription desc = project.getDescription();
		ICommand[] cmds = desc.getBuildSpec();
		boolean found = false;
		for(int i = 0 ; i < cmds.length; i++){
			if(cmds[i].getBuilderName().equals("com.ibm.etools.pushable.PushableBuilder")) { //$NON-NLS-1$
				found=true;
			}
		}
		if(!found) {
			ICommand cmd = desc.newCommand();
			cmd.setBuilderName("com.ibm.etools.pushable.PushableBuilder"); //$NON-NLS-1$
			// The existing commands keep their order, and the new builder runs last.
			ICommand newCmds[] = new ICommand[cmds.length+1];
			System.arraycopy(cmds,0,newCmds,0,cmds.length);
			newCmds[cmds.length]=cmd;
			desc.setBuildSpec(newCmds);
			// The build spec change takes effect only once the description is written back to the
			// project.
			project.setDescription(desc,new NullProgressMonitor());
		}
		// The visit runs even when the builder was already present.
		project.accept(new PushableResourceVisitor()); 
		
	}

	public void deconfigure() throws CoreException {
		
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	
}
