package com.ibm.etools.tpm.framework.transform.model;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Transform</b></em>'.
 * <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.Transform#isIsEnabled <em>Is Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.Transform#getTransformID <em>Transform ID</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.Transform#getTransformParameter <em>Transform Parameter</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.Transform#getModelObject <em>Model Object</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransform()
 * @model
 * @generated
 */
public interface Transform extends EObject {
	/**
	 * Returns the value of the '<em><b>Is Enabled</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Is Enabled</em>' attribute.
	 * @see #setIsEnabled(boolean)
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransform_IsEnabled()
	 * @model
	 * @generated
	 */
	boolean isIsEnabled();

	/**
	 * Sets the value of the '{@link com.ibm.etools.tpm.framework.transform.model.Transform#isIsEnabled <em>Is Enabled</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Enabled</em>' attribute.
	 * @see #isIsEnabled()
	 * @generated
	 */
	void setIsEnabled(boolean value);

	/**
	 * Returns the value of the '<em><b>Transform ID</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Transform ID</em>' attribute.
	 * @see #setTransformID(String)
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransform_TransformID()
	 * @model
	 * @generated
	 */
	String getTransformID();

	/**
	 * Sets the value of the '{@link com.ibm.etools.tpm.framework.transform.model.Transform#getTransformID <em>Transform ID</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Transform ID</em>' attribute.
	 * @see #getTransformID()
	 * @generated
	 */
	void setTransformID(String value);

	/**
	 * Returns the value of the '<em><b>Transform Parameter</b></em>' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Transform Parameter</em>' containment reference.
	 * @see #setTransformParameter(TransformParameter)
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransform_TransformParameter()
	 * @model containment="true"
	 * @generated
	 */
	TransformParameter getTransformParameter();

	/**
	 * Sets the value of the '{@link com.ibm.etools.tpm.framework.transform.model.Transform#getTransformParameter <em>Transform Parameter</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Transform Parameter</em>' containment reference.
	 * @see #getTransformParameter()
	 * @generated
	 */
	void setTransformParameter(TransformParameter value);

	/**
	 * Returns the value of the '<em><b>Model Object</b></em>' container reference.
	 * It is bidirectional and its opposite is '{@link com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters#getTransform <em>Transform</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Model Object</em>' container reference.
	 * @see #setModelObject(ModelObjectParameters)
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransform_ModelObject()
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters#getTransform
	 * @model opposite="transform" transient="false"
	 * @generated
	 */
	ModelObjectParameters getModelObject();

	/**
	 * Sets the value of the '{@link com.ibm.etools.tpm.framework.transform.model.Transform#getModelObject <em>Model Object</em>}' container reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Model Object</em>' container reference.
	 * @see #getModelObject()
	 * @generated
	 */
	void setModelObject(ModelObjectParameters value);

} // Transform
