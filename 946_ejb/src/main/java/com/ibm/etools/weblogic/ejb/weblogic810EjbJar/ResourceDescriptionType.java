/*
 * Maps a resource reference name to its JNDI name, both stored as strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface ResourceDescriptionType extends EObject {
	java.lang.String getResRefName();

	void setResRefName(java.lang.String value);

	java.lang.String getJndiName();

	void setJndiName(java.lang.String value);

}
