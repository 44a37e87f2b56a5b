/*
 * Creates WS-Addressing endpoint references and their URI values; eINSTANCE is the registered
 * factory or, failing that, a new AddressingFactoryImpl.
 */
package com.ibm.etools.sca.binding.wsBinding.addressing;

import com.ibm.etools.sca.binding.wsBinding.addressing.impl.AddressingFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** Makes the WS-Addressing objects. */
public interface AddressingFactory extends EFactory {

	AddressingFactory eINSTANCE = AddressingFactoryImpl.init();

	EndpointReference createEndpointReference();

	AttributedURI createAttributedURI();

	AddressingPackage getAddressingPackage();
}
