/*
 * Binds an EJB reference name to a JNDI name, both held as plain strings.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface EjbReferenceDescriptionType extends EObject {
	String getEjbRefName();

	void setEjbRefName(String value);

	String getJndiName();

	void setJndiName(String value);

}
