package com.ibm.etools.msg.msgvalidation;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rule Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleType()
 * @model
 * @generated
 */
public interface MRRuleType extends EObject{
} // MRRuleType
