/*
 * Holds only a method-parameter list; with no setter, callers edit the returned list directly.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MethodParamsType extends EObject {
	
	EList getMethodParam();

}
