/*
 * eINSTANCE and the Literals are filled in when this interface loads, so the first use of either
 * runs WsdlInterfacePackageImpl.init() and builds the metadata those IDs index into.
 */
package com.ibm.etools.sca.intf.wsdlInterface;

import com.ibm.etools.sca.intf.wsdlInterface.impl.WsdlInterfacePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The metadata of the interface.wsdl model: class and feature IDs (the inherited Interface features first). */
public interface WsdlInterfacePackage extends EPackage {

	String eNAME = "wsdlInterface";

	String eNS_URI = "http://docs.oasis-open.org/ns/opencsa/sca/200912/interface/wsdl";

	String eNS_PREFIX = "wsdlInterface";

	WsdlInterfacePackage eINSTANCE = WsdlInterfacePackageImpl.init();

	int DOCUMENT_ROOT = 0;

	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__INTERFACE_WSDL = 3;

	/**
	 * The document root's feature IDs run from 0 to 3, so its feature count is 4.
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	int W_S_D_L_PORT_TYPE = 1;

	/**
	 * The port type's own IDs start right after the inherited Interface features. If Interface had
	 * 3 features, extensions would be 3, interface 4 and callbackInterface 5, and the count would
	 * be 6.
	 */
	int W_S_D_L_PORT_TYPE__EXTENSIONS = com.ibm.etools.sca.ScaPackage.INTERFACE_FEATURE_COUNT;

	int W_S_D_L_PORT_TYPE__INTERFACE = com.ibm.etools.sca.ScaPackage.INTERFACE_FEATURE_COUNT + 1;

	int W_S_D_L_PORT_TYPE__CALLBACK_INTERFACE = com.ibm.etools.sca.ScaPackage.INTERFACE_FEATURE_COUNT + 2;

	int W_S_D_L_PORT_TYPE_FEATURE_COUNT = com.ibm.etools.sca.ScaPackage.INTERFACE_FEATURE_COUNT + 3;

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_InterfaceWsdl();

	EClass getWSDLPortType();

	EReference getWSDLPortType_Extensions();

	EAttribute getWSDLPortType_Interface();

	EAttribute getWSDLPortType_CallbackInterface();

	WsdlInterfaceFactory getWsdlInterfaceFactory();

	interface Literals {

		/**
		 * Each literal is read from eINSTANCE when Literals loads. DocumentRootImpl and
		 * WSDLPortTypeImpl use them in eStaticClass and in feature-map calls.
		 */
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EReference DOCUMENT_ROOT__INTERFACE_WSDL = eINSTANCE.getDocumentRoot_InterfaceWsdl();

		EClass W_S_D_L_PORT_TYPE = eINSTANCE.getWSDLPortType();

		EReference W_S_D_L_PORT_TYPE__EXTENSIONS = eINSTANCE.getWSDLPortType_Extensions();

		EAttribute W_S_D_L_PORT_TYPE__INTERFACE = eINSTANCE.getWSDLPortType_Interface();
	}
}
