/*
 * Holds the maximum and initial free pool bean counts as strings, which callers must parse into
 * numbers.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface PoolType extends EObject {
	java.lang.String getMaxBeansInFreePool();

	void setMaxBeansInFreePool(java.lang.String value);

	java.lang.String getInitialBeansInFreePool();

	void setInitialBeansInFreePool(java.lang.String value);

}
