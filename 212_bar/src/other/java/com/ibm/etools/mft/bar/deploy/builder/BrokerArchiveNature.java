/*
 * Adds and removes the broker archive builder in a project's build spec, and answers whether a
 * project carries a given nature. The platform supplies the project through setProject before
 * configure or deconfigure runs. Both read the project description, rebuild its command array and
 * write it back. Static helpers look natures up by ID and turn CoreException into null or false.
 * addProjectNature appends the archive nature ID when it is missing.
 */
package com.ibm.etools.mft.bar.deploy.builder;

import com.ibm.etools.mft.bar.util.ProgressUtil;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class BrokerArchiveNature implements IProjectNature {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String BAR_NATURE_ID = "com.ibm.etools.mft.bar.barnature"; //$NON-NLS-1$

	public static final String BAR_BUILDER_ID = "com.ibm.etools.mft.bar.barbuilder"; //$NON-NLS-1$

	/**
	 * Set by setProject; configure and deconfigure dereference it, so it must be set before they
	 * run.
	 */
	protected IProject fProject;

	public void configure() throws CoreException {
		IProjectDescription desc = fProject.getDescription();
		ICommand[] commands = desc.getBuildSpec();
		boolean found = false;
		for (int i = 0; i < commands.length; ++i) {
			if (commands[i].getBuilderName().equals(BAR_BUILDER_ID)) {
				found = true;
				break;
			}
		}
		// Appends the builder after the existing commands only when absent, so a repeated
		// configure leaves a single entry.
		if (!found) {
			ICommand command = desc.newCommand();
			command.setBuilderName(BAR_BUILDER_ID);
			ICommand[] newCommands = new ICommand[commands.length + 1];
			System.arraycopy(commands, 0, newCommands, 0, commands.length);
			newCommands[commands.length] = command;
			desc.setBuildSpec(newCommands);
			fProject.setDescription(desc, null);
		}
	}

	public void deconfigure() throws CoreException {
		IProjectDescription desc = fProject.getDescription();
		ICommand[] commands = desc.getBuildSpec();
		boolean found = false;

		int i;
		for (i = 0; i < commands.length; ++i) {
			if (commands[i].getBuilderName().equals(BAR_BUILDER_ID)) {
				found = true;
				break;
			}
		}
		if (found) {
			// remove the builder at index i
			int remaining = commands.length - 1;
			ICommand[] newCommands = new ICommand[remaining];
			if (i > 0) {
				System.arraycopy(commands, 0, newCommands, 0, i);
				remaining -= i;
			}
			if (i < newCommands.length) {
				System.arraycopy(commands, i + 1, newCommands, i, remaining);
			}
			desc.setBuildSpec(newCommands);
			fProject.setDescription(desc, null);
		}
	}

	public IProject getProject() {
		return fProject;
	}

	public void setProject(IProject project) {
		fProject = project;
	}

	public static BrokerArchiveNature getNature(IProject project) {
		if (null != project) {
			try {
				// Returns null for a null project or when the lookup throws CoreException.
				return (BrokerArchiveNature) project.getNature(BAR_NATURE_ID);
			} catch (CoreException e) {
				return null;
			}
		}
		return null;
	}

	public static boolean hasNature(IProject project) {
		return hasNature(project, BAR_NATURE_ID);
	}
	
	public static boolean hasMessageSetNature(IProject project) {
		return hasNature(project, "com.ibm.etools.msg.validation.msetnature"); //$NON-NLS-1$
	}

	public static boolean hasMessageFlowNature(IProject project) {
		return hasNature(project, "com.ibm.etools.mft.flow.messageflownature"); //$NON-NLS-1$
	}

	public static boolean hasNature(IProject project, String natureID) {
		if (null != project && null != natureID) {
			try {
				// A null project or ID, or a CoreException from the lookup, gives false.
				return project.hasNature(natureID);
			} catch (CoreException e) {
				// just fall through
			}
		}
		return false;
	}

	public static void addProjectNature(IProgressMonitor monitor, IProject project) throws CoreException {
		monitor = ProgressUtil.getMonitorFor(monitor);
		IProjectDescription projectDescription = project.getDescription();

		String[] natures = projectDescription.getNatureIds();
		if (!(hasNature(project))) {
			String[] newNatures = new String[natures.length + 1];
			System.arraycopy(natures, 0, newNatures, 0, natures.length);
			projectDescription.setNatureIds(newNatures);
			newNatures[natures.length] = BAR_NATURE_ID;
			projectDescription.setNatureIds(newNatures);
		}
		// The description is written back even when the nature was already present.
		project.setDescription(projectDescription, monitor);
	}
}
