package com.ibm.etools.mft.descriptor.base.model;

import com.ibm.etools.mft.descriptor.base.model.impl.BaseDescriptorFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.mft.descriptor.base.model.BaseDescriptorPackage
 */
public interface BaseDescriptorFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	BaseDescriptorFactory eINSTANCE = BaseDescriptorFactoryImpl
			.init();

	/**
	 * Returns a new object of class '<em>Base Descriptor Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Base Descriptor Type</em>'.
	 * @generated
	 */
	BaseDescriptorType createBaseDescriptorType();

	/**
	 * Returns a new object of class '<em>References</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>References</em>'.
	 * @generated
	 */
	References createReferences();

	/**
	 * Returns a new object of class '<em>Shared Library Reference</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Shared Library Reference</em>'.
	 * @generated
	 */
	SharedLibraryReference createSharedLibraryReference();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	BaseDescriptorPackage getBaseDescriptorPackage();

} //BaseDescriptorFactory
