/*
 * Stand-in for the application server's enhanced EAR tooling (com.ibm.ws.ast.st.enhanced.ear), the maker's:
 * the application's deployment, with the names of the shared libraries it references.
 */
package com.ibm.ws.ast.st.enhanced.ear.internal.config;

import java.util.ArrayList;
import java.util.List;

public class ApplicationDeploymentConfigurationModel {

	private final List<String> libraryReferences = new ArrayList<String>();

	/** The referenced library names, live. */
	public List<String> getLibraryReferences() {
		return libraryReferences;
	}
}
