package com.ibm.etools.msg.msgvalidation;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rule Value Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint#getSourceValue <em>Source Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint#getTargetValue <em>Target Value</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValueConstraint()
 * @model 
 * @generated
 */
public interface MRRuleValueConstraint extends MRRuleValueBase{
    /**
     * Returns the value of the '<em><b>Source Value</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Source Value</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Source Value</em>' attribute.
     * @see #setSourceValue(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValueConstraint_SourceValue()
     * @model
     * @generated
     */
    String getSourceValue();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint#getSourceValue <em>Source Value</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Source Value</em>' attribute.
     * @see #getSourceValue()
     * @generated
     */
    void setSourceValue(String value);

    /**
     * Returns the value of the '<em><b>Target Value</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Target Value</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Target Value</em>' attribute.
     * @see #setTargetValue(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValueConstraint_TargetValue()
     * @model
     * @generated
     */
    String getTargetValue();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint#getTargetValue <em>Target Value</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Target Value</em>' attribute.
     * @see #getTargetValue()
     * @generated
     */
    void setTargetValue(String value);

} // MRRuleValueConstraint
