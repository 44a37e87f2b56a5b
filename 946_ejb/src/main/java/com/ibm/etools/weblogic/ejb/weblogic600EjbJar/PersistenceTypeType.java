/*
 * Holds identifier, version and storage Strings; PersistenceType keeps a list of these.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface PersistenceTypeType extends EObject
{
	String getTypeIdentifier();

	void setTypeIdentifier(String value);

	String getTypeVersion();

	void setTypeVersion(String value);

	String getTypeStorage();

	void setTypeStorage(String value);
}
