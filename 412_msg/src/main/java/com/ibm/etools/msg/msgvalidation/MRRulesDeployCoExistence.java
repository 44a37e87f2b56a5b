package com.ibm.etools.msg.msgvalidation;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rules Deploy Co Existence</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployCoExistence#getCoExistType <em>Co Exist Type</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRulesDeployCoExistence()
 * @model 
 * @generated
 */
public interface MRRulesDeployCoExistence extends MRRulesDeployBase{
    /**
     * Returns the value of the '<em><b>Co Exist Type</b></em>' attribute.
     * The literals are from the enumeration {@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Co Exist Type</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Co Exist Type</em>' attribute.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind
     * @see #setCoExistType(MRRuleCoExistKind)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRulesDeployCoExistence_CoExistType()
     * @model
     * @generated
     */
    MRRuleCoExistKind getCoExistType();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployCoExistence#getCoExistType <em>Co Exist Type</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Co Exist Type</em>' attribute.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind
     * @see #getCoExistType()
     * @generated
     */
    void setCoExistType(MRRuleCoExistKind value);

} // MRRulesDeployCoExistence
