/*
 * Return code expression holding an operator, a step and a value, all three kept as unparsed text.
 */
package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.ecore.EObject;

public interface ReturncodeExpressionType extends EObject {

	String getOperator();

	void setOperator(String value);

	String getStep();

	void setStep(String value);

	String getValue();

	void setValue(String value);

}
