package com.ibm.etools.mft.descriptor.app.model;

import com.ibm.etools.mft.descriptor.app.model.impl.ApplicationPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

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
 * @see com.ibm.etools.mft.descriptor.app.model.ApplicationFactory
 * @model kind="package"
 * @generated
 */
public interface ApplicationPackage extends EPackage {

	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "model"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://com.ibm.etools.mft.descriptor.app"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "model"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ApplicationPackage eINSTANCE = ApplicationPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.mft.descriptor.app.model.AppDescriptorType <em>App Descriptor Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mft.descriptor.app.model.AppDescriptorType
	 * @see com.ibm.etools.mft.descriptor.app.model.impl.ApplicationPackageImpl#getAppDescriptorType()
	 * @generated
	 */
	int APP_DESCRIPTOR_TYPE = 0;

	/**
	 * The feature id for the '<em><b>References</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int APP_DESCRIPTOR_TYPE__REFERENCES = 0;

	/**
	 * The number of structural features of the '<em>App Descriptor Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int APP_DESCRIPTOR_TYPE_FEATURE_COUNT = 1;


	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mft.descriptor.app.model.AppDescriptorType <em>App Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>App Descriptor Type</em>'.
	 * @see com.ibm.etools.mft.descriptor.app.model.AppDescriptorType
	 * @generated
	 */
	EClass getAppDescriptorType();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ApplicationFactory getApplicationFactory();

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
		 * The meta object literal for the '{@link com.ibm.etools.mft.descriptor.app.model.AppDescriptorType <em>App Descriptor Type</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.mft.descriptor.app.model.AppDescriptorType
		 * @see com.ibm.etools.mft.descriptor.app.model.impl.ApplicationPackageImpl#getAppDescriptorType()
		 * @generated
		 */
		EClass APP_DESCRIPTOR_TYPE = eINSTANCE.getAppDescriptorType();

	}

} //ApplicationPackage
