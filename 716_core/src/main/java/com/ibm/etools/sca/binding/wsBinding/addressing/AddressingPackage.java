/*
 * Gives the addressing model's name, namespace URI and prefix, plus the class and feature IDs that
 * the factory and the implementations switch on.
 */
package com.ibm.etools.sca.binding.wsBinding.addressing;

import com.ibm.etools.sca.binding.wsBinding.addressing.impl.AddressingPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The metadata of the WS-Addressing 1.0 model a Web service binding uses for its endpoint
 * references (wsa:EndpointReference with its wsa:Address).
 */
public interface AddressingPackage extends EPackage {

	String eNAME = "addressing";

	String eNS_URI = "http://www.w3.org/2005/08/addressing";

	String eNS_PREFIX = "wsa";

	AddressingPackage eINSTANCE = AddressingPackageImpl.init();

	/**
	 * Each class numbers its features from 0, so ATTRIBUTED_URI__VALUE and
	 * ENDPOINT_REFERENCE__ADDRESS are both 0 and mean something only together with their class.
	 */
	int ATTRIBUTED_URI = 0;

	int ATTRIBUTED_URI__VALUE = 0;

	int ATTRIBUTED_URI_FEATURE_COUNT = 1;

	int ENDPOINT_REFERENCE = 1;

	int ENDPOINT_REFERENCE__ADDRESS = 0;

	int ENDPOINT_REFERENCE_FEATURE_COUNT = 1;

	EClass getAttributedURI();

	EAttribute getAttributedURI_Value();

	EClass getEndpointReference();

	EReference getEndpointReference_Address();

	AddressingFactory getAddressingFactory();
}
