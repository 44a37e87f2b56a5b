/*
 * Holds entity persistence options as strings (is-modified method name, delayed updates until
 * transaction end, finder bean loading) plus a nested PersistenceUseType naming the persistence
 * type.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface PersistenceType extends EObject {
	java.lang.String getIsModifiedMethodName();

	void setIsModifiedMethodName(java.lang.String value);

	java.lang.String getDelayUpdatesUntilEndOfTx();

	void setDelayUpdatesUntilEndOfTx(java.lang.String value);

	java.lang.String getFindersLoadBean();

	void setFindersLoadBean(java.lang.String value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceUseType getPersistenceUse();

	void setPersistenceUse(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceUseType value);

}
