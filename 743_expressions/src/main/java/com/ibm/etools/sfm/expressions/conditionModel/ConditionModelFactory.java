package com.ibm.etools.sfm.expressions.conditionModel;

import com.ibm.etools.sfm.expressions.conditionModel.impl.ConditionModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage
 * @generated
 */
public interface ConditionModelFactory extends EFactory {
	ConditionModelFactory eINSTANCE = ConditionModelFactoryImpl
			.init();

	/**
	 * Returns a new object of class '<em>SF Condition</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>SF Condition</em>'.
	 * @generated
	 */
	SFCondition createSFCondition();

	/**
	 * Returns a new object of class '<em>SF Condition Expression</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>SF Condition Expression</em>'.
	 * @generated
	 */
	SFConditionExpression createSFConditionExpression();

	/**
	 * Returns a new object of class '<em>SF Boolean Expression</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>SF Boolean Expression</em>'.
	 * @generated
	 */
	SFBooleanExpression createSFBooleanExpression();

	/**
	 * Returns a new object of class '<em>SF Logical Expression</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>SF Logical Expression</em>'.
	 * @generated
	 */
	SFLogicalExpression createSFLogicalExpression();

	/**
	 * Returns a new object of class '<em>SF Logical And Expression</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>SF Logical And Expression</em>'.
	 * @generated
	 */
	SFLogicalAndExpression createSFLogicalAndExpression();

	/**
	 * Returns a new object of class '<em>SF Logical Not Expression</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>SF Logical Not Expression</em>'.
	 * @generated
	 */
	SFLogicalNotExpression createSFLogicalNotExpression();

	/**
	 * Returns a new object of class '<em>SF Logical Or Expression</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>SF Logical Or Expression</em>'.
	 * @generated
	 */
	SFLogicalOrExpression createSFLogicalOrExpression();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	ConditionModelPackage getConditionModelPackage();

} //ConditionModelFactory
