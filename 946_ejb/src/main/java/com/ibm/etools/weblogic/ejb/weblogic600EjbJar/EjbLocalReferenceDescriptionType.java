/*
 * Pairs a reference name with its JNDI name, both kept as plain Strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface EjbLocalReferenceDescriptionType extends EObject
{
	String getEjbRefName();

	void setEjbRefName(String value);

	String getJndiName();

	void setJndiName(String value);
}
