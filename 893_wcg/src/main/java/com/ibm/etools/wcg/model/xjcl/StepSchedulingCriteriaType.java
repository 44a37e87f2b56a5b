/*
 * Step scheduling criteria holding only a scheduling mode string.
 */
package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.ecore.EObject;

public interface StepSchedulingCriteriaType extends EObject {

	String getSchedulingMode();

	void setSchedulingMode(String value);

}
