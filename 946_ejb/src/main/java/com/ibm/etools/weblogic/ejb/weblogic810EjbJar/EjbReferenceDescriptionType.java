/*
 * Pairs an EJB reference name with its JNDI name, both kept as plain strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface EjbReferenceDescriptionType extends EObject {
	java.lang.String getEjbRefName();

	void setEjbRefName(java.lang.String value);

	java.lang.String getJndiName();

	void setJndiName(java.lang.String value);

}
