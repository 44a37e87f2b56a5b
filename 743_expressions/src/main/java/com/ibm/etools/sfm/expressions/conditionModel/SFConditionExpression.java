package com.ibm.etools.sfm.expressions.conditionModel;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SF Condition Expression</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage#getSFConditionExpression()
 * @model
 * @generated
 */
public interface SFConditionExpression extends EObject {
} // SFConditionExpression
