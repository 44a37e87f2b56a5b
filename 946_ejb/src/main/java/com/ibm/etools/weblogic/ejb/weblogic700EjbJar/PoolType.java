/*
 * Holds the two bean pool sizes as strings, so nothing at this level rejects a value that is not a
 * number.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;pool&gt;</code> element of the descriptor.
 */
public interface PoolType extends EObject {
	String getMaxBeansInFreePool();

	void setMaxBeansInFreePool(String value);

	String getInitialBeansInFreePool();

	void setInitialBeansInFreePool(String value);
}
