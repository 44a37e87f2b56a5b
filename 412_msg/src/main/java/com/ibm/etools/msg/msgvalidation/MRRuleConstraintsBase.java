package com.ibm.etools.msg.msgvalidation;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rule Constraints Base</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleConstraintsBase#getValueConstraints <em>Value Constraints</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleConstraintsBase()
 * @model abstract="true"
 * @generated
 */
public interface MRRuleConstraintsBase extends MRRuleValueBase{
    /**
     * Returns the value of the '<em><b>Value Constraints</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.etools.msg.msgvalidation.MRRuleValueBase}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Value Constraints</em>' containment reference list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Value Constraints</em>' containment reference list.
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleConstraintsBase_ValueConstraints()
     * @model type="com.ibm.etools.msg.msgvalidation.MRRuleValueBase" containment="true"
     * @generated
     */
    EList getValueConstraints();

} // MRRuleConstraintsBase
