package com.ibm.etools.msg.msgvalidation;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rule Value Base</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleValueBase#getDependentOccurrenceNumber <em>Dependent Occurrence Number</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleValueBase#getSourceOccurrenceNumber <em>Source Occurrence Number</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValueBase()
 * @model abstract="true"
 * @generated
 */
public interface MRRuleValueBase extends EObject{
    /**
     * Returns the value of the '<em><b>Dependent Occurrence Number</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Dependent Occurrence Number</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Dependent Occurrence Number</em>' attribute.
     * @see #setDependentOccurrenceNumber(int)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValueBase_DependentOccurrenceNumber()
     * @model
     * @generated
     */
    int getDependentOccurrenceNumber();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueBase#getDependentOccurrenceNumber <em>Dependent Occurrence Number</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Dependent Occurrence Number</em>' attribute.
     * @see #getDependentOccurrenceNumber()
     * @generated
     */
    void setDependentOccurrenceNumber(int value);

    /**
     * Returns the value of the '<em><b>Source Occurrence Number</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Source Occurrence Number</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Source Occurrence Number</em>' attribute.
     * @see #setSourceOccurrenceNumber(int)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValueBase_SourceOccurrenceNumber()
     * @model
     * @generated
     */
    int getSourceOccurrenceNumber();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleValueBase#getSourceOccurrenceNumber <em>Source Occurrence Number</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Source Occurrence Number</em>' attribute.
     * @see #getSourceOccurrenceNumber()
     * @generated
     */
    void setSourceOccurrenceNumber(int value);

} // MRRuleValueBase
