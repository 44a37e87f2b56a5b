/*
 * Names a persistence type by identifier and version plus a storage string; all three are plain
 * strings with no parsing at this level.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;persistence-use&gt;</code> element of the descriptor.
 */
public interface PersistenceUseType extends EObject {
	String getTypeIdentifier();

	void setTypeIdentifier(String value);

	String getTypeVersion();

	void setTypeVersion(String value);

	String getTypeStorage();

	void setTypeStorage(String value);
}
