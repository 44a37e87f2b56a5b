package com.ibm.etools.sqlj.build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * The SQLJ nature (com.ibm.etools.sqlj.sqljnature) that AddSQLJSupportAction adds to a Java
 * project and RemoveSQLJSupportAction takes away. It puts the SQLJ translate builder ahead of the
 * project's other builders, so the Java files the translator writes are compiled in the same
 * build, and the SQLJ post-process builder after them, so it finds the compiler's problems and
 * class files; and takes both out again.
 */
public class SQLJNature implements IProjectNature {
	public static final String TRANSLATE_BUILDER_ID = "com.ibm.etools.sqlj.SQLJTranslateBuilder"; //$NON-NLS-1$
	public static final String POST_PROCESS_BUILDER_ID = "com.ibm.etools.sqlj.SQLJPostProcessBuilder"; //$NON-NLS-1$
	private IProject project;

	public void configure() throws CoreException {
		IProjectDescription description = project.getDescription();
		List commands = withoutSQLJBuilders(description.getBuildSpec());
		commands.add(0, command(description, TRANSLATE_BUILDER_ID));
		commands.add(command(description, POST_PROCESS_BUILDER_ID));
		description.setBuildSpec((ICommand[]) commands.toArray(new ICommand[commands.size()]));
		project.setDescription(description, null);
	}

	public void deconfigure() throws CoreException {
		IProjectDescription description = project.getDescription();
		List commands = withoutSQLJBuilders(description.getBuildSpec());
		description.setBuildSpec((ICommand[]) commands.toArray(new ICommand[commands.size()]));
		project.setDescription(description, null);
	}

	private static List withoutSQLJBuilders(ICommand[] buildSpec) {
		List commands = new ArrayList(Arrays.asList(buildSpec));
		for (int i = commands.size() - 1; i >= 0; i--) {
			String name = ((ICommand) commands.get(i)).getBuilderName();
			if (name.equals(TRANSLATE_BUILDER_ID) || name.equals(POST_PROCESS_BUILDER_ID))
				commands.remove(i);
		}
		return commands;
	}

	private static ICommand command(IProjectDescription description, String builderId) {
		ICommand command = description.newCommand();
		command.setBuilderName(builderId);
		return command;
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
