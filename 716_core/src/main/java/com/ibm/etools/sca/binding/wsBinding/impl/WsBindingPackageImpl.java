/*
 * Builds and registers the runtime metadata of the binding.ws model: the document root class, the
 * WebServiceBinding class, which extends the SCA Binding class, and the whitespace-separated WSDL
 * location list type. init() runs the steps in a fixed order. It creates the empty classes and
 * features, fills in their types, names, bounds and supertypes, adds the XML mapping annotations,
 * freezes the package and then registers it. The feature getters find each feature by its position
 * in its class, so they only work after createPackageContents and depend on the order in which it
 * creates features.
 */
package com.ibm.etools.sca.binding.wsBinding.impl;

import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.binding.wsBinding.DocumentRoot;
import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.binding.wsBinding.WsBindingFactory;
import com.ibm.etools.sca.binding.wsBinding.WsBindingPackage;
import com.ibm.etools.sca.binding.wsBinding.addressing.AddressingPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * The package's metadata, built on first use, with the XML names by which binding.ws is read and
 * written (in the substitution group of sca:binding).
 */
public class WsBindingPackageImpl extends EPackageImpl implements WsBindingPackage {

	private EClass documentRootEClass = null;

	private EClass wsBindingEClass = null;

	private org.eclipse.emf.ecore.EDataType wsdlLocationListEDataType = null;

	/**
	 * Private, so instances come only from init(), which also reuses one already in the registry.
	 */
	private WsBindingPackageImpl() {
		super(eNS_URI, WsBindingFactory.eINSTANCE);
	}

	/**
	 * Set before the contents are built, so a nested call to init() during building returns the
	 * registry's entry instead of building a second package.
	 */
	private static boolean isInited = false;

	public static WsBindingPackage init() {
		if (isInited) return (WsBindingPackage) EPackage.Registry.INSTANCE.getEPackage(WsBindingPackage.eNS_URI);
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		// An instance of this class already registered under the namespace URI is reused; if the
		// registry holds nothing there, or something else, a new package is built.
		WsBindingPackageImpl thePackage = (WsBindingPackageImpl) (registered instanceof WsBindingPackageImpl ? registered : new WsBindingPackageImpl());
		isInited = true;
		// Touching both dependency packages forces their initialisation, so
		// initializePackageContents can fetch them from the registry and cast them.
		XMLTypePackage.eINSTANCE.eClass();
		ScaPackage.eINSTANCE.eClass();
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(WsBindingPackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	public EAttribute getDocumentRoot_Mixed() {
		// Positions 0 to 3 follow the order of the create calls in createPackageContents, and the
		// WebServiceBinding getters below rely on the same rule; reordering those calls breaks the
		// getters.
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_BindingWs() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EClass getWebServiceBinding() {
		return wsBindingEClass;
	}

	public EReference getWebServiceBinding_Extensions() {
		return (EReference) wsBindingEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWebServiceBinding_WsdlElement() {
		return (EAttribute) wsBindingEClass.getEStructuralFeatures().get(1);
	}

	public EReference getWebServiceBinding_EndpointReference() {
		return (EReference) wsBindingEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getWebServiceBinding_WsdlLocation() {
		return (EAttribute) wsBindingEClass.getEStructuralFeatures().get(3);
	}

	public org.eclipse.emf.ecore.EDataType getWsdlLocationList() {
		return wsdlLocationListEDataType;
	}

	public WsBindingFactory getWsBindingFactory() {
		return (WsBindingFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Guarded by isCreated, so a second call does nothing. Each class gets its features in the
	 * order that gives the list positions the getters read.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__BINDING_WS);
		wsBindingEClass = createEClass(WEB_SERVICE_BINDING);
		createEReference(wsBindingEClass, WEB_SERVICE_BINDING__EXTENSIONS);
		createEAttribute(wsBindingEClass, WEB_SERVICE_BINDING__WSDL_ELEMENT);
		createEReference(wsBindingEClass, WEB_SERVICE_BINDING__ENDPOINT_REFERENCE);
		createEAttribute(wsBindingEClass, WEB_SERVICE_BINDING__WSDL_LOCATION);
		wsdlLocationListEDataType = createEDataType(WSDL_LOCATION_LIST);
	}

	private boolean isInitialized = false;

	/**
	 * Guarded by isInitialized like createPackageContents. It needs that method to have run first,
	 * since every feature it initialises is fetched by position.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
		ScaPackage theScaPackage = (ScaPackage) EPackage.Registry.INSTANCE.getEPackage(ScaPackage.eNS_URI);

		// Adding the SCA Binding class as supertype gives WebServiceBinding the inherited Binding
		// features.
		wsBindingEClass.getESuperTypes().add(theScaPackage.getBinding());

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		// A lower bound of 0 with an upper bound of -1 makes mixed and the two string-map
		// references unbounded lists.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		// bindingWs is a transient, volatile, derived containment with the unspecified upper bound
		// -2, so it stores no value of its own.
		initEReference(getDocumentRoot_BindingWs(), this.getWebServiceBinding(), null, "bindingWs", null, 0, -2, null, true, true, true, true, false, false, false, true, true);
		initEClass(wsBindingEClass, WebServiceBinding.class, "WebServiceBinding", false, false, true);
		initEReference(getWebServiceBinding_Extensions(), theScaPackage.getExtensionsType(), null, "extensions", null, 0, 1, WebServiceBinding.class, false, false, true, true, false, false, true, false, true);
		// Bounds 1 and 1 make wsdlElement required; its type is the XML anyURI type.
		initEAttribute(getWebServiceBinding_WsdlElement(), theXMLTypePackage.getAnyURI(), "wsdlElement", null, 1, 1, WebServiceBinding.class, false, false, true, false, false, true, false, true);
		initEReference(getWebServiceBinding_EndpointReference(), AddressingPackage.eINSTANCE.getEndpointReference(), null, "endpointReference", null, 0, -1, WebServiceBinding.class, false, false, true, true, false, false, true, false, true);
		// wsdlLocation is a single value of the list data type below, so reading and writing it as
		// XML text goes through the factory's createFromString and convertToString.
		initEAttribute(getWebServiceBinding_WsdlLocation(), this.getWsdlLocationList(), "wsdlLocation", null, 0, 1, WebServiceBinding.class, false, false, true, false, false, true, false, true);
		initEDataType(wsdlLocationListEDataType, java.util.List.class, "WsdlLocationList", true, false, "java.util.List<java.lang.String>");

		// Gives the package a resource under its namespace URI, so objects can refer to its
		// classes by that URI. The annotations come last because they attach to features that are
		// already initialised.
		createResource(eNS_URI);
		createExtendedMetaDataAnnotations();
	}

	protected void createExtendedMetaDataAnnotations() {
		// These ExtendedMetaData annotations give the XML names used for loading and saving.
		// wsdlElement is an unqualified attribute, and wsdlLocation is an attribute in the WSDL
		// instance namespace. extensions is an element in the SCA namespace, and EndpointReference
		// is an element in the addressing package's namespace.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		addAnnotation(getDocumentRoot_BindingWs(), source, new String[] { "kind", "element", "name", "binding.ws", "namespace", "##targetNamespace", "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#binding" });
		addAnnotation(wsBindingEClass, source, new String[] { "name", "WebServiceBinding", "kind", "elementOnly" });
		addAnnotation(getWebServiceBinding_Extensions(), source, new String[] { "kind", "element", "name", "extensions", "namespace", "http://docs.oasis-open.org/ns/opencsa/sca/200912" });
		addAnnotation(getWebServiceBinding_WsdlElement(), source, new String[] { "kind", "attribute", "name", "wsdlElement" });
		addAnnotation(getWebServiceBinding_EndpointReference(), source, new String[] { "kind", "element", "name", "EndpointReference", "namespace", AddressingPackage.eNS_URI });
		addAnnotation(getWebServiceBinding_WsdlLocation(), source, new String[] { "kind", "attribute", "name", "wsdlLocation", "namespace", "http://www.w3.org/ns/wsdl-instance" });
		// The list type is declared as a list of anyURI items, which matches the whitespace
		// splitting and joining in the factory.
		addAnnotation(wsdlLocationListEDataType, source, new String[] { "name", "wsdlLocation_._type", "itemType", "http://www.eclipse.org/emf/2003/XMLType#anyURI" });
	}
}
