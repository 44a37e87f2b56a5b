package com.ibm.etools.msg.msgvalidation;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rule Value Range Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getSourceRangeFrom <em>Source Range From</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getSourceRangeTo <em>Source Range To</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getTargetRangeFrom <em>Target Range From</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getTargetRangeTo <em>Target Range To</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValueRangeConstraint()
 * @model 
 * @generated
 */
public interface MRRuleValueRangeConstraint extends MRRuleValueBase{
    /**
     * Returns the value of the '<em><b>Source Range From</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Source Range From</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Source Range From</em>' attribute.
     * @see #setSourceRangeFrom(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValueRangeConstraint_SourceRangeFrom()
     * @model
     * @generated
     */
    String getSourceRangeFrom();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getSourceRangeFrom <em>Source Range From</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Source Range From</em>' attribute.
     * @see #getSourceRangeFrom()
     * @generated
     */
    void setSourceRangeFrom(String value);

    /**
     * Returns the value of the '<em><b>Source Range To</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Source Range To</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Source Range To</em>' attribute.
     * @see #setSourceRangeTo(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValueRangeConstraint_SourceRangeTo()
     * @model
     * @generated
     */
    String getSourceRangeTo();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getSourceRangeTo <em>Source Range To</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Source Range To</em>' attribute.
     * @see #getSourceRangeTo()
     * @generated
     */
    void setSourceRangeTo(String value);

    /**
     * Returns the value of the '<em><b>Target Range From</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Target Range From</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Target Range From</em>' attribute.
     * @see #setTargetRangeFrom(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValueRangeConstraint_TargetRangeFrom()
     * @model
     * @generated
     */
    String getTargetRangeFrom();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getTargetRangeFrom <em>Target Range From</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Target Range From</em>' attribute.
     * @see #getTargetRangeFrom()
     * @generated
     */
    void setTargetRangeFrom(String value);

    /**
     * Returns the value of the '<em><b>Target Range To</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Target Range To</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Target Range To</em>' attribute.
     * @see #setTargetRangeTo(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValueRangeConstraint_TargetRangeTo()
     * @model
     * @generated
     */
    String getTargetRangeTo();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint#getTargetRangeTo <em>Target Range To</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Target Range To</em>' attribute.
     * @see #getTargetRangeTo()
     * @generated
     */
    void setTargetRangeTo(String value);

} // MRRuleValueRangeConstraint
