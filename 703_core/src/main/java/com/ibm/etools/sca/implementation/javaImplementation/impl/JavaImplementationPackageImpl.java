/*
 * Builds the implementation.java metadata once and registers it in the global EPackage registry
 * under its namespace URI. init first loads the XML type and SCA packages it refers to, then
 * createPackageContents makes the two classes and their features in ID order, and
 * initializePackageContents names and types them, sets the supertype and adds the XML names. The
 * typed accessors index the feature lists by position, so they work only after init and depend on
 * the creation order matching the feature IDs.
 */
package com.ibm.etools.sca.implementation.javaImplementation.impl;

import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.implementation.javaImplementation.DocumentRoot;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementation;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementationFactory;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementationPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * The package's metadata, built on first use, with the XML names by which implementation.java is read and
 * written (in the substitution group of sca:implementation).
 */
public class JavaImplementationPackageImpl extends EPackageImpl implements JavaImplementationPackage {

	/**
	 * Null until createPackageContents runs; the same holds for the field below.
	 */
	private EClass documentRootEClass = null;

	private EClass javaImplementationEClass = null;

	private JavaImplementationPackageImpl() {
		// Reading the factory's eINSTANCE runs the factory's init, which finds a registered
		// factory or makes a new one.
		super(eNS_URI, JavaImplementationFactory.eINSTANCE);
	}

	/**
	 * Set before the dependencies are loaded and the contents built, so a later call returns the
	 * registered package without building it again.
	 */
	private static boolean isInited = false;

	public static JavaImplementationPackage init() {
		if (isInited) return (JavaImplementationPackage) EPackage.Registry.INSTANCE.getEPackage(JavaImplementationPackage.eNS_URI);
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		// Reuses an instance already registered under the namespace, otherwise creates one.
		JavaImplementationPackageImpl thePackage = (JavaImplementationPackageImpl) (registered instanceof JavaImplementationPackageImpl ? registered : new JavaImplementationPackageImpl());
		isInited = true;
		// Calling eClass on each dependency initializes it, so the registry lookups in
		// initializePackageContents find both packages.
		XMLTypePackage.eINSTANCE.eClass();
		ScaPackage.eINSTANCE.eClass();
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		// Freezing marks the metadata as complete so that EMF may cache what it derives from it.
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(JavaImplementationPackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	public EAttribute getDocumentRoot_Mixed() {
		// Index 0 matches DOCUMENT_ROOT__MIXED because createPackageContents adds the features in
		// ID order.
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_ImplementationJava() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EClass getJavaImplementation() {
		return javaImplementationEClass;
	}

	public EReference getJavaImplementation_Extensions() {
		// Index 0 of the class's own features; the constant JAVA_IMPLEMENTATION__EXTENSIONS is
		// larger because it also counts the inherited features.
		return (EReference) javaImplementationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJavaImplementation_ClassName() {
		return (EAttribute) javaImplementationEClass.getEStructuralFeatures().get(1);
	}

	public JavaImplementationFactory getJavaImplementationFactory() {
		return (JavaImplementationFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		// The guard makes repeated calls harmless, which init relies on.
		if (isCreated) return;
		isCreated = true;
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__IMPLEMENTATION_JAVA);
		javaImplementationEClass = createEClass(JAVA_IMPLEMENTATION);
		createEReference(javaImplementationEClass, JAVA_IMPLEMENTATION__EXTENSIONS);
		createEAttribute(javaImplementationEClass, JAVA_IMPLEMENTATION__CLASS_NAME);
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

		// Making Implementation the supertype gives JavaImplementation the inherited features
		// whose count offsets its own feature IDs.
		javaImplementationEClass.getESuperTypes().add(theScaPackage.getImplementation());

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		// Bounds 0 and -1 make mixed a many-valued list of feature map entries with no upper
		// limit.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		// A transient containment of string-to-string entries, many-valued, unique and ordered.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		// Upper bound -2 is EMF's unspecified multiplicity; the flags make the feature transient,
		// volatile, derived and a containment, so it has no storage of its own and lives in the
		// mixed map.
		initEReference(getDocumentRoot_ImplementationJava(), this.getJavaImplementation(), null, "implementationJava", null, 0, -2, null, true, true, true, true, false, false, false, true, true);
		initEClass(javaImplementationEClass, JavaImplementation.class, "JavaImplementation", false, false, true);
		// A single optional containment of an SCA extensions object.
		initEReference(getJavaImplementation_Extensions(), theScaPackage.getExtensionsType(), null, "extensions", null, 0, 1, JavaImplementation.class, false, false, true, true, false, false, true, false, true);
		// Bounds of 1 and 1 declare the class name a required single NCName value in the metadata,
		// although the Java field can still hold null.
		initEAttribute(getJavaImplementation_ClassName(), theXMLTypePackage.getNCName(), "className", null, 1, 1, JavaImplementation.class, false, false, true, false, false, true, false, true);

		// Creates a resource for the namespace URI to hold the package, so references to its
		// classes are written against that URI.
		createResource(eNS_URI);
		createExtendedMetaDataAnnotations();
	}

	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// An empty name with kind mixed marks the document root class that XML resources use for
		// top-level content.
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// ##targetNamespace puts the element in this package's namespace, and the affiliation lets
		// it stand where the SCA implementation element is expected.
		addAnnotation(getDocumentRoot_ImplementationJava(), source, new String[] { "kind", "element", "name", "implementation.java", "namespace", "##targetNamespace", "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#implementation" });
		addAnnotation(javaImplementationEClass, source, new String[] { "name", "JavaImplementation", "kind", "elementOnly" });
		addAnnotation(getJavaImplementation_Extensions(), source, new String[] { "kind", "element", "name", "extensions", "namespace", "http://docs.oasis-open.org/ns/opencsa/sca/200912" });
		// The Java property className is written and read as the XML attribute class.
		addAnnotation(getJavaImplementation_ClassName(), source, new String[] { "kind", "attribute", "name", "class" });
	}
}
