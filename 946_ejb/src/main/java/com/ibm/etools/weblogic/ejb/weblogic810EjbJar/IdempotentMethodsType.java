/*
 * Holds methods in a raw EList, so callers cast each element when reading.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface IdempotentMethodsType extends EObject {
	EList getMethod();

}
