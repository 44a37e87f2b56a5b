package com.ibm.etools.msg.msgvalidation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rule Deploy Message Set</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet#getMsetName <em>Mset Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet#getMessages <em>Messages</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleDeployMessageSet()
 * @model 
 * @generated
 */
public interface MRRuleDeployMessageSet extends EObject{
    /**
     * Returns the value of the '<em><b>Mset Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Mset Name</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Mset Name</em>' attribute.
     * @see #setMsetName(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleDeployMessageSet_MsetName()
     * @model
     * @generated
     */
    String getMsetName();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet#getMsetName <em>Mset Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Mset Name</em>' attribute.
     * @see #getMsetName()
     * @generated
     */
    void setMsetName(String value);

    /**
     * Returns the value of the '<em><b>Messages</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Messages</em>' containment reference list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Messages</em>' containment reference list.
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleDeployMessageSet_Messages()
     * @model type="com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage" containment="true"
     * @generated
     */
    EList getMessages();

} // MRRuleDeployMessageSet
