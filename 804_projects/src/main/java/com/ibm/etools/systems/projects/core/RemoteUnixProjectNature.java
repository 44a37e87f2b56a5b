package com.ibm.etools.systems.projects.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * The nature of a remote Unix project (a project whose files are pushed to and pulled from a
 * folder of a Unix connection through the remote project manager).
 */
public class RemoteUnixProjectNature implements IProjectNature {

	public static final String NATURE_ID = "com.ibm.etools.systems.projects.core.remoteunixnature"; //$NON-NLS-1$

	private IProject project;

	public void configure() throws CoreException {
	}

	public void deconfigure() throws CoreException {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	/** Adds the nature to the open project, unless it has it. */
	public static void addNature(IProject project) throws CoreException {
		if (project.hasNature(NATURE_ID))
			return;
		IProjectDescription description = project.getDescription();
		String[] natures = description.getNatureIds();
		String[] newNatures = new String[natures.length + 1];
		System.arraycopy(natures, 0, newNatures, 0, natures.length);
		newNatures[natures.length] = NATURE_ID;
		description.setNatureIds(newNatures);
		project.setDescription(description, null);
	}

	/** Removes the nature from the open project, if it has it. */
	public static void removeNature(IProject project) throws CoreException {
		if (!project.hasNature(NATURE_ID))
			return;
		IProjectDescription description = project.getDescription();
		String[] natures = description.getNatureIds();
		String[] newNatures = new String[natures.length - 1];
		int j = 0;
		for (int i = 0; i < natures.length; i++)
			if (!NATURE_ID.equals(natures[i]))
				newNatures[j++] = natures[i];
		description.setNatureIds(newNatures);
		project.setDescription(description, null);
	}
}
