package com.ibm.etools.sfm.expressions.conditionModel;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SF Logical Not Expression</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.sfm.expressions.conditionModel.SFLogicalNotExpression#getInnerExpression <em>Inner Expression</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage#getSFLogicalNotExpression()
 * @model
 * @generated
 */
public interface SFLogicalNotExpression extends SFLogicalExpression {
	/**
	 * Returns the value of the '<em><b>Inner Expression</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Inner Expression</em>' containment reference.
	 * @see #setInnerExpression(SFConditionExpression)
	 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage#getSFLogicalNotExpression_InnerExpression()
	 * @model containment="true" required="true"
	 * @generated
	 */
	SFConditionExpression getInnerExpression();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sfm.expressions.conditionModel.SFLogicalNotExpression#getInnerExpression <em>Inner Expression</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Inner Expression</em>' containment reference.
	 * @see #getInnerExpression()
	 * @generated
	 */
	void setInnerExpression(SFConditionExpression value);

} // SFLogicalNotExpression
