package com.ibm.etools.msg.msgvalidation;

import com.ibm.etools.msg.coremodel.MRBaseModelElement;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rule Schema Level Constraints</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleSchemaLevelConstraints#getDependent <em>Dependent</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleSchemaLevelConstraints()
 * @model 
 * @generated
 */
public interface MRRuleSchemaLevelConstraints extends MRRuleConstraintsBase{
    /**
     * Returns the value of the '<em><b>Dependent</b></em>' reference.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Dependent</em>' reference isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Dependent</em>' reference.
     * @see #setDependent(MRBaseModelElement)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleSchemaLevelConstraints_Dependent()
     * @model
     * @generated
     */
    MRBaseModelElement getDependent();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleSchemaLevelConstraints#getDependent <em>Dependent</em>}' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Dependent</em>' reference.
     * @see #getDependent()
     * @generated
     */
    void setDependent(MRBaseModelElement value);

} // MRRuleSchemaLevelConstraints
