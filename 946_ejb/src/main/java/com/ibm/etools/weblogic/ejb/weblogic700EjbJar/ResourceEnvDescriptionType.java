/*
 * Maps one resource environment reference name to a JNDI name; both are plain strings with no
 * validation here.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;resource-env-description&gt;</code> element of the descriptor.
 */
public interface ResourceEnvDescriptionType extends EObject {
	String getResEnvRefName();

	void setResEnvRefName(String value);

	String getJndiName();

	void setJndiName(String value);
}
