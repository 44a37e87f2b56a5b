package com.ibm.etools.mft.descriptor.base.model.impl;

import com.ibm.etools.mft.descriptor.base.model.BaseDescriptorFactory;
import com.ibm.etools.mft.descriptor.base.model.BaseDescriptorPackage;
import com.ibm.etools.mft.descriptor.base.model.BaseDescriptorType;
import com.ibm.etools.mft.descriptor.base.model.References;
import com.ibm.etools.mft.descriptor.base.model.SharedLibraryReference;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class BaseDescriptorFactoryImpl extends EFactoryImpl implements BaseDescriptorFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static BaseDescriptorFactory init() {
		try {
			BaseDescriptorFactory theBaseDescriptorFactory = (BaseDescriptorFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://com.ibm.etools.mft.descriptor.base");
			if (theBaseDescriptorFactory != null) {
				return theBaseDescriptorFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new BaseDescriptorFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public BaseDescriptorFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case BaseDescriptorPackage.BASE_DESCRIPTOR_TYPE:
				return createBaseDescriptorType();
			case BaseDescriptorPackage.REFERENCES:
				return createReferences();
			case BaseDescriptorPackage.SHARED_LIBRARY_REFERENCE:
				return createSharedLibraryReference();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName()
						+ "' is not a valid classifier");
		}
	}

	@Override
	public BaseDescriptorType createBaseDescriptorType() {
		BaseDescriptorTypeImpl baseDescriptorType = new BaseDescriptorTypeImpl();
		return baseDescriptorType;
	}

	@Override
	public References createReferences() {
		ReferencesImpl references = new ReferencesImpl();
		return references;
	}

	@Override
	public SharedLibraryReference createSharedLibraryReference() {
		SharedLibraryReferenceImpl sharedLibraryReference = new SharedLibraryReferenceImpl();
		return sharedLibraryReference;
	}

	@Override
	public BaseDescriptorPackage getBaseDescriptorPackage() {
		return (BaseDescriptorPackage) getEPackage();
	}

	@Deprecated
	public static BaseDescriptorPackage getPackage() {
		return BaseDescriptorPackage.eINSTANCE;
	}

} //BaseDescriptorFactoryImpl
