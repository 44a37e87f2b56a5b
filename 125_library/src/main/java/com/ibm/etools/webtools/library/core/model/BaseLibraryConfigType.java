package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * The configuration part of a web library definition of the common web library model (written for the
 * build: the model is in no part). Each library type's configuration (the JSF one is
 * internal.model.LibraryConfigType) extends it with its own settings.
 */
public interface BaseLibraryConfigType extends EObject {
}
