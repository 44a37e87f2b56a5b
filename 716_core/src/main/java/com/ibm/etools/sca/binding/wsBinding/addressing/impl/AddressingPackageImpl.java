/*
 * Builds the addressing metadata once and registers it under its namespace URI. init creates the
 * two classes with their features, fills in names, types, bounds and XML mapping, freezes the
 * package and puts it in the global registry. The class getters read the EClass fields set by
 * createPackageContents, and the feature getters take feature 0 of each class, so that step must
 * have run first.
 */
package com.ibm.etools.sca.binding.wsBinding.addressing.impl;

import com.ibm.etools.sca.binding.wsBinding.addressing.AddressingFactory;
import com.ibm.etools.sca.binding.wsBinding.addressing.AddressingPackage;
import com.ibm.etools.sca.binding.wsBinding.addressing.AttributedURI;
import com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * The WS-Addressing model's metadata, built on first use, with its XML names (wsa:Address is an
 * element of the endpoint reference; the URI is the address element's text).
 */
public class AddressingPackageImpl extends EPackageImpl implements AddressingPackage {

	private EClass attributedURIEClass = null;

	private EClass endpointReferenceEClass = null;

	/**
	 * Private, so instances come only from init; the super call makes AddressingFactory.eINSTANCE
	 * this package's factory.
	 */
	private AddressingPackageImpl() {
		super(eNS_URI, AddressingFactory.eINSTANCE);
	}

	/**
	 * Once true, init returns whatever the registry holds for the namespace.
	 */
	private static boolean isInited = false;

	public static AddressingPackage init() {
		if (isInited) return (AddressingPackage) EPackage.Registry.INSTANCE.getEPackage(AddressingPackage.eNS_URI);
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		// Reuses an instance of this class already in the registry; anything else there, or
		// nothing, leads to a new package.
		AddressingPackageImpl thePackage = (AddressingPackageImpl) (registered instanceof AddressingPackageImpl ? registered : new AddressingPackageImpl());
		isInited = true;
		// Touching XMLTypePackage makes sure it is built and registered, since
		// initializePackageContents looks it up in the registry for the anyURI type.
		XMLTypePackage.eINSTANCE.eClass();
		// Classes and features must exist before they are named and typed, and freezing comes
		// last.
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(AddressingPackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getAttributedURI() {
		return attributedURIEClass;
	}

	public EAttribute getAttributedURI_Value() {
		// Feature 0 is the value attribute, the only one createPackageContents adds to this class.
		return (EAttribute) attributedURIEClass.getEStructuralFeatures().get(0);
	}

	public EClass getEndpointReference() {
		return endpointReferenceEClass;
	}

	public EReference getEndpointReference_Address() {
		return (EReference) endpointReferenceEClass.getEStructuralFeatures().get(0);
	}

	public AddressingFactory getAddressingFactory() {
		return (AddressingFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		attributedURIEClass = createEClass(ATTRIBUTED_URI);
		createEAttribute(attributedURIEClass, ATTRIBUTED_URI__VALUE);
		endpointReferenceEClass = createEClass(ENDPOINT_REFERENCE);
		createEReference(endpointReferenceEClass, ENDPOINT_REFERENCE__ADDRESS);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		initEClass(attributedURIEClass, AttributedURI.class, "AttributedURI", false, false, true);
		// value is an optional single anyURI string: bounds 0 to 1, changeable, not unsettable.
		initEAttribute(getAttributedURI_Value(), theXMLTypePackage.getAnyURI(), "value", null, 0, 1, AttributedURI.class, false, false, true, false, false, true, false, true);
		initEClass(endpointReferenceEClass, EndpointReference.class, "EndpointReference", false, false, true);
		// address is a required containment of one AttributedURI, bounds 1 to 1, with no opposite
		// and no proxy resolution.
		initEReference(getEndpointReference_Address(), this.getAttributedURI(), null, "address", null, 1, 1, EndpointReference.class, false, false, true, true, false, false, true, false, true);

		createResource(eNS_URI);
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation(attributedURIEClass, source, new String[] { "name", "AttributedURIType", "kind", "simple" });
		// With kind simple, the name ":0" marks value as the simple content of AttributedURIType,
		// not an attribute or child.
		addAnnotation(getAttributedURI_Value(), source, new String[] { "name", ":0", "kind", "simple" });
		addAnnotation(endpointReferenceEClass, source, new String[] { "name", "EndpointReferenceType", "kind", "elementOnly" });
		// ##targetNamespace puts the Address element in this package's namespace, so it reads as
		// wsa:Address.
		addAnnotation(getEndpointReference_Address(), source, new String[] { "kind", "element", "name", "Address", "namespace", "##targetNamespace" });
	}
}
