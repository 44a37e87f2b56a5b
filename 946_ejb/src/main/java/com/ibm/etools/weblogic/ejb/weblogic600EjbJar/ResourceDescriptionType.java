/*
 * Pairs a resource reference name with a JNDI name, both Strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface ResourceDescriptionType extends EObject
{
	String getResRefName();

	void setResRefName(String value);

	String getJndiName();

	void setJndiName(String value);
}
