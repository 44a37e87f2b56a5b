package com.ibm.etools.mft.descriptor.base.model;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Base Descriptor Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.descriptor.base.model.BaseDescriptorType#getReferences <em>References</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.mft.descriptor.base.model.BaseDescriptorPackage#getBaseDescriptorType()
 * @model kind="elementOnly"
 * @generated
 */
public interface BaseDescriptorType extends EObject {
	/**
	 * Returns the value of the '<em><b>References</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>References</em>' containment reference.
	 * @see #setReferences(References)
	 * @see com.ibm.etools.mft.descriptor.base.model.BaseDescriptorPackage#getBaseDescriptorType_References()
	 * @model containment="true"
	 *        extendedMetaData="kind='element' name='references' namespace='##targetNamespace'"
	 * @generated
	 */
	References getReferences();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mft.descriptor.base.model.BaseDescriptorType#getReferences <em>References</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>References</em>' containment reference.
	 * @see #getReferences()
	 * @generated
	 */
	void setReferences(References value);

} // BaseDescriptorType
