/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.libraries),
 * the maker's: a shared library of an application server configuration.
 */
package com.ibm.websphere.models.config.libraries;

import org.eclipse.emf.common.util.EList;

public interface Library {

	String getName();

	void setName(String name);

	String getDescription();

	void setDescription(String description);

	/** The jar paths of the library, live: adding to it changes the library. */
	EList<String> getClassPath();
}
