package com.ibm.etools.msg.msgvalidation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rules Deploy Dependent Elements</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements#getTargetElementPath <em>Target Element Path</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements#getConstraints <em>Constraints</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRulesDeployDependentElements()
 * @model 
 * @generated
 */
public interface MRRulesDeployDependentElements extends EObject{
    /**
     * Returns the value of the '<em><b>Target Element Path</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Target Element Path</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Target Element Path</em>' attribute.
     * @see #setTargetElementPath(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRulesDeployDependentElements_TargetElementPath()
     * @model
     * @generated
     */
    String getTargetElementPath();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements#getTargetElementPath <em>Target Element Path</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Target Element Path</em>' attribute.
     * @see #getTargetElementPath()
     * @generated
     */
    void setTargetElementPath(String value);

    /**
     * Returns the value of the '<em><b>Constraints</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.etools.msg.coremodel.MRRuleConstraint}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Constraints</em>' containment reference list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Constraints</em>' containment reference list.
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRulesDeployDependentElements_Constraints()
     * @model type="com.ibm.etools.msg.coremodel.MRRuleConstraint" containment="true"
     * @generated
     */
    EList getConstraints();

} // MRRulesDeployDependentElements
