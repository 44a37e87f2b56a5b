/*
 * Project nature that, when added to a project, replaces its entire build spec with one command
 * for PackageCheckBuilder; deconfigure leaves the build spec as it is.
 */
package com.ibm.etools.mft.builder.test.scenario;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/** A flow project nature whose projects are built by PackageCheckBuilder. */
public class FlowNature implements IProjectNature {

	public static final String ID = "test.scenario.flownature";

	private IProject project;

	public void configure() throws CoreException {
		IProjectDescription description = project.getDescription();
		ICommand command = description.newCommand();
		command.setBuilderName(PackageCheckBuilder.ID);
		// The new one-element array replaces every builder already in the spec, so any other
		// builder the project had is dropped.
		description.setBuildSpec(new ICommand[] { command });
		project.setDescription(description, null);
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
