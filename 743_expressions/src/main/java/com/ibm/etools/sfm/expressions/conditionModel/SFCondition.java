package com.ibm.etools.sfm.expressions.conditionModel;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SF Condition</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.sfm.expressions.conditionModel.SFCondition#getConditionExpression <em>Condition Expression</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage#getSFCondition()
 * @model
 * @generated
 */
public interface SFCondition extends EObject {
	/**
	 * Returns the value of the '<em><b>Condition Expression</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Condition Expression</em>' containment reference.
	 * @see #setConditionExpression(SFConditionExpression)
	 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage#getSFCondition_ConditionExpression()
	 * @model containment="true" required="true"
	 * @generated
	 */
	SFConditionExpression getConditionExpression();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sfm.expressions.conditionModel.SFCondition#getConditionExpression <em>Condition Expression</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Condition Expression</em>' containment reference.
	 * @see #getConditionExpression()
	 * @generated
	 */
	void setConditionExpression(SFConditionExpression value);

} // SFCondition
