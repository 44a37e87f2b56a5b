package com.ibm.etools.tpm.framework.transform.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Transform Model</b></em>'.
 * <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.TransformModel#getTargetModelFile <em>Target Model File</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.TransformModel#getAppliedTransforms <em>Applied Transforms</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.TransformModel#getModelObjectParameters <em>Model Object Parameters</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.TransformModel#getModelOptions <em>Model Options</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransformModel()
 * @model
 * @generated
 */
public interface TransformModel extends EObject {
    /**
	 * Returns the value of the '<em><b>Target Model File</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Target Model File</em>' attribute.
	 * @see #setTargetModelFile(String)
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransformModel_TargetModelFile()
	 * @model
	 * @generated
	 */
    String getTargetModelFile();

    /**
	 * Sets the value of the '{@link com.ibm.etools.tpm.framework.transform.model.TransformModel#getTargetModelFile <em>Target Model File</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Target Model File</em>' attribute.
	 * @see #getTargetModelFile()
	 * @generated
	 */
    void setTargetModelFile(String value);

    /**
	 * Returns the value of the '<em><b>Applied Transforms</b></em>' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Applied Transforms</em>' containment reference.
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransformModel_AppliedTransforms()
	 * @model containment="true"
	 * @generated
	 */
    EList getAppliedTransforms();

    /**
	 * Returns the value of the '<em><b>Model Object Parameters</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Model Object Parameters</em>' containment reference list.
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransformModel_ModelObjectParameters()
	 * @model containment="true"
	 * @generated
	 */
    EList getModelObjectParameters();

    /**
	 * Returns the value of the '<em><b>Model Options</b></em>' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Model Options</em>' containment reference.
	 * @see #setModelOptions(TransformOptions)
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransformModel_ModelOptions()
	 * @model containment="true"
	 * @generated
	 */
    TransformOptions getModelOptions();

    /**
	 * Sets the value of the '{@link com.ibm.etools.tpm.framework.transform.model.TransformModel#getModelOptions <em>Model Options</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Model Options</em>' containment reference.
	 * @see #getModelOptions()
	 * @generated
	 */
    void setModelOptions(TransformOptions value);

    /**
	 * <!-- begin-user-doc -->
	 * Returns the {@link TransformParameter} which
	 * matches the given {@link String} ID.
	 * <!-- end-user-doc -->
	 * @model kind="operation"
	 * @return the {@link TransformParameter} which matches the given {@link String} ID  
	 */
    TransformParameter findTransformParameterFor(String transformID,
            EModelElement obj);

} // TransformModel
