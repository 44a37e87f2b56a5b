package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.ReturncodeExpressionType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * The xJCL ReturncodeExpressionType element. Its features are kept reflectively (all of them are dynamic
 * features of the class the package defines), so containment and notification follow the model.
 */
public class ReturncodeExpressionTypeImpl extends XJCLObjectImpl implements ReturncodeExpressionType {

	protected ReturncodeExpressionTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return xJCLPackage.Literals.RETURNCODE_EXPRESSION_TYPE;
	}

	public String getOperator() {
		return (String) eGet(xJCLPackage.Literals.RETURNCODE_EXPRESSION_TYPE__OPERATOR, true);
	}

	public void setOperator(String newValue) {
		eSet(xJCLPackage.Literals.RETURNCODE_EXPRESSION_TYPE__OPERATOR, newValue);
	}

	public String getStep() {
		return (String) eGet(xJCLPackage.Literals.RETURNCODE_EXPRESSION_TYPE__STEP, true);
	}

	public void setStep(String newValue) {
		eSet(xJCLPackage.Literals.RETURNCODE_EXPRESSION_TYPE__STEP, newValue);
	}

	public String getValue() {
		return (String) eGet(xJCLPackage.Literals.RETURNCODE_EXPRESSION_TYPE__VALUE, true);
	}

	public void setValue(String newValue) {
		eSet(xJCLPackage.Literals.RETURNCODE_EXPRESSION_TYPE__VALUE, newValue);
	}
}
