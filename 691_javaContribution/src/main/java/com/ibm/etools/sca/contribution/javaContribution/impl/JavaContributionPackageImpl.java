/*
 * Builds and registers the EMF metadata for Java package imports and exports of SCA contributions,
 * and ties them to the import.java and export.java XML elements. init makes one instance and
 * ensures the XML type and SCA packages exist. It then calls createPackageContents,
 * initializePackageContents and freeze in that order, and registers the result under the namespace
 * URI. createPackageContents makes bare classes and features by ID; initializePackageContents adds
 * names, types, bounds and supertypes, and ends by adding the annotations that name the XML forms.
 * The feature getters read features by position, so they depend on the creation order.
 */
package com.ibm.etools.sca.contribution.javaContribution.impl;

import com.ibm.etools.sca.contribution.javaContribution.*;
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
 * the IDs declared in {@link JavaContributionPackage}, and the XML names with which Java package imports and exports of SCA contributions (import.java, export.java) are read and written.
 */
public class JavaContributionPackageImpl extends EPackageImpl implements JavaContributionPackage {

	/**
	 * Assigned in createPackageContents and null until then, so the getters below throw
	 * NullPointerException if called earlier.
	 */
	private EClass documentRootEClass = null;
	private EClass javaExportEClass = null;
	private EClass javaImportEClass = null;

	private JavaContributionPackageImpl() {
		super(eNS_URI, JavaContributionFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every caller of init. It is set before the contents are built, so a
	 * nested call during building returns early instead of building a second time.
	 */
	private static boolean isInited = false;

	/** Creates, registers and initializes the package once; later calls answer the registered one. */
	public static JavaContributionPackage init() {
		if (isInited) return (JavaContributionPackage) EPackage.Registry.INSTANCE.getEPackage(JavaContributionPackage.eNS_URI);
		// An instance of this class already in the global registry is reused; anything else,
		// including no entry, leads to a new instance.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		JavaContributionPackageImpl thePackage = (JavaContributionPackageImpl) (registered instanceof JavaContributionPackageImpl ? registered : new JavaContributionPackageImpl());
		isInited = true;
		// Both dependencies are loaded first because initializePackageContents fetches them from
		// the registry and casts them. An absent entry would come back null, and adding the
		// supertypes would then fail.
		XMLTypePackage.eINSTANCE.eClass();
		ScaPackage.eINSTANCE.eClass();
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		thePackage.freeze();
		// Registering under the namespace URI lets XML loading find this package for elements in
		// that namespace.
		EPackage.Registry.INSTANCE.put(JavaContributionPackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Indexes follow the creation order in createPackageContents: 0 mixed, 1 prefix map, 2 schema
	 * location, 3 exportJava, 4 importJava. Reordering those calls would shift every getter.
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

	public EReference getDocumentRoot_ExportJava() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_ImportJava() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EClass getJavaExport() {
		return javaExportEClass;
	}

	/**
	 * getEStructuralFeatures lists only the class's own features, so packageName is at index 0
	 * even though the class also inherits the SCA export's features.
	 */
	public EAttribute getJavaExport_PackageName() {
		return (EAttribute) javaExportEClass.getEStructuralFeatures().get(0);
	}

	public EClass getJavaImport() {
		return javaImportEClass;
	}

	public EAttribute getJavaImport_LocationURI() {
		return (EAttribute) javaImportEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJavaImport_PackageName() {
		return (EAttribute) javaImportEClass.getEStructuralFeatures().get(1);
	}

	public JavaContributionFactory getJavaContributionFactory() {
		return (JavaContributionFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * The flag makes this run once per instance. It only creates classes and features by ID; their
	 * names and types wait for initializePackageContents.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__EXPORT_JAVA);
		createEReference(documentRootEClass, DOCUMENT_ROOT__IMPORT_JAVA);
		javaExportEClass = createEClass(JAVA_EXPORT);
		createEAttribute(javaExportEClass, JAVA_EXPORT__PACKAGE_NAME);
		javaImportEClass = createEClass(JAVA_IMPORT);
		createEAttribute(javaImportEClass, JAVA_IMPORT__LOCATION_URI);
		createEAttribute(javaImportEClass, JAVA_IMPORT__PACKAGE_NAME);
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

		// With the SCA export and import as supertypes, these objects can go into a contribution's
		// generic exports and imports lists.
		javaExportEClass.getESuperTypes().add(theScaPackage.getExport());
		javaImportEClass.getESuperTypes().add(theScaPackage.getImport());

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		// Feature-map entries with no upper bound (-1), keeping the root's content in document
		// order.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		// Transient, volatile, derived containments with an unspecified upper bound (-2). Being
		// transient, they are not saved on their own; the element content is carried by the mixed
		// feature.
		initEReference(getDocumentRoot_ExportJava(), this.getJavaExport(), null, "exportJava", null, 0, -2, null, true, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_ImportJava(), this.getJavaImport(), null, "importJava", null, 0, -2, null, true, true, true, true, false, false, false, true, true);
		initEClass(javaExportEClass, JavaExport.class, "JavaExport", false, false, true);
		// Optional, single-valued attributes with a null default. locationURI is typed as XML
		// anyURI and packageName as XML string, and the implementation classes hold both as Java
		// strings.
		initEAttribute(getJavaExport_PackageName(), theXMLTypePackage.getString(), "packageName", null, 0, 1, JavaExport.class, false, false, true, false, false, true, false, true);
		initEClass(javaImportEClass, JavaImport.class, "JavaImport", false, false, true);
		initEAttribute(getJavaImport_LocationURI(), theXMLTypePackage.getAnyURI(), "locationURI", null, 0, 1, JavaImport.class, false, false, true, false, false, true, false, true);
		initEAttribute(getJavaImport_PackageName(), theXMLTypePackage.getString(), "packageName", null, 0, 1, JavaImport.class, false, false, true, false, false, true, false, true);


		// Gives the package a resource named by its namespace URI, so references to its classes
		// have a URI to resolve against.
		createResource(eNS_URI);
		createExtendedMetaDataAnnotations();
	}

	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// An empty name with the mixed kind marks this class as the document root, not as an
		// element type.
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// export.java is in this package's own namespace and is affiliated to the SCA export
		// element, so it may stand wherever the SCA schema accepts an export, such as inside a
		// contribution.
		addAnnotation(getDocumentRoot_ExportJava(), source, new String[] { "kind", "element", "name", "export.java", "namespace", "##targetNamespace", "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#export" });
		addAnnotation(getDocumentRoot_ImportJava(), source, new String[] { "kind", "element", "name", "import.java", "namespace", "##targetNamespace", "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#import" });
		addAnnotation(javaExportEClass, source, new String[] { "name", "JavaExport", "kind", "elementOnly" });
		// The Java feature packageName is written as the XML attribute package, and locationURI as
		// location; the contribution test checks both spellings.
		addAnnotation(getJavaExport_PackageName(), source, new String[] { "kind", "attribute", "name", "package" });
		addAnnotation(javaImportEClass, source, new String[] { "name", "JavaImport", "kind", "elementOnly" });
		addAnnotation(getJavaImport_LocationURI(), source, new String[] { "kind", "attribute", "name", "location" });
		addAnnotation(getJavaImport_PackageName(), source, new String[] { "kind", "attribute", "name", "package" });
	}

}
