package com.ibm.etools.sfm.expressions.conditionModel;

import com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelFactory
 * @model kind="package"
 * @generated
 */
public interface ConditionModelPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "conditionModel";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.ibm.com/etools/sfm/expressions/condition";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "sfcond";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	ConditionModelPackage eINSTANCE = ConditionModelPackageImpl
			.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFConditionImpl <em>SF Condition</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.SFConditionImpl
	 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl#getSFCondition()
	 * @generated
	 */
	int SF_CONDITION = 0;

	/**
	 * The feature id for the '<em><b>Condition Expression</b></em>' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SF_CONDITION__CONDITION_EXPRESSION = 0;

	/**
	 * The number of structural features of the '<em>SF Condition</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SF_CONDITION_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFConditionExpressionImpl <em>SF Condition Expression</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.SFConditionExpressionImpl
	 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl#getSFConditionExpression()
	 * @generated
	 */
	int SF_CONDITION_EXPRESSION = 1;

	/**
	 * The number of structural features of the '<em>SF Condition Expression</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SF_CONDITION_EXPRESSION_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFBooleanExpressionImpl <em>SF Boolean Expression</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.SFBooleanExpressionImpl
	 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl#getSFBooleanExpression()
	 * @generated
	 */
	int SF_BOOLEAN_EXPRESSION = 2;

	/**
	 * The feature id for the '<em><b>Exp String</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SF_BOOLEAN_EXPRESSION__EXP_STRING = 0;

	/**
	 * The number of structural features of the '<em>SF Boolean Expression</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SF_BOOLEAN_EXPRESSION_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalExpressionImpl <em>SF Logical Expression</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalExpressionImpl
	 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl#getSFLogicalExpression()
	 * @generated
	 */
	int SF_LOGICAL_EXPRESSION = 3;

	/**
	 * The number of structural features of the '<em>SF Logical Expression</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SF_LOGICAL_EXPRESSION_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalAndExpressionImpl <em>SF Logical And Expression</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalAndExpressionImpl
	 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl#getSFLogicalAndExpression()
	 * @generated
	 */
	int SF_LOGICAL_AND_EXPRESSION = 4;

	/**
	 * The feature id for the '<em><b>Condition Expression</b></em>' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SF_LOGICAL_AND_EXPRESSION__CONDITION_EXPRESSION = 0;

	/**
	 * The number of structural features of the '<em>SF Logical And Expression</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SF_LOGICAL_AND_EXPRESSION_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalNotExpressionImpl <em>SF Logical Not Expression</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalNotExpressionImpl
	 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl#getSFLogicalNotExpression()
	 * @generated
	 */
	int SF_LOGICAL_NOT_EXPRESSION = 5;

	/**
	 * The feature id for the '<em><b>Inner Expression</b></em>' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SF_LOGICAL_NOT_EXPRESSION__INNER_EXPRESSION = 0;

	/**
	 * The number of structural features of the '<em>SF Logical Not Expression</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SF_LOGICAL_NOT_EXPRESSION_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalOrExpressionImpl <em>SF Logical Or Expression</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalOrExpressionImpl
	 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl#getSFLogicalOrExpression()
	 * @generated
	 */
	int SF_LOGICAL_OR_EXPRESSION = 6;

	/**
	 * The feature id for the '<em><b>Condition Expression</b></em>' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SF_LOGICAL_OR_EXPRESSION__CONDITION_EXPRESSION = 0;

	/**
	 * The number of structural features of the '<em>SF Logical Or Expression</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SF_LOGICAL_OR_EXPRESSION_FEATURE_COUNT = 1;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.expressions.conditionModel.SFCondition <em>SF Condition</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>SF Condition</em>'.
	 * @see com.ibm.etools.sfm.expressions.conditionModel.SFCondition
	 * @generated
	 */
	EClass getSFCondition();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.sfm.expressions.conditionModel.SFCondition#getConditionExpression <em>Condition Expression</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Condition Expression</em>'.
	 * @see com.ibm.etools.sfm.expressions.conditionModel.SFCondition#getConditionExpression()
	 * @see #getSFCondition()
	 * @generated
	 */
	EReference getSFCondition_ConditionExpression();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.expressions.conditionModel.SFConditionExpression <em>SF Condition Expression</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>SF Condition Expression</em>'.
	 * @see com.ibm.etools.sfm.expressions.conditionModel.SFConditionExpression
	 * @generated
	 */
	EClass getSFConditionExpression();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.expressions.conditionModel.SFBooleanExpression <em>SF Boolean Expression</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>SF Boolean Expression</em>'.
	 * @see com.ibm.etools.sfm.expressions.conditionModel.SFBooleanExpression
	 * @generated
	 */
	EClass getSFBooleanExpression();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.expressions.conditionModel.SFBooleanExpression#getExpString <em>Exp String</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Exp String</em>'.
	 * @see com.ibm.etools.sfm.expressions.conditionModel.SFBooleanExpression#getExpString()
	 * @see #getSFBooleanExpression()
	 * @generated
	 */
	EAttribute getSFBooleanExpression_ExpString();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.expressions.conditionModel.SFLogicalExpression <em>SF Logical Expression</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>SF Logical Expression</em>'.
	 * @see com.ibm.etools.sfm.expressions.conditionModel.SFLogicalExpression
	 * @generated
	 */
	EClass getSFLogicalExpression();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.expressions.conditionModel.SFLogicalAndExpression <em>SF Logical And Expression</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>SF Logical And Expression</em>'.
	 * @see com.ibm.etools.sfm.expressions.conditionModel.SFLogicalAndExpression
	 * @generated
	 */
	EClass getSFLogicalAndExpression();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.sfm.expressions.conditionModel.SFLogicalAndExpression#getConditionExpression <em>Condition Expression</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Condition Expression</em>'.
	 * @see com.ibm.etools.sfm.expressions.conditionModel.SFLogicalAndExpression#getConditionExpression()
	 * @see #getSFLogicalAndExpression()
	 * @generated
	 */
	EReference getSFLogicalAndExpression_ConditionExpression();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.expressions.conditionModel.SFLogicalNotExpression <em>SF Logical Not Expression</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>SF Logical Not Expression</em>'.
	 * @see com.ibm.etools.sfm.expressions.conditionModel.SFLogicalNotExpression
	 * @generated
	 */
	EClass getSFLogicalNotExpression();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.sfm.expressions.conditionModel.SFLogicalNotExpression#getInnerExpression <em>Inner Expression</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Inner Expression</em>'.
	 * @see com.ibm.etools.sfm.expressions.conditionModel.SFLogicalNotExpression#getInnerExpression()
	 * @see #getSFLogicalNotExpression()
	 * @generated
	 */
	EReference getSFLogicalNotExpression_InnerExpression();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.expressions.conditionModel.SFLogicalOrExpression <em>SF Logical Or Expression</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>SF Logical Or Expression</em>'.
	 * @see com.ibm.etools.sfm.expressions.conditionModel.SFLogicalOrExpression
	 * @generated
	 */
	EClass getSFLogicalOrExpression();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.sfm.expressions.conditionModel.SFLogicalOrExpression#getConditionExpression <em>Condition Expression</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Condition Expression</em>'.
	 * @see com.ibm.etools.sfm.expressions.conditionModel.SFLogicalOrExpression#getConditionExpression()
	 * @see #getSFLogicalOrExpression()
	 * @generated
	 */
	EReference getSFLogicalOrExpression_ConditionExpression();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ConditionModelFactory getConditionModelFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFConditionImpl <em>SF Condition</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.SFConditionImpl
		 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl#getSFCondition()
		 * @generated
		 */
		EClass SF_CONDITION = eINSTANCE.getSFCondition();

		/**
		 * The meta object literal for the '<em><b>Condition Expression</b></em>' containment reference feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EReference SF_CONDITION__CONDITION_EXPRESSION = eINSTANCE
				.getSFCondition_ConditionExpression();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFConditionExpressionImpl <em>SF Condition Expression</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.SFConditionExpressionImpl
		 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl#getSFConditionExpression()
		 * @generated
		 */
		EClass SF_CONDITION_EXPRESSION = eINSTANCE.getSFConditionExpression();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFBooleanExpressionImpl <em>SF Boolean Expression</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.SFBooleanExpressionImpl
		 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl#getSFBooleanExpression()
		 * @generated
		 */
		EClass SF_BOOLEAN_EXPRESSION = eINSTANCE.getSFBooleanExpression();

		/**
		 * The meta object literal for the '<em><b>Exp String</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SF_BOOLEAN_EXPRESSION__EXP_STRING = eINSTANCE
				.getSFBooleanExpression_ExpString();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalExpressionImpl <em>SF Logical Expression</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalExpressionImpl
		 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl#getSFLogicalExpression()
		 * @generated
		 */
		EClass SF_LOGICAL_EXPRESSION = eINSTANCE.getSFLogicalExpression();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalAndExpressionImpl <em>SF Logical And Expression</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalAndExpressionImpl
		 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl#getSFLogicalAndExpression()
		 * @generated
		 */
		EClass SF_LOGICAL_AND_EXPRESSION = eINSTANCE.getSFLogicalAndExpression();

		/**
		 * The meta object literal for the '<em><b>Condition Expression</b></em>' containment reference list feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EReference SF_LOGICAL_AND_EXPRESSION__CONDITION_EXPRESSION = eINSTANCE
				.getSFLogicalAndExpression_ConditionExpression();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalNotExpressionImpl <em>SF Logical Not Expression</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalNotExpressionImpl
		 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl#getSFLogicalNotExpression()
		 * @generated
		 */
		EClass SF_LOGICAL_NOT_EXPRESSION = eINSTANCE.getSFLogicalNotExpression();

		/**
		 * The meta object literal for the '<em><b>Inner Expression</b></em>' containment reference feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EReference SF_LOGICAL_NOT_EXPRESSION__INNER_EXPRESSION = eINSTANCE
				.getSFLogicalNotExpression_InnerExpression();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalOrExpressionImpl <em>SF Logical Or Expression</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.SFLogicalOrExpressionImpl
		 * @see com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelPackageImpl#getSFLogicalOrExpression()
		 * @generated
		 */
		EClass SF_LOGICAL_OR_EXPRESSION = eINSTANCE.getSFLogicalOrExpression();

		/**
		 * The meta object literal for the '<em><b>Condition Expression</b></em>' containment reference list feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EReference SF_LOGICAL_OR_EXPRESSION__CONDITION_EXPRESSION = eINSTANCE
				.getSFLogicalOrExpression_ConditionExpression();

	}

} //ConditionModelPackage
