/*
 * EMF object identifying a query method by its name and a nested parameter-list object.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.ecore.EObject;

public interface QueryMethodType extends EObject {
	String getMethodName();
	void setMethodName(String value);
	
	MethodParamsType getMethodParams();
	void setMethodParams(MethodParamsType params);

}
