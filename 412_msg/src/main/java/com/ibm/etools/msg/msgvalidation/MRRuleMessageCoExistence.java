package com.ibm.etools.msg.msgvalidation;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rule Message Co Existence</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleMessageCoExistence#getCoExistElementPath <em>Co Exist Element Path</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleMessageCoExistence()
 * @model 
 * @generated
 */
public interface MRRuleMessageCoExistence extends MRRuleMessageLevel{
    /**
     * Returns the value of the '<em><b>Co Exist Element Path</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Co Exist Element Path</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Co Exist Element Path</em>' attribute.
     * @see #setCoExistElementPath(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleMessageCoExistence_CoExistElementPath()
     * @model
     * @generated
     */
    String getCoExistElementPath();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleMessageCoExistence#getCoExistElementPath <em>Co Exist Element Path</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Co Exist Element Path</em>' attribute.
     * @see #getCoExistElementPath()
     * @generated
     */
    void setCoExistElementPath(String value);

} // MRRuleMessageCoExistence
