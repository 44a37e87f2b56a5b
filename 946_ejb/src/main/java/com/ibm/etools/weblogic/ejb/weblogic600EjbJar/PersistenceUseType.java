/*
 * Holds identifier and version Strings, the fields of PersistenceTypeType without its storage
 * value.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface PersistenceUseType extends EObject
{
	String getTypeIdentifier();

	void setTypeIdentifier(String value);

	String getTypeVersion();

	void setTypeVersion(String value);
}
