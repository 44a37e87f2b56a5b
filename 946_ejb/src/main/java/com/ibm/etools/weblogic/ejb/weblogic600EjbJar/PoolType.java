/*
 * Holds maximum and initial free-pool sizes as Strings, so neither is checked against the other
 * here.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface PoolType extends EObject
{
	String getMaxBeansInFreePool();

	void setMaxBeansInFreePool(String value);

	String getInitialBeansInFreePool();

	void setInitialBeansInFreePool(String value);
}
