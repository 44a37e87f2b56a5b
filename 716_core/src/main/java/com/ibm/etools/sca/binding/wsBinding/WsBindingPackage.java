/*
 * Holds the binding.ws model's identity and IDs: the name, namespace URI and prefix it is
 * registered under, and the class, feature and data type IDs that the implementations switch on in
 * eGet, eSet, eUnset, eIsSet and eInverseRemove. The metadata getters return the built EClass,
 * feature and data type objects, and Literals keeps some of them as constants.
 */
package com.ibm.etools.sca.binding.wsBinding;

import com.ibm.etools.sca.binding.wsBinding.impl.WsBindingPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The metadata of the binding.ws model: class and feature IDs (the inherited Binding features first). */
public interface WsBindingPackage extends EPackage {

	String eNAME = "wsBinding";

	String eNS_URI = "http://docs.oasis-open.org/ns/opencsa/sca/200912/binding/ws";

	String eNS_PREFIX = "wsBinding";

	/**
	 * Initialized by WsBindingPackageImpl.init on first access to the interface.
	 */
	WsBindingPackage eINSTANCE = WsBindingPackageImpl.init();

	int DOCUMENT_ROOT = 0;

	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__BINDING_WS = 3;

	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	int WEB_SERVICE_BINDING = 1;

	/**
	 * WebServiceBinding's own feature IDs follow the inherited Binding ones: with
	 * BINDING_FEATURE_COUNT features inherited, extensions takes that count, wsdlLocation that
	 * count plus 3, and the total is that count plus 4.
	 */
	int WEB_SERVICE_BINDING__EXTENSIONS = com.ibm.etools.sca.ScaPackage.BINDING_FEATURE_COUNT;

	int WEB_SERVICE_BINDING__WSDL_ELEMENT = com.ibm.etools.sca.ScaPackage.BINDING_FEATURE_COUNT + 1;

	int WEB_SERVICE_BINDING__ENDPOINT_REFERENCE = com.ibm.etools.sca.ScaPackage.BINDING_FEATURE_COUNT + 2;

	int WEB_SERVICE_BINDING__WSDL_LOCATION = com.ibm.etools.sca.ScaPackage.BINDING_FEATURE_COUNT + 3;

	int WEB_SERVICE_BINDING_FEATURE_COUNT = com.ibm.etools.sca.ScaPackage.BINDING_FEATURE_COUNT + 4;

	/** The data type of wsdli:wsdlLocation (a whitespace-separated list of URIs). */
	int WSDL_LOCATION_LIST = 2;

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_BindingWs();

	EClass getWebServiceBinding();

	EReference getWebServiceBinding_Extensions();

	EAttribute getWebServiceBinding_WsdlElement();

	EReference getWebServiceBinding_EndpointReference();

	EAttribute getWebServiceBinding_WsdlLocation();

	org.eclipse.emf.ecore.EDataType getWsdlLocationList();

	WsBindingFactory getWsBindingFactory();

	/**
	 * Each constant is fetched from eINSTANCE when Literals is first loaded.
	 */
	interface Literals {

		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EReference DOCUMENT_ROOT__BINDING_WS = eINSTANCE.getDocumentRoot_BindingWs();

		EClass WEB_SERVICE_BINDING = eINSTANCE.getWebServiceBinding();

		EReference WEB_SERVICE_BINDING__EXTENSIONS = eINSTANCE.getWebServiceBinding_Extensions();

		EAttribute WEB_SERVICE_BINDING__WSDL_ELEMENT = eINSTANCE.getWebServiceBinding_WsdlElement();
	}
}
