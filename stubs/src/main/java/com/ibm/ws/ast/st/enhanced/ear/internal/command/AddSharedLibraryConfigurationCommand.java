/*
 * Stand-in for the application server's enhanced EAR tooling (com.ibm.ws.ast.st.enhanced.ear), the maker's:
 * adds a shared library to the configuration and a reference to it to the application's deployment.
 */
package com.ibm.ws.ast.st.enhanced.ear.internal.command;

import org.eclipse.emf.common.command.AbstractCommand;

import com.ibm.websphere.models.config.libraries.Library;
import com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationDeploymentConfigurationModel;

public class AddSharedLibraryConfigurationCommand extends AbstractCommand {

	private final SharedLibraryConfiguratorCommand command;
	private final Library library;
	private final ApplicationDeploymentConfigurationModel deployment;

	public AddSharedLibraryConfigurationCommand(SharedLibraryConfiguratorCommand command, Library library,
			ApplicationDeploymentConfigurationModel deployment) {
		super("Add shared library"); //$NON-NLS-1$
		this.command = command;
		this.library = library;
		this.deployment = deployment;
	}

	protected boolean prepare() {
		return command.getLibraryConfigModel() != null && library != null;
	}

	public void execute() {
		command.getLibraryConfigModel().addLibraryEntry(library);
		if (deployment != null)
			deployment.getLibraryReferences().add(library.getName());
	}

	public void undo() {
		command.getLibraryConfigModel().getLibraryLst().remove(library);
		if (deployment != null)
			deployment.getLibraryReferences().remove(library.getName());
	}

	public void redo() {
		execute();
	}
}
