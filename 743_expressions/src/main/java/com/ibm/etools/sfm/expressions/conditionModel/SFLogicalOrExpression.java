package com.ibm.etools.sfm.expressions.conditionModel;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SF Logical Or Expression</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.sfm.expressions.conditionModel.SFLogicalOrExpression#getConditionExpression <em>Condition Expression</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage#getSFLogicalOrExpression()
 * @model
 * @generated
 */
public interface SFLogicalOrExpression extends SFLogicalExpression {

	/**
	 * Returns the value of the '<em><b>Condition Expression</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.sfm.expressions.conditionModel.SFConditionExpression}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Condition Expression</em>' containment reference list.
	 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage#getSFLogicalOrExpression_ConditionExpression()
	 * @model containment="true" lower="2"
	 * @generated
	 */
	EList getConditionExpression();

} // SFLogicalOrExpression
