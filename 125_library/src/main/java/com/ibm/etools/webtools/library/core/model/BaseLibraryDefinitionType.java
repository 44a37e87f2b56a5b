package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * The root of a web library definition of the common web library model (written for the build: the model
 * is in no part; only the member its callers use). Each library type's definition (the JSF one is
 * internal.model.LibraryDefinitionType) extends it.
 */
public interface BaseLibraryDefinitionType extends EObject {
	/** The library's configuration (what installing it adds to a project), or null when it has none. */
	BaseLibraryConfigType getLibraryConfig();
}
