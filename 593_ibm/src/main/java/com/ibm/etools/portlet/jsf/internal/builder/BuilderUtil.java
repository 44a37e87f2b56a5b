package com.ibm.etools.portlet.jsf.internal.builder;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Static helpers for editing a project's build spec.
 */
public class BuilderUtil {
    /**
     * Add a builder to the project's build spec. Does nothing if the builder is already present.
     * @param project
     * @param builderName
     * @param monitor
     */
    public static void addBuilder(IProject project, final String builderName, IProgressMonitor monitor) {
		// A null project or name is ignored silently rather than failing.
		if(project == null || builderName == null) return;
		try {
			IProjectDescription desc = project.getDescription();
			ICommand[] commands = desc.getBuildSpec();
			// Matching by builder name keeps the build spec free of duplicates on repeated calls.
			for (int iCommand = 0; iCommand < commands.length; ++iCommand)
				if (commands[iCommand].getBuilderName().equals (builderName)) return;
					
			ICommand[] newCommands = new ICommand[commands.length + 1];
			// The new builder goes last, so builders already present keep their order and run
			// before it.
			System.arraycopy (commands, 0, newCommands, 0, commands.length);
			ICommand command = desc.newCommand ();
			command.setBuilderName (builderName);
			newCommands[commands.length] = command;
			desc.setBuildSpec (newCommands);
			// Nothing changes on disk until the description is set back on the project.
			project.setDescription (desc, monitor);
		} catch (CoreException e) {
			// TODO: log/show error
		}
    }
}
