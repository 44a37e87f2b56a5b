package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.ReturncodeExpressionType;
import com.ibm.etools.wcg.model.xjcl.StepSchedulingType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The xJCL StepSchedulingType element. Its features are kept reflectively (all of them are dynamic
 * features of the class the package defines), so containment and notification follow the model.
 */
public class StepSchedulingTypeImpl extends XJCLObjectImpl implements StepSchedulingType {

	protected StepSchedulingTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return xJCLPackage.Literals.STEP_SCHEDULING_TYPE;
	}

	@SuppressWarnings("unchecked")
	public EList<ReturncodeExpressionType> getReturncodeExpression() {
		return (EList<ReturncodeExpressionType>) eGet(xJCLPackage.Literals.STEP_SCHEDULING_TYPE__RETURNCODE_EXPRESSION, true);
	}

	public String getCondition() {
		return (String) eGet(xJCLPackage.Literals.STEP_SCHEDULING_TYPE__CONDITION, true);
	}

	public void setCondition(String newValue) {
		eSet(xJCLPackage.Literals.STEP_SCHEDULING_TYPE__CONDITION, newValue);
	}
}
