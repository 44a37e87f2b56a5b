/*
 * One application parameter of the second descriptor model, with name, value and description
 * strings, the same fields as the first model's type.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;application-param&gt;</code> element of the descriptor.
 */
public interface ApplicationParamType extends EObject {
	String getDescription();

	void setDescription(String value);

	String getParamName();

	void setParamName(String value);

	String getParamValue();

	void setParamValue(String value);
}
