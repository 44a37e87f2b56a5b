/*
 * A single connection parameter with name, value and description strings, shaped like
 * ApplicationParamType but a separate type.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;parameter&gt;</code> element of the descriptor.
 */
public interface ParameterType extends EObject {
	String getDescription();

	void setDescription(String value);

	String getParamName();

	void setParamName(String value);

	String getParamValue();

	void setParamValue(String value);
}
