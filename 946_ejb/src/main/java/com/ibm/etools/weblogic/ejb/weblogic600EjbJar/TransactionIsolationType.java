/*
 * Pairs an isolation level String with a raw EList of methods that is edited in place.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TransactionIsolationType extends EObject
{
	String getIsolationLevel();

	void setIsolationLevel(String value);

	EList getMethod();
}
