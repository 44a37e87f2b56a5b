/*
 * Stand-in for the application server's enhanced EAR tooling (com.ibm.ws.ast.st.enhanced.ear), the maker's:
 * the deployment configuration an application carries for the server.
 */
package com.ibm.ws.ast.st.enhanced.ear.model;

import java.io.IOException;

public interface IApplicationConfiguratorModel {

	/** Writes the configuration back to the project. */
	void save() throws IOException;

	/** Releases the model; it is not used after this. */
	void cleanup();
}
