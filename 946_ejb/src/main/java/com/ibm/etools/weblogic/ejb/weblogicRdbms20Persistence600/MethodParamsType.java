/*
 * Declares an EMF model object wrapping a list of method parameters.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MethodParamsType extends EObject {
	/**
	 * Raw EList, so the element type is unchecked and callers cast.
	 */
	public EList getMethodParam();
}
