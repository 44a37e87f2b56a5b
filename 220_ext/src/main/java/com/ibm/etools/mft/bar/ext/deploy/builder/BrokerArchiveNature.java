/*
 * Implements an Eclipse project nature that adds the builder named by BAR_BUILDER_ID to a
 * project's build spec when configured and removes it when deconfigured. Both configure and
 * deconfigure read fProject, so setProject must have been called first. The static helpers fetch
 * this nature's instance from a project, test whether a project has the nature, and add the nature
 * id to a project's description.
 */
package com.ibm.etools.mft.bar.ext.deploy.builder;

import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class BrokerArchiveNature implements IProjectNature {
    
    public static final String copyright = 
    	"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 " + //$NON-NLS-1$
    	"(c)Copyright Acme Software Corporation 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$
    	"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Corp."; //$NON-NLS-1$
    
    /**
     * The nature id, used by getNature, hasNature and addProjectNature.
     */
    public final static String BAR_NATURE_ID = "com.ibm.etools.mft.bar.ext.barnature" ; //$NON-NLS-1$
    /**
     * The builder id that configure and deconfigure match against each command's builder name.
     */
    public final static String BAR_BUILDER_ID = "com.ibm.etools.mft.bar.ext.barbuilder" ; //$NON-NLS-1$

    /**
     * Set by setProject; it stays null until that call.
     */
    protected IProject fProject;
    
	public BrokerArchiveNature() {
		super();
	}

	/**
	 * @see org.eclipse.core.resources.IProjectNature#configure()
	 */
	public void configure() throws CoreException{
		final IProjectDescription desc = fProject.getDescription();
		final ICommand[] commands = desc.getBuildSpec();
		boolean found = false;

		// A linear scan that stops at the first match, so duplicate builder entries are not
		// counted.
		for (int i = 0; i < commands.length; ++i) {
			if (commands[i].getBuilderName().equals(BAR_BUILDER_ID)) {
				found = true;
				break;
			}
		}
		// This guard makes configure idempotent: a second call finds the builder and leaves the
		// spec unchanged.
		if (!found) { 
			//add builder to project
			final ICommand command = desc.newCommand();
			command.setBuilderName(BAR_BUILDER_ID);
			final ICommand[] newCommands = new ICommand[commands.length + 1];

			// Append it after the existing builders.
			System.arraycopy(commands, 0, newCommands, 0, commands.length);
			// For example, with two existing builders the new array has length 3 and the added
			// command goes at index 2.
			newCommands[commands.length] = command;
			desc.setBuildSpec(newCommands);
			
			// The changed build spec only takes effect once the description is written back; no
			// progress monitor is passed.
			fProject.setDescription(desc, null);
		}
	}

	/**
	 * @see org.eclipse.core.resources.IProjectNature#deconfigure()
	 */
	public void deconfigure() throws CoreException{
		final IProjectDescription description = fProject.getDescription();
		final ICommand[] commands = description.getBuildSpec();
		boolean found = false;
		int i;
	
		// After the loop, i holds the index of the first matching command, or commands.length when
		// there is none.
		for (i = 0; i < commands.length; ++i) {
			if (commands[i].getBuilderName().equals(BAR_BUILDER_ID)) {
				found = true;
				break;
			}
		}
		if (found) {
			//remove builder from project
			final int numCommands = commands.length - 1;
			final ICommand[] newCommands = new ICommand[numCommands];

			// Copy the builders before it.
			if (i > 0) {
				// For example, with three commands and the match at i=1, this copies commands[0].
				System.arraycopy(commands, 0, newCommands, 0, i);
			}
		
			// Copy the builders after it.
			if (i < newCommands.length) {
				final int numCommandsAfter = numCommands - i;			
				// Continuing the example: numCommandsAfter is 2-1=1, so commands[2] moves to
				// newCommands[1].
				System.arraycopy(commands, i + 1, newCommands, i, numCommandsAfter);
			}
			description.setBuildSpec(newCommands);
			fProject.setDescription(description, null);
		}
	}

	/**
	 * @see org.eclipse.core.resources.IProjectNature#getProject()
	 */
	public IProject getProject() {
		return fProject;
	}

	/**
	 * @see org.eclipse.core.resources.IProjectNature#setProject(IProject)
	 */
	public void setProject(IProject project) {
		fProject = project;
	}

	/**
	 * Returns null both for a null project and when getNature throws CoreException, so callers
	 * cannot tell the two cases apart.
	 */
	public static BrokerArchiveNature getNature(IProject project){
		
		if (project != null)
		{
			try {
				return (BrokerArchiveNature)project.getNature(BAR_NATURE_ID);
			} catch (CoreException e) {
				return null;
			}
		}
		else
			return null;
		
	}
	
	/**
	 * Returns true/false, based on whether the specified project has
	 * a particular nature.
	 */
	public static boolean hasNature(IProject project) {
	    return BrokerArchiveUtil.hasNature(project, BAR_NATURE_ID);
	}
	
	/**
	 * add to spec info about this nature
	 * @throws CoreException 
	 */
	public static void addProjectNature(IProgressMonitor monitor, IProject project) throws CoreException {
		IProgressMonitor monitorFor = ProgressUtil.getMonitorFor(monitor);
	
	    IProjectDescription desc;
		desc = project.getDescription();

		// Add the nature
		String[] natures = desc.getNatureIds();
		// The nature id is appended only when it is absent, which avoids a duplicate id.
		if( ! hasNature(project) ){
			String[] rc = new String[natures.length + 1];
			System.arraycopy(natures, 0, rc, 0, natures.length);
			desc.setNatureIds(rc);
			rc[natures.length] = BAR_NATURE_ID;
			desc.setNatureIds(rc);
		}
		// The description is written back even when the nature was already present.
		project.setDescription(desc, monitorFor);
	}

}
