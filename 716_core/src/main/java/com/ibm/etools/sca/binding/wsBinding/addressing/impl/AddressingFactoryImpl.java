/*
 * Creates the addressing objects, either by EClass or through a direct create method, and supplies
 * the factory instance the package uses.
 */
package com.ibm.etools.sca.binding.wsBinding.addressing.impl;

import com.ibm.etools.sca.binding.wsBinding.addressing.AddressingFactory;
import com.ibm.etools.sca.binding.wsBinding.addressing.AddressingPackage;
import com.ibm.etools.sca.binding.wsBinding.addressing.AttributedURI;
import com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class AddressingFactoryImpl extends EFactoryImpl implements AddressingFactory {

	/**
	 * Prefers whatever factory the global registry holds for the namespace; if the lookup finds
	 * none or throws, the exception is logged and a new factory is returned instead.
	 */
	public static AddressingFactory init() {
		try {
			AddressingFactory theFactory = (AddressingFactory) EPackage.Registry.INSTANCE.getEFactory(AddressingPackage.eNS_URI);
			if (theFactory != null) {
				return theFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new AddressingFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// Dispatches on the package's classifier IDs, 0 for AttributedURI and 1 for
		// EndpointReference; any other class is rejected with IllegalArgumentException.
		switch (eClass.getClassifierID()) {
			case AddressingPackage.ATTRIBUTED_URI:
				return createAttributedURI();
			case AddressingPackage.ENDPOINT_REFERENCE:
				return createEndpointReference();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public EndpointReference createEndpointReference() {
		return new EndpointReferenceImpl();
	}

	public AttributedURI createAttributedURI() {
		return new AttributedURIImpl();
	}

	public AddressingPackage getAddressingPackage() {
		return (AddressingPackage) getEPackage();
	}
}
