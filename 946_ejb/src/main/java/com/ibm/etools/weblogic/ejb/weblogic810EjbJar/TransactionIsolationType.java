package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Defines an isolation level for a series of methods/operations.
 */
public interface TransactionIsolationType extends EObject {
	String getIsolationLevel();

	void setIsolationLevel(String value);

	/**
	 * No setter; covered methods are changed through the returned list.
	 */
	EList getMethod();
}
