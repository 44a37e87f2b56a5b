package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.StepSchedulingCriteriaType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * The xJCL StepSchedulingCriteriaType element. Its features are kept reflectively (all of them are dynamic
 * features of the class the package defines), so containment and notification follow the model.
 */
public class StepSchedulingCriteriaTypeImpl extends XJCLObjectImpl implements StepSchedulingCriteriaType {

	protected StepSchedulingCriteriaTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return xJCLPackage.Literals.STEP_SCHEDULING_CRITERIA_TYPE;
	}

	public String getSchedulingMode() {
		return (String) eGet(xJCLPackage.Literals.STEP_SCHEDULING_CRITERIA_TYPE__SCHEDULING_MODE, true);
	}

	public void setSchedulingMode(String newValue) {
		eSet(xJCLPackage.Literals.STEP_SCHEDULING_CRITERIA_TYPE__SCHEDULING_MODE, newValue);
	}
}
