package com.ibm.etools.jsf.library.internal.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The tag libraries a JSF library depends on (written for the build: in no part), as their namespace URIs.
 */
public interface TaglibDependencyType extends EObject {
	EList<String> getTaglibUri();
}
