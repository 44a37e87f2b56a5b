/*
 * Stand-in for the application server's enhanced EAR tooling (com.ibm.ws.ast.st.enhanced.ear), the maker's:
 * the shared libraries of an application's deployment configuration.
 */
package com.ibm.ws.ast.st.enhanced.ear.internal.config;

import java.util.ArrayList;
import java.util.List;

import com.ibm.websphere.models.config.libraries.Library;

public class SharedLibraryConfigurationModel {

	private final List<Library> libraries = new ArrayList<Library>();

	/** The libraries, live. */
	public List<Library> getLibraryLst() {
		return libraries;
	}

	public void addLibraryEntry(Library library) {
		libraries.add(library);
	}
}
