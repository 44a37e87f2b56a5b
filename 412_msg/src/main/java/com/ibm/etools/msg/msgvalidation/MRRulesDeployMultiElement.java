package com.ibm.etools.msg.msgvalidation;

import com.ibm.etools.msg.coremodel.MRRuleMultiElementKind;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rules Deploy Multi Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployMultiElement#getMultiElemType <em>Multi Elem Type</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRulesDeployMultiElement()
 * @model 
 * @generated
 */
public interface MRRulesDeployMultiElement extends MRRulesDeployBase{
    /**
     * Returns the value of the '<em><b>Multi Elem Type</b></em>' attribute.
     * The literals are from the enumeration {@link com.ibm.etools.msg.coremodel.MRRuleMultiElementKind}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Multi Elem Type</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Multi Elem Type</em>' attribute.
     * @see com.ibm.etools.msg.coremodel.MRRuleMultiElementKind
     * @see #setMultiElemType(MRRuleMultiElementKind)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRulesDeployMultiElement_MultiElemType()
     * @model
     * @generated
     */
    MRRuleMultiElementKind getMultiElemType();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployMultiElement#getMultiElemType <em>Multi Elem Type</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Multi Elem Type</em>' attribute.
     * @see com.ibm.etools.msg.coremodel.MRRuleMultiElementKind
     * @see #getMultiElemType()
     * @generated
     */
    void setMultiElemType(MRRuleMultiElementKind value);

} // MRRulesDeployMultiElement
