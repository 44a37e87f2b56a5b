/*
 * Builds this package's metadata in a fixed order. init finds or constructs the instance, creates
 * the classes and features by ID, and fills in their types, bounds and supertype. It then adds the
 * XML mapping annotations, freezes the package and registers it under its namespace URI. The
 * feature getters index each class's feature list by position, so that list must follow the
 * creation order. The XML type and SCA packages are initialized first because their types are used
 * here.
 */
package com.ibm.etools.sca.implementation.compositeImplementation.impl;

import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.implementation.compositeImplementation.DocumentRoot;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementation;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementationFactory;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementationPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * The package's metadata, built on first use, with the XML names by which implementation.composite is read and
 * written (in the substitution group of sca:implementation).
 */
public class CompositeImplementationPackageImpl extends EPackageImpl implements CompositeImplementationPackage {

	/**
	 * Set by createPackageContents; null until then.
	 */
	private EClass documentRootEClass = null;

	private EClass compositeImplementationEClass = null;

	private CompositeImplementationPackageImpl() {
		// CompositeImplementationFactory.eINSTANCE runs the factory's init, so the factory exists
		// before the package that owns it.
		super(eNS_URI, CompositeImplementationFactory.eINSTANCE);
	}

	/**
	 * Once true, init answers from the registry instead of building again.
	 */
	private static boolean isInited = false;

	public static CompositeImplementationPackage init() {
		if (isInited) return (CompositeImplementationPackage) EPackage.Registry.INSTANCE.getEPackage(CompositeImplementationPackage.eNS_URI);
		// Reuses an instance already registered under the URI if it is of this class; otherwise a
		// new one is created.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		CompositeImplementationPackageImpl thePackage = (CompositeImplementationPackageImpl) (registered instanceof CompositeImplementationPackageImpl ? registered : new CompositeImplementationPackageImpl());
		isInited = true;
		// The QName type and the Implementation and ExtensionsType classes used in
		// initializePackageContents come from these two packages.
		XMLTypePackage.eINSTANCE.eClass();
		ScaPackage.eINSTANCE.eClass();
		// Creation must come first, because initialization reads the classes and features through
		// the positional getters.
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		thePackage.freeze();
		// Registered only after freezing, so lookups by URI find the finished package.
		EPackage.Registry.INSTANCE.put(CompositeImplementationPackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	public EAttribute getDocumentRoot_Mixed() {
		// Position 0 matches DOCUMENT_ROOT__MIXED because createPackageContents creates mixed
		// first; the other root getters rely on the same order.
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_ImplementationComposite() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EClass getCompositeImplementation() {
		return compositeImplementationEClass;
	}

	public EReference getCompositeImplementation_Extensions() {
		// Positions here are local to this class (0 and 1). They are not the feature IDs, which
		// are offset by the inherited count.
		return (EReference) compositeImplementationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCompositeImplementation_Name() {
		return (EAttribute) compositeImplementationEClass.getEStructuralFeatures().get(1);
	}

	public CompositeImplementationFactory getCompositeImplementationFactory() {
		return (CompositeImplementationFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		// Each building step runs at most once, even if it is called again.
		if (isCreated) return;
		isCreated = true;
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__IMPLEMENTATION_COMPOSITE);
		compositeImplementationEClass = createEClass(COMPOSITE_IMPLEMENTATION);
		createEReference(compositeImplementationEClass, COMPOSITE_IMPLEMENTATION__EXTENSIONS);
		createEAttribute(compositeImplementationEClass, COMPOSITE_IMPLEMENTATION__NAME);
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

		// The supertype places the inherited Implementation features ahead of these two, which
		// matches the offset IDs.
		compositeImplementationEClass.getESuperTypes().add(theScaPackage.getImplementation());

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		// An upper bound of -1 means unbounded.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		// A transient, volatile and derived containment with no field of its own. Its value lives
		// in the mixed map, as the root implementation class shows. The -2 upper bound is EMF's
		// unspecified multiplicity.
		initEReference(getDocumentRoot_ImplementationComposite(), this.getCompositeImplementation(), null, "implementationComposite", null, 0, -2, null, true, true, true, true, false, false, false, true, true);
		initEClass(compositeImplementationEClass, CompositeImplementation.class, "CompositeImplementation", false, false, true);
		// A containment of 0..1 whose type comes from the SCA package.
		initEReference(getCompositeImplementation_Extensions(), theScaPackage.getExtensionsType(), null, "extensions", null, 0, 1, CompositeImplementation.class, false, false, true, true, false, false, true, false, true);
		// The lower bound of 1 marks the name as required in the model, although the field starts
		// at null.
		initEAttribute(getCompositeImplementation_Name(), theXMLTypePackage.getQName(), "name", null, 1, 1, CompositeImplementation.class, false, false, true, false, false, true, false, true);

		// Places the package in a resource named by its namespace URI.
		createResource(eNS_URI);
		// The annotations come last because they target features that are already initialized.
		createExtendedMetaDataAnnotations();
	}

	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// The root class is of kind mixed, so the document's content goes through the mixed
		// feature map.
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// ##targetNamespace resolves to this package's namespace URI, while the affiliation names
		// the head element in the SCA namespace.
		addAnnotation(getDocumentRoot_ImplementationComposite(), source, new String[] { "kind", "element", "name", "implementation.composite", "namespace", "##targetNamespace", "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#implementation" });
		addAnnotation(compositeImplementationEClass, source, new String[] { "name", "CompositeImplementation", "kind", "elementOnly" });
		// The extensions element is read in the SCA namespace, not in this package's namespace.
		addAnnotation(getCompositeImplementation_Extensions(), source, new String[] { "kind", "element", "name", "extensions", "namespace", "http://docs.oasis-open.org/ns/opencsa/sca/200912" });
		// Mapped to an XML attribute, not to a child element.
		addAnnotation(getCompositeImplementation_Name(), source, new String[] { "kind", "attribute", "name", "name" });
	}
}
