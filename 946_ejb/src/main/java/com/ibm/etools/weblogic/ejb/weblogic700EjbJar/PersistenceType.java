/*
 * Groups three string-valued persistence settings with a nested PersistenceUseType object, which
 * carries the type identifier, version and storage strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;persistence&gt;</code> element of the descriptor.
 */
public interface PersistenceType extends EObject {
	String getIsModifiedMethodName();

	void setIsModifiedMethodName(String value);

	String getDelayUpdatesUntilEndOfTx();

	void setDelayUpdatesUntilEndOfTx(String value);

	String getFindersLoadBean();

	void setFindersLoadBean(String value);

	PersistenceUseType getPersistenceUse();

	void setPersistenceUse(PersistenceUseType value);
}
