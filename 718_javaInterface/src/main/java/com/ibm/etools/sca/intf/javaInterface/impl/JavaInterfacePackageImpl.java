/*
 * Builds and registers the EMF metadata for the Java interface model: a document root class and a
 * JavaInterface class. init creates the singleton and runs createPackageContents, then
 * initializePackageContents, then freeze. The first step creates the classes and features in
 * declaration order, and the second names and types them and links JavaInterface to the SCA
 * Interface class. Finally createExtendedMetaDataAnnotations maps every feature to its XML element
 * or attribute name. The feature getters read features by list position, so they depend on the
 * creation order in createPackageContents.
 */
package com.ibm.etools.sca.intf.javaInterface.impl;

import com.ibm.etools.sca.intf.javaInterface.*;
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
 * the IDs declared in {@link JavaInterfacePackage}, and the XML names with which Java interfaces of SCA services and references (interface.java) are read and written.
 */
public class JavaInterfacePackageImpl extends EPackageImpl implements JavaInterfacePackage {

	/**
	 * Filled by createPackageContents; until then every getter here returns null or throws.
	 */
	private EClass documentRootEClass = null;
	private EClass javaInterfaceEClass = null;

	/**
	 * Private so that instances come only through init, which registers them under eNS_URI.
	 */
	private JavaInterfacePackageImpl() {
		super(eNS_URI, JavaInterfaceFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/** Creates, registers and initializes the package once; later calls answer the registered one. */
	public static JavaInterfacePackage init() {
		if (isInited) return (JavaInterfacePackage) EPackage.Registry.INSTANCE.getEPackage(JavaInterfacePackage.eNS_URI);
		// Reuses an instance already registered under the namespace URI when it is of this class,
		// so the package is not created twice.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		JavaInterfacePackageImpl thePackage = (JavaInterfacePackageImpl) (registered instanceof JavaInterfacePackageImpl ? registered : new JavaInterfacePackageImpl());
		// Marked before the referenced packages are touched, so a cyclic call back into init
		// during their setup returns at once instead of recursing.
		isInited = true;
		// Calling eClass on these packages forces their initialization and registration, which
		// initializePackageContents needs for its registry lookups.
		XMLTypePackage.eINSTANCE.eClass();
		ScaPackage.eINSTANCE.eClass();
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		// Freezing marks the metadata complete before the package is published in the registry.
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(JavaInterfacePackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	public EAttribute getDocumentRoot_Mixed() {
		// Positions follow the creation order in createPackageContents: mixed 0, xMLNSPrefixMap 1,
		// xSISchemaLocation 2, interfaceJava 3.
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_InterfaceJava() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EClass getJavaInterface() {
		return javaInterfaceEClass;
	}

	public EReference getJavaInterface_Extensions() {
		// Positions are extensions 0, callbackInterface 1, interface 2, and they are counted among
		// the features created on this class only, not inherited ones.
		return (EReference) javaInterfaceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJavaInterface_CallbackInterface() {
		return (EAttribute) javaInterfaceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJavaInterface_Interface() {
		return (EAttribute) javaInterfaceEClass.getEStructuralFeatures().get(2);
	}

	public JavaInterfaceFactory getJavaInterfaceFactory() {
		return (JavaInterfaceFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Guarded so that a second call leaves the existing classes in place; the order of the create
	 * calls fixes the feature positions the getters read.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__INTERFACE_JAVA);
		javaInterfaceEClass = createEClass(JAVA_INTERFACE);
		createEReference(javaInterfaceEClass, JAVA_INTERFACE__EXTENSIONS);
		createEAttribute(javaInterfaceEClass, JAVA_INTERFACE__CALLBACK_INTERFACE);
		createEAttribute(javaInterfaceEClass, JAVA_INTERFACE__INTERFACE);
	}

	private boolean isInitialized = false;

	/**
	 * Requires createPackageContents to have run first, since it types and names the features that
	 * method created.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
		ScaPackage theScaPackage = (ScaPackage) EPackage.Registry.INSTANCE.getEPackage(ScaPackage.eNS_URI);

		// With SCA Interface as supertype, a JavaInterface carries the inherited SCA interface
		// features too, such as the remotable flag the model test sets.
		javaInterfaceEClass.getESuperTypes().add(theScaPackage.getInterface());

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		// Upper bound -1 makes mixed a many-valued feature map that holds the document's content
		// in order.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		// interfaceJava is transient, volatile and derived with unspecified multiplicity (-2), so
		// it stores nothing itself.
		initEReference(getDocumentRoot_InterfaceJava(), this.getJavaInterface(), null, "interfaceJava", null, 0, -2, null, true, true, true, true, false, false, false, true, true);
		initEClass(javaInterfaceEClass, JavaInterface.class, "JavaInterface", false, false, true);
		initEReference(getJavaInterface_Extensions(), theScaPackage.getExtensionsType(), null, "extensions", null, 0, 1, JavaInterface.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getJavaInterface_CallbackInterface(), theXMLTypePackage.getNCName(), "callbackInterface", null, 0, 1, JavaInterface.class, false, false, true, false, false, true, false, true);
		initEAttribute(getJavaInterface_Interface(), theXMLTypePackage.getNCName(), "interface", null, 0, 1, JavaInterface.class, false, false, true, false, false, true, false, true);


		// Placing the package in a resource under its namespace URI lets references to its classes
		// resolve by that URI.
		createResource(eNS_URI);
		createExtendedMetaDataAnnotations();
	}

	/**
	 * ExtendedMetaData annotations drive XML reading and writing; without them the features would
	 * use their Ecore names.
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// The interface.java element is affiliated with the SCA interface element, so it may
		// appear wherever an SCA interface element is expected and is read back as a
		// JavaInterface.
		addAnnotation(getDocumentRoot_InterfaceJava(), source, new String[] { "kind", "element", "name", "interface.java", "namespace", "##targetNamespace", "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#interface" });
		// elementOnly means JavaInterface content has child elements but no mixed text.
		addAnnotation(javaInterfaceEClass, source, new String[] { "name", "JavaInterface", "kind", "elementOnly" });
		addAnnotation(getJavaInterface_Extensions(), source, new String[] { "kind", "element", "name", "extensions", "namespace", "http://docs.oasis-open.org/ns/opencsa/sca/200912" });
		addAnnotation(getJavaInterface_CallbackInterface(), source, new String[] { "kind", "attribute", "name", "callbackInterface" });
		addAnnotation(getJavaInterface_Interface(), source, new String[] { "kind", "attribute", "name", "interface" });
	}

}
