/*
 * EMF model object pairing a resource reference name with a JNDI name, both held as strings.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.ecore.EObject;

public interface ResourceDescriptionType extends EObject
{
	String getResRefName();

	void setResRefName(String value);

	String getJndiName();

	void setJndiName(String value);

} // ResourceDescriptionType
