/*
 * Binds a resource reference name to a JNDI name, both as strings.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface ResourceDescriptionType extends EObject {
	String getResRefName();

	void setResRefName(String value);

	String getJndiName();

	void setJndiName(String value);

}
