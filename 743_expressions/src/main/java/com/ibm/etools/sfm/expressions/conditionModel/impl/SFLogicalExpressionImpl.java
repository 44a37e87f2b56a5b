package com.ibm.etools.sfm.expressions.conditionModel.impl;

import com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage;
import com.ibm.etools.sfm.expressions.conditionModel.SFLogicalExpression;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object 'SF Logical Expression': the common base of the and,
 * or and not expressions; it has no features of its own.
 */
public class SFLogicalExpressionImpl extends SFConditionExpressionImpl implements SFLogicalExpression {

	protected SFLogicalExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ConditionModelPackage.Literals.SF_LOGICAL_EXPRESSION;
	}

} //SFLogicalExpressionImpl
