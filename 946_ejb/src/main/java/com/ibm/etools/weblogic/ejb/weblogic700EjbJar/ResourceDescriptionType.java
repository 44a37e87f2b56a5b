/*
 * Maps one resource reference name to a JNDI name, both stored as plain strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;resource-description&gt;</code> element of the descriptor.
 */
public interface ResourceDescriptionType extends EObject {
	String getResRefName();

	void setResRefName(String value);

	String getJndiName();

	void setJndiName(String value);
}
