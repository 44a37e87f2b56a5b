/*
 * Creates the interface.wsdl model's two object kinds; eINSTANCE holds the factory that
 * WsdlInterfaceFactoryImpl.init() returns when this interface loads.
 */
package com.ibm.etools.sca.intf.wsdlInterface;

import com.ibm.etools.sca.intf.wsdlInterface.impl.WsdlInterfaceFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface WsdlInterfaceFactory extends EFactory {

	WsdlInterfaceFactory eINSTANCE = WsdlInterfaceFactoryImpl.init();

	DocumentRoot createDocumentRoot();

	WSDLPortType createWSDLPortType();

	WsdlInterfacePackage getWsdlInterfacePackage();
}
