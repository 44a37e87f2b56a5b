/*
 * Identifies a method by ejb name, interface, name and MethodParamsType, plus a description; every
 * scalar part is a String.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface MethodType extends EObject
{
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
