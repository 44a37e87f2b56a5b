/*
 * Maps one local EJB reference name to a JNDI name, both strings; EjbReferenceDescriptionType has
 * the same two properties.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;ejb-local-reference-description&gt;</code> element of the descriptor.
 */
public interface EjbLocalReferenceDescriptionType extends EObject {
	String getEjbRefName();

	void setEjbRefName(String value);

	String getJndiName();

	void setJndiName(String value);
}
