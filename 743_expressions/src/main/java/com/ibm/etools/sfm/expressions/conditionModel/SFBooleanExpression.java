package com.ibm.etools.sfm.expressions.conditionModel;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SF Boolean Expression</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.sfm.expressions.conditionModel.SFBooleanExpression#getExpString <em>Exp String</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage#getSFBooleanExpression()
 * @model
 * @generated
 */
public interface SFBooleanExpression extends SFConditionExpression {

	/**
	 * Returns the value of the '<em><b>Exp String</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Exp String</em>' attribute.
	 * @see #setExpString(String)
	 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage#getSFBooleanExpression_ExpString()
	 * @model required="true"
	 * @generated
	 */
	String getExpString();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sfm.expressions.conditionModel.SFBooleanExpression#getExpString <em>Exp String</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Exp String</em>' attribute.
	 * @see #getExpString()
	 * @generated
	 */
	void setExpString(String value);

} //SFBooleanExpression
