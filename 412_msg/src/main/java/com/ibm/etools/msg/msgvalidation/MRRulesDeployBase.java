package com.ibm.etools.msg.msgvalidation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rules Deploy Base</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployBase#getSourceElementPath <em>Source Element Path</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployBase#getDependentElements <em>Dependent Elements</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRulesDeployBase()
 * @model abstract="true"
 * @generated
 */
public interface MRRulesDeployBase extends EObject{
    /**
     * Returns the value of the '<em><b>Source Element Path</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Source Element Path</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Source Element Path</em>' attribute.
     * @see #setSourceElementPath(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRulesDeployBase_SourceElementPath()
     * @model
     * @generated
     */
    String getSourceElementPath();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployBase#getSourceElementPath <em>Source Element Path</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Source Element Path</em>' attribute.
     * @see #getSourceElementPath()
     * @generated
     */
    void setSourceElementPath(String value);

    /**
     * Returns the value of the '<em><b>Dependent Elements</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Dependent Elements</em>' containment reference list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Dependent Elements</em>' containment reference list.
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRulesDeployBase_DependentElements()
     * @model type="com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements" containment="true"
     * @generated
     */
    EList getDependentElements();

} // MRRulesDeployBase
