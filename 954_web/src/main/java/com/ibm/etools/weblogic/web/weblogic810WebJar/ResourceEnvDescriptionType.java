/*
 * Binds a resource environment reference name to a JNDI name, both as strings.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface ResourceEnvDescriptionType extends EObject {
	String getResEnvRefName();

	void setResEnvRefName(String value);

	String getJndiName();

	void setJndiName(String value);

}
