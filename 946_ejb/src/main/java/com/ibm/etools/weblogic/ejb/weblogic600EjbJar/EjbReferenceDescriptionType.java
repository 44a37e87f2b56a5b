/*
 * Same shape as the local variant: a reference name and a JNDI name, both Strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface EjbReferenceDescriptionType extends EObject
{
	String getEjbRefName();

	void setEjbRefName(String value);

	String getJndiName();

	void setJndiName(String value);
}
