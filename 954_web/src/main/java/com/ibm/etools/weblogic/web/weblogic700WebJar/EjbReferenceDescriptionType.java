/*
 * EMF model object pairing an EJB reference name with a JNDI name, both held as strings.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.ecore.EObject;

public interface EjbReferenceDescriptionType extends EObject
{
	String getEjbRefName();

	void setEjbRefName(String value);

	String getJndiName();

	void setJndiName(String value);

} // EjbReferenceDescriptionType
