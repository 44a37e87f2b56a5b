/*
 * Applies one isolation level string to a list of method entries, which callers change through
 * getMethod since there is no setter.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;transaction-isolation&gt;</code> element of the descriptor.
 */
public interface TransactionIsolationType extends EObject {
	String getIsolationLevel();

	void setIsolationLevel(String value);

	EList getMethod();
}
