/*
 * Project nature that ties the remote COBOL builder to a project's build spec. When the platform
 * configures the nature it appends the builder, and when it deconfigures the nature it strips it.
 * The platform hands over the project through setProject before either call. The static helpers
 * read the project description, edit its build spec, and write it back.
 */
package com.ibm.etools.unix.cobol.projects;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

public class UnixCobolProjectNature implements IProjectNature {

	private IProject project = null;
	public static final String NATURE_ID = "com.ibm.etools.unix.cobol.projects.nature"; //$NON-NLS-1$
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IProjectNature#configure()
	 */
	public void configure() throws CoreException {
		UnixCobolProjectNature.addBuilders(getProject());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IProjectNature#deconfigure()
	 */
	public void deconfigure() throws CoreException {
		UnixCobolProjectNature.removeBuilders(getProject());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IProjectNature#getProject()
	 */
	public IProject getProject() {
		return this.project;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IProjectNature#setProject(org.eclipse.core.resources.IProject)
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	public static void removeBuilders(IProject project) throws CoreException {
		IProjectDescription description = project.getDescription();
		removeBuilder(description, "com.ibm.etools.unix.cobol.projects.builder.remoteCobolBuilder"); //$NON-NLS-1$
		project.setDescription(description, null);
	}

	public static void addBuilders(IProject project) throws CoreException {
		IProjectDescription description = project.getDescription();
		boolean modified = addBuilder(description, "com.ibm.etools.unix.cobol.projects.builder.remoteCobolBuilder"); //$NON-NLS-1$
		// The description is written back only when the builder was missing, so configuring twice
		// causes no extra write.
		if (modified) {
			project.setDescription(description, null);
		}
	}
	
	private static boolean addBuilder(IProjectDescription description, String builderId) {
		ICommand[] buildSpec = description.getBuildSpec();
		boolean found = false;
		// The loop stops at the first match; found then stays true and no command is added.
		for (int i = 0; i < buildSpec.length && !found; i++) {
			ICommand command = buildSpec[i];
			found = command.getBuilderName().equals(builderId);
		}
		if (!found) {
			ICommand buildCommand = description.newCommand();
			buildCommand.setBuilderName(builderId);
			// The new command goes after all existing builders. For example, a spec of 2 commands
			// becomes 3, with the COBOL builder at index 2.
			int n = buildSpec.length;
			ICommand[] newBuildSpec = new ICommand[n + 1];
			System.arraycopy(buildSpec, 0, newBuildSpec, 0, n);
			newBuildSpec[n] = buildCommand;
			description.setBuildSpec(newBuildSpec);
		}
		return !found;
	}

	private static void removeBuilder(IProjectDescription description, String builderId) {
		ICommand[] buildSpec = description.getBuildSpec();
		List<ICommand> commands = new ArrayList<ICommand>(buildSpec.length);
		for (int i = 0; i < buildSpec.length; i++) {
			ICommand command = buildSpec[i];
			// Every command with the matching builder name is dropped, so duplicates also go; the
			// others keep their order. The spec is written back even when nothing matched.
			if (!command.getBuilderName().equals(builderId)) {
				commands.add(command);
			}

		}
		buildSpec = new ICommand[commands.size()];
		commands.toArray(buildSpec);
		description.setBuildSpec(buildSpec);
	}
	
}
