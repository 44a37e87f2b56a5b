package com.ibm.etools.msg.msgvalidation;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rule Co Existence Constraints</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints#getDependentOccurrences <em>Dependent Occurrences</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleCoExistenceConstraints()
 * @model 
 * @generated
 */
public interface MRRuleCoExistenceConstraints extends MRRuleSchemaLevelConstraints{
    /**
     * Returns the value of the '<em><b>Dependent Occurrences</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Dependent Occurrences</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Dependent Occurrences</em>' attribute.
     * @see #setDependentOccurrences(int)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleCoExistenceConstraints_DependentOccurrences()
     * @model
     * @generated
     */
    int getDependentOccurrences();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints#getDependentOccurrences <em>Dependent Occurrences</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Dependent Occurrences</em>' attribute.
     * @see #getDependentOccurrences()
     * @generated
     */
    void setDependentOccurrences(int value);

} // MRRuleCoExistenceConstraints
