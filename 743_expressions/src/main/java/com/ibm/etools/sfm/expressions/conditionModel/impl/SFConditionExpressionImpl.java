package com.ibm.etools.sfm.expressions.conditionModel.impl;

import com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage;
import com.ibm.etools.sfm.expressions.conditionModel.SFConditionExpression;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>SF Condition Expression</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class SFConditionExpressionImpl extends EObjectImpl implements
		SFConditionExpression {
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected SFConditionExpressionImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ConditionModelPackage.Literals.SF_CONDITION_EXPRESSION;
	}

} //SFConditionExpressionImpl
