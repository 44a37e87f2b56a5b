package com.ibm.etools.tpm.framework.transform.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Transform Options</b></em>'.
 * <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions#isPersistTransformFiles <em>Persist Transform Files</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions#isUseDefaultConfiguration <em>Use Default Configuration</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions#getDefaultTargetContainer <em>Default Target Container</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions#getDefaultSourceElements <em>Default Source Elements</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions#isEditorOriginated <em>Editor Originated</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransformOptions()
 * @model
 * @generated
 */
public interface TransformOptions extends EObject {
	/**
	 * Returns the value of the '<em><b>Persist Transform Files</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Persist Transform Files</em>' attribute.
	 * @see #setPersistTransformFiles(boolean)
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransformOptions_PersistTransformFiles()
	 * @model
	 * @generated
	 */
    boolean isPersistTransformFiles();

    /**
	 * Sets the value of the '{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions#isPersistTransformFiles <em>Persist Transform Files</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Persist Transform Files</em>' attribute.
	 * @see #isPersistTransformFiles()
	 * @generated
	 */
    void setPersistTransformFiles(boolean value);

    /**
	 * Returns the value of the '<em><b>Use Default Configuration</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Use Default Configuration</em>' attribute.
	 * @see #setUseDefaultConfiguration(boolean)
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransformOptions_UseDefaultConfiguration()
	 * @model
	 * @generated
	 */
    boolean isUseDefaultConfiguration();

    /**
	 * Sets the value of the '{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions#isUseDefaultConfiguration <em>Use Default Configuration</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Use Default Configuration</em>' attribute.
	 * @see #isUseDefaultConfiguration()
	 * @generated
	 */
    void setUseDefaultConfiguration(boolean value);

    /**
	 * Returns the value of the '<em><b>Default Target Container</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Default Target Container</em>' attribute.
	 * @see #setDefaultTargetContainer(String)
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransformOptions_DefaultTargetContainer()
	 * @model
	 * @generated
	 */
    String getDefaultTargetContainer();

    /**
	 * Sets the value of the '{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions#getDefaultTargetContainer <em>Default Target Container</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Default Target Container</em>' attribute.
	 * @see #getDefaultTargetContainer()
	 * @generated
	 */
    void setDefaultTargetContainer(String value);

    /**
	 * Returns the value of the '<em><b>Default Source Elements</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Default Source Elements</em>' attribute list.
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransformOptions_DefaultSourceElements()
	 * @model unique="false"
	 * @generated
	 */
    EList getDefaultSourceElements();

    /**
	 * Returns the value of the '<em><b>Editor Originated</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Editor Originated</em>' attribute.
	 * @see #setEditorOriginated(boolean)
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransformOptions_EditorOriginated()
	 * @model
	 * @generated
	 */
    boolean isEditorOriginated();

    /**
	 * Sets the value of the '{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions#isEditorOriginated <em>Editor Originated</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Editor Originated</em>' attribute.
	 * @see #isEditorOriginated()
	 * @generated
	 */
    void setEditorOriginated(boolean value);

} // TransformOptions
