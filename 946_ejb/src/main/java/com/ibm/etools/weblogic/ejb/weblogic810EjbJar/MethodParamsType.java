/*
 * Holds method parameter values in a raw, untyped EList that callers cast.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MethodParamsType extends EObject {
	EList getMethodParam();

}
