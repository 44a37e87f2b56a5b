package com.ibm.etools.mft.descriptor.base.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>References</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.descriptor.base.model.References#getSharedLibraryReference <em>Shared Library Reference</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.mft.descriptor.base.model.BaseDescriptorPackage#getReferences()
 * @model kind="elementOnly"
 * @generated
 */
public interface References extends EObject {
	/**
	 * Returns the value of the '<em><b>Shared Library Reference</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.mft.descriptor.base.model.SharedLibraryReference}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Shared Library Reference</em>' containment reference list.
	 * @see com.ibm.etools.mft.descriptor.base.model.BaseDescriptorPackage#getReferences_SharedLibraryReference()
	 * @model containment="true"
	 *        extendedMetaData="kind='element' name='sharedLibraryReference' namespace='##targetNamespace'"
	 * @generated
	 */
	EList<SharedLibraryReference> getSharedLibraryReference();

} // References
