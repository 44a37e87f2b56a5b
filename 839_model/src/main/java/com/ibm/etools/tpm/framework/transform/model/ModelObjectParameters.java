package com.ibm.etools.tpm.framework.transform.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Model Object Parameters</b></em>'.
 * <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters#getTargetModelObject <em>Target Model Object</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters#getTransform <em>Transform</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getModelObjectParameters()
 * @model
 * @generated
 */
public interface ModelObjectParameters extends EObject {
	/**
	 * Returns the value of the '<em><b>Target Model Object</b></em>' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Target Model Object</em>' reference.
	 * @see #setTargetModelObject(EModelElement)
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getModelObjectParameters_TargetModelObject()
	 * @model
	 * @generated
	 */
	EModelElement getTargetModelObject();

	/**
	 * Sets the value of the '{@link com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters#getTargetModelObject <em>Target Model Object</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Target Model Object</em>' reference.
	 * @see #getTargetModelObject()
	 * @generated
	 */
	void setTargetModelObject(EModelElement value);

	/**
	 * Returns the value of the '<em><b>Transform</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.tpm.framework.transform.model.Transform}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Transform</em>' reference list.
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getModelObjectParameters_Transform()
	 * @model
	 * @generated
	 */
	EList getTransform();

} // ModelObjectParameters
