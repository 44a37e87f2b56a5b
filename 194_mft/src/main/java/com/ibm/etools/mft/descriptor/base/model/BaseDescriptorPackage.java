package com.ibm.etools.mft.descriptor.base.model;

import com.ibm.etools.mft.descriptor.base.model.impl.BaseDescriptorPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.etools.mft.descriptor.base.model.BaseDescriptorFactory
 * @model kind="package"
 * @generated
 */
public interface BaseDescriptorPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "model";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://com.ibm.etools.mft.descriptor.base";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "model";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	BaseDescriptorPackage eINSTANCE = BaseDescriptorPackageImpl
			.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.mft.descriptor.base.model.impl.BaseDescriptorTypeImpl <em>Base Descriptor Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mft.descriptor.base.model.impl.BaseDescriptorTypeImpl
	 * @see com.ibm.etools.mft.descriptor.base.model.impl.BaseDescriptorPackageImpl#getBaseDescriptorType()
	 * @generated
	 */
	int BASE_DESCRIPTOR_TYPE = 0;

	/**
	 * The feature id for the '<em><b>References</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BASE_DESCRIPTOR_TYPE__REFERENCES = 0;

	/**
	 * The number of structural features of the '<em>Base Descriptor Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BASE_DESCRIPTOR_TYPE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mft.descriptor.base.model.impl.ReferencesImpl <em>References</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mft.descriptor.base.model.impl.ReferencesImpl
	 * @see com.ibm.etools.mft.descriptor.base.model.impl.BaseDescriptorPackageImpl#getReferences()
	 * @generated
	 */
	int REFERENCES = 1;

	/**
	 * The feature id for the '<em><b>Shared Library Reference</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int REFERENCES__SHARED_LIBRARY_REFERENCE = 0;

	/**
	 * The number of structural features of the '<em>References</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int REFERENCES_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mft.descriptor.base.model.impl.SharedLibraryReferenceImpl <em>Shared Library Reference</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mft.descriptor.base.model.impl.SharedLibraryReferenceImpl
	 * @see com.ibm.etools.mft.descriptor.base.model.impl.BaseDescriptorPackageImpl#getSharedLibraryReference()
	 * @generated
	 */
	int SHARED_LIBRARY_REFERENCE = 2;

	/**
	 * The feature id for the '<em><b>Library Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SHARED_LIBRARY_REFERENCE__LIBRARY_NAME = 0;

	/**
	 * The number of structural features of the '<em>Shared Library Reference</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SHARED_LIBRARY_REFERENCE_FEATURE_COUNT = 1;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mft.descriptor.base.model.BaseDescriptorType <em>Base Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Base Descriptor Type</em>'.
	 * @see com.ibm.etools.mft.descriptor.base.model.BaseDescriptorType
	 * @generated
	 */
	EClass getBaseDescriptorType();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.mft.descriptor.base.model.BaseDescriptorType#getReferences <em>References</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>References</em>'.
	 * @see com.ibm.etools.mft.descriptor.base.model.BaseDescriptorType#getReferences()
	 * @see #getBaseDescriptorType()
	 * @generated
	 */
	EReference getBaseDescriptorType_References();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mft.descriptor.base.model.References <em>References</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>References</em>'.
	 * @see com.ibm.etools.mft.descriptor.base.model.References
	 * @generated
	 */
	EClass getReferences();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.mft.descriptor.base.model.References#getSharedLibraryReference <em>Shared Library Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Shared Library Reference</em>'.
	 * @see com.ibm.etools.mft.descriptor.base.model.References#getSharedLibraryReference()
	 * @see #getReferences()
	 * @generated
	 */
	EReference getReferences_SharedLibraryReference();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mft.descriptor.base.model.SharedLibraryReference <em>Shared Library Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Shared Library Reference</em>'.
	 * @see com.ibm.etools.mft.descriptor.base.model.SharedLibraryReference
	 * @generated
	 */
	EClass getSharedLibraryReference();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mft.descriptor.base.model.SharedLibraryReference#getLibraryName <em>Library Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Library Name</em>'.
	 * @see com.ibm.etools.mft.descriptor.base.model.SharedLibraryReference#getLibraryName()
	 * @see #getSharedLibraryReference()
	 * @generated
	 */
	EAttribute getSharedLibraryReference_LibraryName();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	BaseDescriptorFactory getBaseDescriptorFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.ibm.etools.mft.descriptor.base.model.impl.BaseDescriptorTypeImpl <em>Base Descriptor Type</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.mft.descriptor.base.model.impl.BaseDescriptorTypeImpl
		 * @see com.ibm.etools.mft.descriptor.base.model.impl.BaseDescriptorPackageImpl#getBaseDescriptorType()
		 * @generated
		 */
		EClass BASE_DESCRIPTOR_TYPE = eINSTANCE.getBaseDescriptorType();

		/**
		 * The meta object literal for the '<em><b>References</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference BASE_DESCRIPTOR_TYPE__REFERENCES = eINSTANCE
				.getBaseDescriptorType_References();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.mft.descriptor.base.model.impl.ReferencesImpl <em>References</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.mft.descriptor.base.model.impl.ReferencesImpl
		 * @see com.ibm.etools.mft.descriptor.base.model.impl.BaseDescriptorPackageImpl#getReferences()
		 * @generated
		 */
		EClass REFERENCES = eINSTANCE.getReferences();

		/**
		 * The meta object literal for the '<em><b>Shared Library Reference</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference REFERENCES__SHARED_LIBRARY_REFERENCE = eINSTANCE
				.getReferences_SharedLibraryReference();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.mft.descriptor.base.model.impl.SharedLibraryReferenceImpl <em>Shared Library Reference</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.mft.descriptor.base.model.impl.SharedLibraryReferenceImpl
		 * @see com.ibm.etools.mft.descriptor.base.model.impl.BaseDescriptorPackageImpl#getSharedLibraryReference()
		 * @generated
		 */
		EClass SHARED_LIBRARY_REFERENCE = eINSTANCE.getSharedLibraryReference();

		/**
		 * The meta object literal for the '<em><b>Library Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SHARED_LIBRARY_REFERENCE__LIBRARY_NAME = eINSTANCE
				.getSharedLibraryReference_LibraryName();

	}

} //BaseDescriptorPackage
