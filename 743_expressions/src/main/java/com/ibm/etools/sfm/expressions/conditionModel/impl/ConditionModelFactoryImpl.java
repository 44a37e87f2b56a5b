package com.ibm.etools.sfm.expressions.conditionModel.impl;

import com.ibm.etools.sfm.expressions.conditionModel.ConditionModelFactory;
import com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage;
import com.ibm.etools.sfm.expressions.conditionModel.SFBooleanExpression;
import com.ibm.etools.sfm.expressions.conditionModel.SFCondition;
import com.ibm.etools.sfm.expressions.conditionModel.SFConditionExpression;
import com.ibm.etools.sfm.expressions.conditionModel.SFLogicalAndExpression;
import com.ibm.etools.sfm.expressions.conditionModel.SFLogicalExpression;
import com.ibm.etools.sfm.expressions.conditionModel.SFLogicalNotExpression;
import com.ibm.etools.sfm.expressions.conditionModel.SFLogicalOrExpression;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ConditionModelFactoryImpl extends EFactoryImpl implements
		ConditionModelFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static ConditionModelFactory init() {
		try {
			ConditionModelFactory theConditionModelFactory = (ConditionModelFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://www.ibm.com/etools/sfm/expressions/condition");
			if (theConditionModelFactory != null) {
				return theConditionModelFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ConditionModelFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ConditionModelFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case ConditionModelPackage.SF_CONDITION:
			return createSFCondition();
		case ConditionModelPackage.SF_CONDITION_EXPRESSION:
			return createSFConditionExpression();
		case ConditionModelPackage.SF_BOOLEAN_EXPRESSION:
			return createSFBooleanExpression();
		case ConditionModelPackage.SF_LOGICAL_EXPRESSION:
			return createSFLogicalExpression();
		case ConditionModelPackage.SF_LOGICAL_AND_EXPRESSION:
			return createSFLogicalAndExpression();
		case ConditionModelPackage.SF_LOGICAL_NOT_EXPRESSION:
			return createSFLogicalNotExpression();
		case ConditionModelPackage.SF_LOGICAL_OR_EXPRESSION:
			return createSFLogicalOrExpression();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName()
					+ "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public SFCondition createSFCondition() {
		SFConditionImpl sfCondition = new SFConditionImpl();
		return sfCondition;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public SFConditionExpression createSFConditionExpression() {
		SFConditionExpressionImpl sfConditionExpression = new SFConditionExpressionImpl();
		return sfConditionExpression;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public SFBooleanExpression createSFBooleanExpression() {
		SFBooleanExpressionImpl sfBooleanExpression = new SFBooleanExpressionImpl();
		return sfBooleanExpression;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public SFLogicalExpression createSFLogicalExpression() {
		SFLogicalExpressionImpl sfLogicalExpression = new SFLogicalExpressionImpl();
		return sfLogicalExpression;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public SFLogicalAndExpression createSFLogicalAndExpression() {
		SFLogicalAndExpressionImpl sfLogicalAndExpression = new SFLogicalAndExpressionImpl();
		return sfLogicalAndExpression;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public SFLogicalNotExpression createSFLogicalNotExpression() {
		SFLogicalNotExpressionImpl sfLogicalNotExpression = new SFLogicalNotExpressionImpl();
		return sfLogicalNotExpression;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public SFLogicalOrExpression createSFLogicalOrExpression() {
		SFLogicalOrExpressionImpl sfLogicalOrExpression = new SFLogicalOrExpressionImpl();
		return sfLogicalOrExpression;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ConditionModelPackage getConditionModelPackage() {
		return (ConditionModelPackage) getEPackage();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static ConditionModelPackage getPackage() {
		return ConditionModelPackage.eINSTANCE;
	}

} //ConditionModelFactoryImpl
