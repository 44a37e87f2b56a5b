/*
 * Pairs a resource-env reference name with a JNDI name, both Strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface ResourceEnvDescriptionType extends EObject
{
	String getResEnvRefName();

	void setResEnvRefName(String value);

	String getJndiName();

	void setJndiName(String value);
}
