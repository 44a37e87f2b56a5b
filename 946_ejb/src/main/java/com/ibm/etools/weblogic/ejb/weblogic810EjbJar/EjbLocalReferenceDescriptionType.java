/*
 * Pairs an EJB local reference name with the JNDI name it binds to, both held as strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface EjbLocalReferenceDescriptionType extends EObject {
	java.lang.String getEjbRefName();

	void setEjbRefName(java.lang.String value);

	java.lang.String getJndiName();

	void setJndiName(java.lang.String value);

}
