package com.ibm.etools.sfm.expressions.conditionModel;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SF Logical And Expression</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.sfm.expressions.conditionModel.SFLogicalAndExpression#getConditionExpression <em>Condition Expression</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage#getSFLogicalAndExpression()
 * @model
 * @generated
 */
public interface SFLogicalAndExpression extends SFLogicalExpression {

	/**
	 * Returns the value of the '<em><b>Condition Expression</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.sfm.expressions.conditionModel.SFConditionExpression}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Condition Expression</em>' containment reference list.
	 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage#getSFLogicalAndExpression_ConditionExpression()
	 * @model containment="true" lower="2"
	 * @generated
	 */
	EList getConditionExpression();

} // SFLogicalAndExpression
