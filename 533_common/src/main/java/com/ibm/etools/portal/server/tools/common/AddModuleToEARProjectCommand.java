package com.ibm.etools.portal.server.tools.common;

import org.eclipse.core.resources.IProject;

/**
 * Adds a module to an EAR project, saving the edit model only when it could be set up.
 */
public class AddModuleToEARProjectCommand extends com.ibm.etools.ear.earproject.AddModuleToEARProjectCommand {

	public AddModuleToEARProjectCommand(IProject earProject, IProject moduleProject, String moduleDeploymentURI, String jndiName, String projectVersion) {
		super(earProject, moduleProject, moduleDeploymentURI, jndiName, projectVersion);
	}

	/**
	 * The edit model is released in the finally block even when primExecute or save throws, so a
	 * failed run never leaves it held.
	 */
	public void execute() {

		try {
			setupEditModel();
			if (editModel != null) {
				primExecute();
				editModel.save(this);
			} else {
				// With no edit model nothing is changed or saved; the command reports failure
				// through moduleSuccessful instead.
				moduleSuccessful = false;
			}
		} finally {
			releaseEditModel();
		}
	}
}
