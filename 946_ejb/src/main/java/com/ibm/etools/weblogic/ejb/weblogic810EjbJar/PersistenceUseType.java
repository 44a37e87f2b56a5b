/*
 * Identifies a persistence type by three strings (identifier, version and storage), which callers
 * compare or parse themselves.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface PersistenceUseType extends EObject {
	java.lang.String getTypeIdentifier();

	void setTypeIdentifier(java.lang.String value);

	java.lang.String getTypeVersion();

	void setTypeVersion(java.lang.String value);

	java.lang.String getTypeStorage();

	void setTypeStorage(java.lang.String value);

}
