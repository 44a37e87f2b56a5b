/*
 * Creates the objects of the WSDL interface model. init returns the factory already registered for
 * the model's namespace URI, or a new one when none is registered or the lookup throws. create
 * maps a class's classifier ID to the matching constructor.
 */
package com.ibm.etools.sca.intf.wsdlInterface.impl;

import com.ibm.etools.sca.intf.wsdlInterface.DocumentRoot;
import com.ibm.etools.sca.intf.wsdlInterface.WSDLPortType;
import com.ibm.etools.sca.intf.wsdlInterface.WsdlInterfaceFactory;
import com.ibm.etools.sca.intf.wsdlInterface.WsdlInterfacePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class WsdlInterfaceFactoryImpl extends EFactoryImpl implements WsdlInterfaceFactory {

	/**
	 * A failed lookup is logged rather than thrown, so the caller still gets a factory.
	 */
	public static WsdlInterfaceFactory init() {
		try {
			WsdlInterfaceFactory theFactory = (WsdlInterfaceFactory) EPackage.Registry.INSTANCE.getEFactory("http://docs.oasis-open.org/ns/opencsa/sca/200912/interface/wsdl");
			if (theFactory != null) {
				return theFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new WsdlInterfaceFactoryImpl();
	}

	public WsdlInterfaceFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Only the two classifiers of this package are known; any other class, for example one
		// from the SCA package, ends in IllegalArgumentException.
		switch (eClass.getClassifierID()) {
			case WsdlInterfacePackage.DOCUMENT_ROOT:
				return createDocumentRoot();
			case WsdlInterfacePackage.W_S_D_L_PORT_TYPE:
				return createWSDLPortType();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public DocumentRoot createDocumentRoot() {
		return new DocumentRootImpl();
	}

	public WSDLPortType createWSDLPortType() {
		return new WSDLPortTypeImpl();
	}

	public WsdlInterfacePackage getWsdlInterfacePackage() {
		return (WsdlInterfacePackage) getEPackage();
	}
}
