package com.ibm.etools.mft.descriptor.base.model;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Shared Library Reference</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.descriptor.base.model.SharedLibraryReference#getLibraryName <em>Library Name</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.mft.descriptor.base.model.BaseDescriptorPackage#getSharedLibraryReference()
 * @model kind="elementOnly"
 * @generated
 */
public interface SharedLibraryReference extends EObject {
	/**
	 * Returns the value of the '<em><b>Library Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Library Name</em>' attribute.
	 * @see #setLibraryName(String)
	 * @see com.ibm.etools.mft.descriptor.base.model.BaseDescriptorPackage#getSharedLibraryReference_LibraryName()
	 * @model required="true"
	 *        extendedMetaData="kind='element' name='libraryName' namespace='##targetNamespace'"
	 * @generated
	 */
	String getLibraryName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mft.descriptor.base.model.SharedLibraryReference#getLibraryName <em>Library Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Library Name</em>' attribute.
	 * @see #getLibraryName()
	 * @generated
	 */
	void setLibraryName(String value);

} // SharedLibraryReference
