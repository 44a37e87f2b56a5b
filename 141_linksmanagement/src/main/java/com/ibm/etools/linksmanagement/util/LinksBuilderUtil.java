package com.ibm.etools.linksmanagement.util;

import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class LinksBuilderUtil {
	/**
	 * This is a public mutable static with no use in this class; callers may rely on it.
	 */
	public static int LINKS_BUILDER_DEFAULT_BUILD_SPEC_INDEX = 2;
	public static void build(
		IProject project,
		boolean fullBuild,
		Map args,
		IProgressMonitor monitor)
		throws CoreException {
		int kind = (fullBuild) ? IncrementalProjectBuilder.FULL_BUILD : IncrementalProjectBuilder.INCREMENTAL_BUILD;
		// The build only runs if the builder is already in the project's build spec, so projects
		// that don't have it are left untouched.
		if (isLinksBuilderInSpec(project))
			project.build(
				kind,
				"com.ibm.etools.links.management.linksbuilder",
				args,
				monitor);
	}

	public static boolean isLinksBuilderInSpec(IProject p) {
		if (p == null)
			return false;
		try {
			String builderID = "com.ibm.etools.links.management.linksbuilder";
			IProjectDescription description = p.getDescription();
			ICommand[] commands = description.getBuildSpec();
			for(int j = 0; j < commands.length; j++) {
				ICommand c = commands[j];
				String name = c.getBuilderName();
				if (name.equals(builderID)) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		
		return false;

	}
	
	/**
	 * Remove the links builder from the build spec of the indicated project. If this build spec was not
	 * found, no action is taken
	 *
	 * @param project The project from which to remove the builder
	 * @return The index the builder was removed from, or -1
	 */
	public static int removeLinksBuilderFromProject(IProject project) {
		int index = -1;
		try {
			if ((project == null) || (!project.exists()) || (!project.isOpen()))
				return index;
			IProjectDescription description = project.getDescription();
			ICommand[] commands = description.getBuildSpec();
			for (int j = 0; j < commands.length; j++) {
				ICommand c = commands[j];
				String name = c.getBuilderName();
				if (name.equals("com.ibm.etools.links.management.linksbuilder")) {
					// Remove the old build spec from the list
					ICommand[] newCommands = new ICommand[commands.length - 1];
					if (j == 0) {
						// Is the links builder first?
						System.arraycopy(commands, 1, newCommands, 0, commands.length - 1);
					} else if (j == commands.length - 1) {
						// Or is it last?
						System.arraycopy(commands, 0, newCommands, 0, commands.length - 1);
					} else {
						// Or is it in the middle somewhere?
						System.arraycopy(commands, 0, newCommands, 0, j);
						System.arraycopy(commands, j + 1, newCommands, j, commands.length - j - 1);
					}
					description.setBuildSpec(newCommands);
					project.setDescription(description, null);
					// The removed index is returned so the caller can put the builder back at the
					// same position with addLinksBuilderToProject.
					index = j;
					return index;
				}
			}
			return index;
		} catch (CoreException e) {
			return index;
		}
	}

	/**
	 * Add the links builder to the build spec of the indicated project at the given index
	 *
	 * @param project The project to which the builder should be added
	 * @param index The position in the build spec
	 * @param monitor
	 */
	public static void addLinksBuilderToProject(IProject project, int index, IProgressMonitor monitor) {
		try {
			// This does nothing if the project is missing or closed, if the builder is already
			// present, or if index is outside 0..length. A CoreException is swallowed, so the
			// caller gets no failure signal.
			if ((project == null) || (!project.exists()) || (!project.isOpen()))
				return;
			IProjectDescription description = project.getDescription();
			ICommand[] commands = description.getBuildSpec();
			for (int j = 0; j < commands.length; j++) {
				ICommand c = commands[j];
				String name = c.getBuilderName();
				if (name.equals("com.ibm.etools.links.management.linksbuilder")) {
					//Previously added
					return;
				}
			}
			// An index equal to length is valid and appends the builder at the end.
			if (index < 0 || index > commands.length)
				return;
			ICommand command = description.newCommand();
			command.setBuilderName("com.ibm.etools.links.management.linksbuilder");
			// Add the new build spec to the list
			ICommand[] newCommands = new ICommand[commands.length + 1];
			newCommands[index] = command;
			if (index == 0) {
				// Is the links builder to be first?
				System.arraycopy(commands, 0, newCommands, 1, commands.length);
			} else if (index == commands.length) {
				// Or is it to be last?
				System.arraycopy(commands, 0, newCommands, 0, commands.length);
			} else {
				// Or is it to be in the middle somewhere?
				System.arraycopy(commands, 0, newCommands, 0, index);
				System.arraycopy(commands, index, newCommands, index + 1, commands.length - index);
			}
			description.setBuildSpec(newCommands);
			project.setDescription(description, monitor);
		} catch (CoreException e) {
		}
	}
}
