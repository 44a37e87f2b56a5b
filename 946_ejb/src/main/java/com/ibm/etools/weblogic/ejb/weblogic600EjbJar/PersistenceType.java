/*
 * Holds String flags and method names, a single PersistenceUseType, and a list of
 * PersistenceTypeType entries.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface PersistenceType extends EObject
{
	String getIsModifiedMethodName();

	void setIsModifiedMethodName(String value);

	String getDelayUpdatesUntilEndOfTx();

	void setDelayUpdatesUntilEndOfTx(String value);

	String getFindersLoadBean();

	void setFindersLoadBean(String value);

	/**
	 * There is no setter: entries are added or removed on the returned list. Because it is a raw
	 * EList, callers cast its elements.
	 */
	EList getPersistenceType();

	String getDbIsShared();

	void setDbIsShared(String value);

	PersistenceUseType getPersistenceUse();

	void setPersistenceUse(PersistenceUseType value);
}
