/*
 * Collects four lists of reference descriptions; with no setters, callers change each untyped
 * EList through the list its getter returns.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;reference-descriptor&gt;</code> element of the descriptor.
 */
public interface ReferenceDescriptorType extends EObject {
	EList getResourceDescription();

	EList getResourceEnvDescription();

	EList getEjbReferenceDescription();

	EList getEjbLocalReferenceDescription();
}
