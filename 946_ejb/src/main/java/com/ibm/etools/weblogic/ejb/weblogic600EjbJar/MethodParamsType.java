/*
 * Wraps an ordered list of parameter values; the list has no setter and is edited in place.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MethodParamsType extends EObject
{
	EList getMethodParam();
}
