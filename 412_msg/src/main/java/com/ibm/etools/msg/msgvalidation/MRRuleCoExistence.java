package com.ibm.etools.msg.msgvalidation;

import com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rule Co Existence</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistence#getCoExistType <em>Co Exist Type</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistence#getCoExist <em>Co Exist</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleCoExistence()
 * @model 
 * @generated
 */
public interface MRRuleCoExistence extends MRRuleSchemaLevelBase{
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
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleCoExistence_CoExistType()
     * @model
     * @generated
     */
    MRRuleCoExistKind getCoExistType();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistence#getCoExistType <em>Co Exist Type</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Co Exist Type</em>' attribute.
     * @see com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind
     * @see #getCoExistType()
     * @generated
     */
    void setCoExistType(MRRuleCoExistKind value);

    /**
     * Returns the value of the '<em><b>Co Exist</b></em>' reference list.
     * The list contents are of type {@link com.ibm.etools.msg.coremodel.MRBaseModelElement}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Co Exist</em>' reference list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Co Exist</em>' reference list.
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleCoExistence_CoExist()
     * @model type="com.ibm.etools.msg.coremodel.MRBaseModelElement"
     * @generated
     */
    EList getCoExist();

} // MRRuleCoExistence
