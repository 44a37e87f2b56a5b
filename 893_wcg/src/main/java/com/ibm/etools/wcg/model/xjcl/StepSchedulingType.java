/*
 * Step scheduling: a list of ReturncodeExpressionType entries that callers edit in place, plus a
 * condition string.
 */
package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface StepSchedulingType extends EObject {

	EList<ReturncodeExpressionType> getReturncodeExpression();

	String getCondition();

	void setCondition(String value);

}
