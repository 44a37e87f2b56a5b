package com.ibm.etools.msg.msgvalidation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rule Deploy Message</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage#getMessageName <em>Message Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage#getValidationRules <em>Validation Rules</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleDeployMessage()
 * @model 
 * @generated
 */
public interface MRRuleDeployMessage extends EObject{
    /**
     * Returns the value of the '<em><b>Message Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Message Name</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Message Name</em>' attribute.
     * @see #setMessageName(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleDeployMessage_MessageName()
     * @model
     * @generated
     */
    String getMessageName();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage#getMessageName <em>Message Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Message Name</em>' attribute.
     * @see #getMessageName()
     * @generated
     */
    void setMessageName(String value);

    /**
     * Returns the value of the '<em><b>Validation Rules</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.etools.msg.msgvalidation.MRRulesDeployBase}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Validation Rules</em>' containment reference list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Validation Rules</em>' containment reference list.
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleDeployMessage_ValidationRules()
     * @model type="com.ibm.etools.msg.msgvalidation.MRRulesDeployBase" containment="true"
     * @generated
     */
    EList getValidationRules();

} // MRRuleDeployMessage
