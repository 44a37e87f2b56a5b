/*
 * Builds the Ecore metadata of binding.sca once and registers it under its namespace URI. init
 * first marks the package as started and initializes the XML type and SCA core packages. It then
 * creates the classes and features in ID order and fills in their types, multiplicities and
 * supertype. Last it freezes the package and adds it to the global registry. The feature getters
 * index features by that same creation order.
 */
package com.ibm.etools.sca.binding.scaBinding.impl;

import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.binding.scaBinding.DocumentRoot;
import com.ibm.etools.sca.binding.scaBinding.SCABinding;
import com.ibm.etools.sca.binding.scaBinding.ScaBindingFactory;
import com.ibm.etools.sca.binding.scaBinding.ScaBindingPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * The package's metadata, built on first use, with the XML names by which binding.sca is read and
 * written (in the substitution group of sca:binding).
 */
public class ScaBindingPackageImpl extends EPackageImpl implements ScaBindingPackage {

	private EClass documentRootEClass = null;

	private EClass scaBindingEClass = null;

	private ScaBindingPackageImpl() {
		super(eNS_URI, ScaBindingFactory.eINSTANCE);
	}

	/**
	 * Shared by every caller of init, so the build below runs at most once per class loader.
	 */
	private static boolean isInited = false;

	public static ScaBindingPackage init() {
		if (isInited) return (ScaBindingPackage) EPackage.Registry.INSTANCE.getEPackage(ScaBindingPackage.eNS_URI);
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		// An instance already in the registry is reused; anything else there, or nothing, leads to
		// a new package.
		ScaBindingPackageImpl thePackage = (ScaBindingPackageImpl) (registered instanceof ScaBindingPackageImpl ? registered : new ScaBindingPackageImpl());
		// Set before the build, so a re-entrant init returns at once instead of building a second
		// package.
		isInited = true;
		// Initializing these packages first makes sure the registry lookups in
		// initializePackageContents find them.
		XMLTypePackage.eINSTANCE.eClass();
		ScaPackage.eINSTANCE.eClass();
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		thePackage.freeze();
		// Registered only after freezing, so the registry holds the finished package.
		EPackage.Registry.INSTANCE.put(ScaBindingPackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	public EAttribute getDocumentRoot_Mixed() {
		// Index 0 works because createPackageContents adds mixed first; the indexes 1 to 3 below
		// depend on the same order.
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_BindingSca() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EClass getSCABinding() {
		return scaBindingEClass;
	}

	public EReference getSCABinding_Extensions() {
		return (EReference) scaBindingEClass.getEStructuralFeatures().get(0);
	}


	public ScaBindingFactory getScaBindingFactory() {
		return (ScaBindingFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * The features must be created in the order of their ID constants so that list positions match
	 * IDs.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__BINDING_SCA);
		scaBindingEClass = createEClass(SCA_BINDING);
		createEReference(scaBindingEClass, SCA_BINDING__EXTENSIONS);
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

		// Adding Binding as supertype is why SCABinding's own feature IDs start after Binding's
		// features.
		scaBindingEClass.getESuperTypes().add(theScaPackage.getBinding());

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		// An upper bound of -1 makes mixed unbounded; it is not transient and so gets serialized.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		// bindingSca is transient, volatile and derived with no field behind it, matching
		// DocumentRootImpl, which reads it from mixed; -2 leaves its multiplicity unspecified.
		initEReference(getDocumentRoot_BindingSca(), this.getSCABinding(), null, "bindingSca", null, 0, -2, null, true, true, true, true, false, false, false, true, true);
		initEClass(scaBindingEClass, SCABinding.class, "SCABinding", false, false, true);
		// A single contained ExtensionsType whose container class is SCABinding; proxies are not
		// resolved.
		initEReference(getSCABinding_Extensions(), theScaPackage.getExtensionsType(), null, "extensions", null, 0, 1, SCABinding.class, false, false, true, true, false, false, true, false, true);

		// Places the package in a resource named by its namespace URI so that references to its
		// classes can be resolved.
		createResource(eNS_URI);
		createExtendedMetaDataAnnotations();
	}

	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// The empty name with kind mixed marks DocumentRoot as the document root class for XML
		// loading.
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// Serialized as binding.sca in this package's own namespace, and the affiliation allows it
		// wherever the SCA binding element is allowed.
		addAnnotation(getDocumentRoot_BindingSca(), source, new String[] { "kind", "element", "name", "binding.sca", "namespace", "##targetNamespace", "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#binding" });
		// elementOnly means SCABinding content has child elements and no text.
		addAnnotation(scaBindingEClass, source, new String[] { "name", "SCABinding", "kind", "elementOnly" });
		// The extensions child is qualified by the SCA core namespace, not by this package's
		// namespace.
		addAnnotation(getSCABinding_Extensions(), source, new String[] { "kind", "element", "name", "extensions", "namespace", "http://docs.oasis-open.org/ns/opencsa/sca/200912" });
	}
}
