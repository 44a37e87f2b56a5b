/*
 * Identifies a bean method by description, EJB name, method interface and method name, with a
 * nested MethodParamsType holding its parameter list.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface MethodType extends EObject {
	String getDescription();

	void setDescription(String value);

	String getEjbName();

	void setEjbName(String value);

	String getMethodIntf();

	void setMethodIntf(String value);

	String getMethodName();

	void setMethodName(String value);

	MethodParamsType getMethodParams();

	void setMethodParams(MethodParamsType value);

}
