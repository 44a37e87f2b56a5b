/*
 * Stand-in for the application server's enhanced EAR tooling (com.ibm.ws.ast.st.enhanced.ear), the maker's:
 * the command that edits the shared libraries of an application's configuration.
 */
package com.ibm.ws.ast.st.enhanced.ear.internal.command;

import com.ibm.ws.ast.st.enhanced.ear.internal.config.SharedLibraryConfigurationModel;

public class SharedLibraryConfiguratorCommand {

	private SharedLibraryConfigurationModel libraryConfigModel;

	public SharedLibraryConfigurationModel getLibraryConfigModel() {
		return libraryConfigModel;
	}

	public void setLibraryConfigModel(SharedLibraryConfigurationModel libraryConfigModel) {
		this.libraryConfigModel = libraryConfigModel;
	}
}
