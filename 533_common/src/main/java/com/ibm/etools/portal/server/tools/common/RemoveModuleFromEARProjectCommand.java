package com.ibm.etools.portal.server.tools.common;

import com.ibm.etools.application.Module;

import org.eclipse.core.resources.IProject;

/**
 * Removes a module from an EAR project, saving the edit model only when it could be set up.
 */
public class RemoveModuleFromEARProjectCommand extends com.ibm.etools.ear.earproject.RemoveModuleFromEARProjectCommand {

	public RemoveModuleFromEARProjectCommand(Module module, IProject project) {
		super(module, project);
	}

	/**
	 * Like the add command, the edit model is always released, and success is cleared when it
	 * cannot be set up.
	 */
	public void execute() {

		try {
			setupEditModel();

			if (editModel != null) {
				primExecute();
				editModel.save(this);
			} else {
				moduleSuccessful = false;
			}
		} finally {
			releaseEditModel();
		}
	}
}
