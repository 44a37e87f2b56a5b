package com.ibm.etools.sfm.expressions.conditionModel;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SF Logical Expression</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage#getSFLogicalExpression()
 * @model
 * @generated
 */
public interface SFLogicalExpression extends SFConditionExpression {
} // SFLogicalExpression
