/*
 * Describes one method by bean name, interface, method name and a nested parameter-list object;
 * the text values stay plain strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;method&gt;</code> element of the descriptor.
 */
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
