/*
 * Builds and registers the EMF metadata for namespace imports and exports of SCA contributions,
 * written as import and export elements in this package's own namespace. init ensures the XML type
 * and SCA packages exist. It then creates the classes and features, fills in their details,
 * freezes the package and registers it under its namespace URI, in that order. The feature getters
 * read each class's features by position, so they rely on the order of the create calls. The
 * annotations added last are what tie each feature to an XML element or attribute name.
 */
package com.ibm.etools.sca.contribution.namespaceContribution.impl;

import com.ibm.etools.sca.contribution.namespaceContribution.*;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import com.ibm.etools.sca.ScaPackage;

/**
 * The package's metadata, built on first use: the model's classes with their features in the order of
 * the IDs declared in {@link NamespaceContributionPackage}, and the XML names with which namespace imports and exports of SCA contributions (import, export) are read and written.
 */
public class NamespaceContributionPackageImpl extends EPackageImpl implements NamespaceContributionPackage {

	/**
	 * Stay null until createPackageContents runs, so any getter used before init throws
	 * NullPointerException.
	 */
	private EClass documentRootEClass = null;
	private EClass namespaceExportEClass = null;
	private EClass namespaceImportEClass = null;

	private NamespaceContributionPackageImpl() {
		super(eNS_URI, NamespaceContributionFactory.eINSTANCE);
	}

	/**
	 * Static flag for init, raised before the contents are built, so a call made while building
	 * returns at once instead of starting over.
	 */
	private static boolean isInited = false;

	/** Creates, registers and initializes the package once; later calls answer the registered one. */
	public static NamespaceContributionPackage init() {
		if (isInited) return (NamespaceContributionPackage) EPackage.Registry.INSTANCE.getEPackage(NamespaceContributionPackage.eNS_URI);
		// Reuses an instance of this class if the registry already holds one; otherwise a fresh
		// one is made.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		NamespaceContributionPackageImpl thePackage = (NamespaceContributionPackageImpl) (registered instanceof NamespaceContributionPackageImpl ? registered : new NamespaceContributionPackageImpl());
		isInited = true;
		// Both packages must exist before initializePackageContents, which fetches them from the
		// registry by namespace URI and casts them. An absent entry would be null, and adding the
		// supertypes would then fail.
		XMLTypePackage.eINSTANCE.eClass();
		ScaPackage.eINSTANCE.eClass();
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		thePackage.freeze();
		// Registering under the namespace URI is what lets the XML reader map elements of this
		// namespace to these classes.
		EPackage.Registry.INSTANCE.put(NamespaceContributionPackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Positions match the order of the create calls: 0 mixed, 1 xmlns prefix map, 2 xsi schema
	 * location, 3 export, 4 import.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_Export() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_Import() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EClass getNamespaceExport() {
		return namespaceExportEClass;
	}

	/**
	 * Only the class's own features are counted, so namespace is at index 0 even though the class
	 * also inherits the SCA export's features.
	 */
	public EAttribute getNamespaceExport_Namespace() {
		return (EAttribute) namespaceExportEClass.getEStructuralFeatures().get(0);
	}

	public EClass getNamespaceImport() {
		return namespaceImportEClass;
	}

	/**
	 * location was created before namespace, so it sits at 0 and namespace at 1.
	 */
	public EAttribute getNamespaceImport_Location() {
		return (EAttribute) namespaceImportEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNamespaceImport_Namespace() {
		return (EAttribute) namespaceImportEClass.getEStructuralFeatures().get(1);
	}

	public NamespaceContributionFactory getNamespaceContributionFactory() {
		return (NamespaceContributionFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Guarded to run once. It allocates classes and features by ID only; names, types and bounds
	 * come in initializePackageContents.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__EXPORT);
		createEReference(documentRootEClass, DOCUMENT_ROOT__IMPORT);
		namespaceExportEClass = createEClass(NAMESPACE_EXPORT);
		createEAttribute(namespaceExportEClass, NAMESPACE_EXPORT__NAMESPACE);
		namespaceImportEClass = createEClass(NAMESPACE_IMPORT);
		createEAttribute(namespaceImportEClass, NAMESPACE_IMPORT__LOCATION);
		createEAttribute(namespaceImportEClass, NAMESPACE_IMPORT__NAMESPACE);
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

		// The SCA export and import supertypes let these objects sit in a contribution's exports
		// and imports lists.
		namespaceExportEClass.getESuperTypes().add(theScaPackage.getExport());
		namespaceImportEClass.getESuperTypes().add(theScaPackage.getImport());

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		// The root's mixed content is held as feature-map entries with no upper bound (-1).
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		// Transient, volatile, derived containments with an unspecified upper bound (-2), so they
		// are not saved as features of their own; the element content lives in the mixed feature.
		initEReference(getDocumentRoot_Export(), this.getNamespaceExport(), null, "export", null, 0, -2, null, true, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_Import(), this.getNamespaceImport(), null, "import", null, 0, -2, null, true, true, true, true, false, false, false, true, true);
		initEClass(namespaceExportEClass, NamespaceExport.class, "NamespaceExport", false, false, true);
		// All three attributes are optional, single-valued and typed as XML anyURI, with a null
		// default.
		initEAttribute(getNamespaceExport_Namespace(), theXMLTypePackage.getAnyURI(), "namespace", null, 0, 1, NamespaceExport.class, false, false, true, false, false, true, false, true);
		initEClass(namespaceImportEClass, NamespaceImport.class, "NamespaceImport", false, false, true);
		initEAttribute(getNamespaceImport_Location(), theXMLTypePackage.getAnyURI(), "location", null, 0, 1, NamespaceImport.class, false, false, true, false, false, true, false, true);
		initEAttribute(getNamespaceImport_Namespace(), theXMLTypePackage.getAnyURI(), "namespace", null, 0, 1, NamespaceImport.class, false, false, true, false, false, true, false, true);


		// Places the package in a resource named by its namespace URI, giving references to its
		// classes a URI.
		createResource(eNS_URI);
		createExtendedMetaDataAnnotations();
	}

	protected void createExtendedMetaDataAnnotations() {
		// Each annotation below carries ExtendedMetaData keys that give the XML form of a class or
		// feature.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// The elements are called export and import, like the SCA ones, but they sit in this
		// package's namespace. Their affiliation to the SCA export and import elements lets them
		// stand where the SCA schema accepts those.
		addAnnotation(getDocumentRoot_Export(), source, new String[] { "kind", "element", "name", "export", "namespace", "##targetNamespace", "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#export" });
		addAnnotation(getDocumentRoot_Import(), source, new String[] { "kind", "element", "name", "import", "namespace", "##targetNamespace", "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#import" });
		addAnnotation(namespaceExportEClass, source, new String[] { "name", "NamespaceExport", "kind", "elementOnly" });
		// The attribute names match the feature names, so namespace and location are written as
		// they are named in the model.
		addAnnotation(getNamespaceExport_Namespace(), source, new String[] { "kind", "attribute", "name", "namespace" });
		addAnnotation(namespaceImportEClass, source, new String[] { "name", "NamespaceImport", "kind", "elementOnly" });
		addAnnotation(getNamespaceImport_Location(), source, new String[] { "kind", "attribute", "name", "location" });
		addAnnotation(getNamespaceImport_Namespace(), source, new String[] { "kind", "attribute", "name", "namespace" });
	}

}
