/*
 * EMF model object pairing a resource-env reference name with a JNDI name, both held as strings.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.ecore.EObject;

public interface ResourceEnvDescriptionType extends EObject
{
	String getResEnvRefName();

	void setResEnvRefName(String value);

	String getJndiName();

	void setJndiName(String value);

} // ResourceEnvDescriptionType
