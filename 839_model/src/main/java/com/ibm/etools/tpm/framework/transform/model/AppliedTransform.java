package com.ibm.etools.tpm.framework.transform.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Applied Transform</b></em>'.
 * <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.AppliedTransform#getTransformID <em>Transform ID</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.AppliedTransform#getTargetContainer <em>Target Container</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.AppliedTransform#getSourceElements <em>Source Elements</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getAppliedTransform()
 * @model
 * @generated
 */
public interface AppliedTransform extends EObject {
	/**
	 * Returns the value of the '<em><b>Transform ID</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Transform ID</em>' attribute.
	 * @see #setTransformID(String)
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getAppliedTransform_TransformID()
	 * @model
	 * @generated
	 */
	String getTransformID();

	/**
	 * Sets the value of the '{@link com.ibm.etools.tpm.framework.transform.model.AppliedTransform#getTransformID <em>Transform ID</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Transform ID</em>' attribute.
	 * @see #getTransformID()
	 * @generated
	 */
	void setTransformID(String value);

	/**
	 * Returns the value of the '<em><b>Target Container</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Target Container</em>' attribute.
	 * @see #setTargetContainer(String)
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getAppliedTransform_TargetContainer()
	 * @model
	 * @generated
	 */
	String getTargetContainer();

	/**
	 * Sets the value of the '{@link com.ibm.etools.tpm.framework.transform.model.AppliedTransform#getTargetContainer <em>Target Container</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Target Container</em>' attribute.
	 * @see #getTargetContainer()
	 * @generated
	 */
	void setTargetContainer(String value);

	/**
	 * Returns the value of the '<em><b>Source Elements</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Source Elements</em>' attribute list.
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getAppliedTransform_SourceElements()
	 * @model
	 * @generated
	 */
	EList getSourceElements();

	/**
	 * <!-- begin-user-doc -->
	 * Returns the name of this {@link AppliedTransform}
	 * <!-- end-user-doc -->
	 * @model kind="operation"
	 * @return the transform name 
	 */
	String getTransformName();

} // AppliedTransform
