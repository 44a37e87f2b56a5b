/*
 * Declares an EMF model object naming a query method and its parameters, held as a
 * MethodParamsType.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600;

import org.eclipse.emf.ecore.EObject;

public interface QueryMethodType extends EObject {
	public String getMethodName();
	public void setMethodName(String methodName);
	public MethodParamsType getMethodParams();
	public void setMethodParams(MethodParamsType methodParams);
}
