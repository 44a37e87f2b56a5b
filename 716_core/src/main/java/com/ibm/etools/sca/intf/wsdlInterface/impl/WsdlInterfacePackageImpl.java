/*
 * Builds the Ecore metadata of the WSDL interface model in a fixed order. init gets or makes the
 * package and loads the XML type and SCA packages it depends on. Then createPackageContents makes
 * the classes and their features, and initializePackageContents names and types them. Finally the
 * package is frozen and registered under its namespace URI. The feature getters read features by
 * position, so they depend on the order in which createPackageContents adds them, and each build
 * step is guarded by its own flag so a second call does nothing.
 */
package com.ibm.etools.sca.intf.wsdlInterface.impl;

import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.intf.wsdlInterface.DocumentRoot;
import com.ibm.etools.sca.intf.wsdlInterface.WSDLPortType;
import com.ibm.etools.sca.intf.wsdlInterface.WsdlInterfaceFactory;
import com.ibm.etools.sca.intf.wsdlInterface.WsdlInterfacePackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * The package's metadata, built on first use, with the XML names by which interface.wsdl is read and
 * written (in the substitution group of sca:interface).
 */
public class WsdlInterfacePackageImpl extends EPackageImpl implements WsdlInterfacePackage {

	/**
	 * Set by createPackageContents; until then it is null, and so is every getter built on it.
	 */
	private EClass documentRootEClass = null;

	private EClass wsdlInterfaceEClass = null;

	private WsdlInterfacePackageImpl() {
		super(eNS_URI, WsdlInterfaceFactory.eINSTANCE);
	}

	/**
	 * Set before the dependent packages load, so an init reached again while they load returns at
	 * once instead of building the package a second time.
	 */
	private static boolean isInited = false;

	public static WsdlInterfacePackage init() {
		if (isInited) return (WsdlInterfacePackage) EPackage.Registry.INSTANCE.getEPackage(WsdlInterfacePackage.eNS_URI);
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		// A package already registered under the namespace URI is reused if it is of this class;
		// anything else registered there is replaced by the put at the end.
		WsdlInterfacePackageImpl thePackage = (WsdlInterfacePackageImpl) (registered instanceof WsdlInterfacePackageImpl ? registered : new WsdlInterfacePackageImpl());
		isInited = true;
		XMLTypePackage.eINSTANCE.eClass();
		// The SCA package must be ready because WSDLPortType takes its Interface class as a super
		// type below.
		ScaPackage.eINSTANCE.eClass();
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(WsdlInterfacePackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	public EAttribute getDocumentRoot_Mixed() {
		// Index 0 is the first feature added to the document root in createPackageContents; adding
		// or reordering features there shifts every index used by these getters.
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_InterfaceWsdl() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EClass getWSDLPortType() {
		return wsdlInterfaceEClass;
	}

	public EReference getWSDLPortType_Extensions() {
		return (EReference) wsdlInterfaceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWSDLPortType_Interface() {
		return (EAttribute) wsdlInterfaceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getWSDLPortType_CallbackInterface() {
		return (EAttribute) wsdlInterfaceEClass.getEStructuralFeatures().get(2);
	}

	public WsdlInterfaceFactory getWsdlInterfaceFactory() {
		return (WsdlInterfaceFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__INTERFACE_WSDL);
		wsdlInterfaceEClass = createEClass(W_S_D_L_PORT_TYPE);
		createEReference(wsdlInterfaceEClass, W_S_D_L_PORT_TYPE__EXTENSIONS);
		createEAttribute(wsdlInterfaceEClass, W_S_D_L_PORT_TYPE__INTERFACE);
		createEAttribute(wsdlInterfaceEClass, W_S_D_L_PORT_TYPE__CALLBACK_INTERFACE);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
		ScaPackage theScaPackage = (ScaPackage) EPackage.Registry.INSTANCE.getEPackage(ScaPackage.eNS_URI);

		// Makes WSDLPortType a subtype of the SCA Interface class, so it can stand wherever the
		// SCA model holds an interface.
		wsdlInterfaceEClass.getESuperTypes().add(theScaPackage.getInterface());

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		// Upper bound -1 means unbounded: the mixed feature map holds any number of entries.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		// Upper bound -2 is EMF's unspecified multiplicity; the reference is flagged transient,
		// volatile and derived, so it keeps no value of its own.
		initEReference(getDocumentRoot_InterfaceWsdl(), this.getWSDLPortType(), null, "interfaceWsdl", null, 0, -2, null, true, true, true, true, false, false, false, true, true);
		initEClass(wsdlInterfaceEClass, WSDLPortType.class, "WSDLPortType", false, false, true);
		initEReference(getWSDLPortType_Extensions(), theScaPackage.getExtensionsType(), null, "extensions", null, 0, 1, WSDLPortType.class, false, false, true, true, false, false, true, false, true);
		// The model name is interface_ with bounds 1..1, so each WSDLPortType needs exactly one;
		// the XML name interface comes from the annotation below, while callbackInterface is
		// optional (0..1).
		initEAttribute(getWSDLPortType_Interface(), theXMLTypePackage.getAnyURI(), "interface_", null, 1, 1, WSDLPortType.class, false, false, true, false, false, true, false, true);
		initEAttribute(getWSDLPortType_CallbackInterface(), theXMLTypePackage.getAnyURI(), "callbackInterface", null, 0, 1, WSDLPortType.class, false, false, true, false, false, true, false, true);

		createResource(eNS_URI);
		createExtendedMetaDataAnnotations();
	}

	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// An empty name and kind mixed mark the document root, whose features stand for the
		// top-level XML content rather than for an element of its own.
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// ##targetNamespace puts interface.wsdl in this package's own namespace.
		addAnnotation(getDocumentRoot_InterfaceWsdl(), source, new String[] { "kind", "element", "name", "interface.wsdl", "namespace", "##targetNamespace", "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#interface" });
		addAnnotation(wsdlInterfaceEClass, source, new String[] { "name", "WSDLPortType", "kind", "elementOnly" });
		// extensions is read as an element of the SCA namespace, not of this package's namespace.
		addAnnotation(getWSDLPortType_Extensions(), source, new String[] { "kind", "element", "name", "extensions", "namespace", "http://docs.oasis-open.org/ns/opencsa/sca/200912" });
		addAnnotation(getWSDLPortType_Interface(), source, new String[] { "kind", "attribute", "name", "interface" });
		addAnnotation(getWSDLPortType_CallbackInterface(), source, new String[] { "kind", "attribute", "name", "callbackInterface" });
	}
}
