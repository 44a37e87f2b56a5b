/*
 * Maps a resource environment reference name to a JNDI name, each held as a string.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface ResourceEnvDescriptionType extends EObject {
	java.lang.String getResEnvRefName();

	void setResEnvRefName(java.lang.String value);

	java.lang.String getJndiName();

	void setJndiName(java.lang.String value);

}
