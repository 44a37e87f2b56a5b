/*
 * Builds the Ecore metadata for the EJB session bean binding model once and registers it under its
 * namespace. init creates the package; createPackageContents makes the empty classes, features,
 * enum and data type; initializePackageContents names and types them, puts the binding class under
 * the SCA Binding class and adds the XML mapping annotations. The feature getters read features by
 * position, so they depend on the creation order in createPackageContents. The Java enum
 * VersionValue backs the ejbVersion attribute.
 */
package com.ibm.etools.sca.binding.ejbBinding.impl;

import com.ibm.etools.sca.binding.ejbBinding.*;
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
 * the IDs declared in {@link EJBBindingPackage}, and the XML names with which EJB session bean bindings (binding.ejb) are read and written.
 */
public class EJBBindingPackageImpl extends EPackageImpl implements EJBBindingPackage {

	/**
	 * Null until createPackageContents runs, so callers need the package built before using the
	 * getters below.
	 */
	private EClass documentRootEClass = null;
	private EClass eJBSessionBeanBindingEClass = null;
	private EEnum versionValueEEnum = null;
	private EDataType versionValueObjectEDataType = null;

	private EJBBindingPackageImpl() {
		super(eNS_URI, EJBBindingFactory.eINSTANCE);
	}

	/**
	 * Set before the contents are built, so a nested call to init during building does not build
	 * them a second time.
	 */
	private static boolean isInited = false;

	/** Creates, registers and initializes the package once; later calls answer the registered one. */
	public static EJBBindingPackage init() {
		if (isInited) return (EJBBindingPackage) EPackage.Registry.INSTANCE.getEPackage(EJBBindingPackage.eNS_URI);
		// An instance already registered under this namespace is reused; anything else there is
		// replaced by the new package at the end.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		EJBBindingPackageImpl thePackage = (EJBBindingPackageImpl) (registered instanceof EJBBindingPackageImpl ? registered : new EJBBindingPackageImpl());
		isInited = true;
		// Touching these packages gets them initialized and registered before
		// initializePackageContents looks them up for the XML string types and the SCA Binding and
		// ExtensionsType classes.
		XMLTypePackage.eINSTANCE.eClass();
		ScaPackage.eINSTANCE.eClass();
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(EJBBindingPackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Indexes 0 to 3 follow the order of the create calls in createPackageContents; adding or
	 * moving a feature there shifts them.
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

	public EReference getDocumentRoot_BindingEjb() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EClass getEJBSessionBeanBinding() {
		return eJBSessionBeanBindingEClass;
	}

	/**
	 * Counts only the binding class's own features, as created below; features inherited from
	 * Binding are not in this list.
	 */
	public EReference getEJBSessionBeanBinding_Extensions() {
		return (EReference) eJBSessionBeanBindingEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEJBSessionBeanBinding_EjbLinkName() {
		return (EAttribute) eJBSessionBeanBindingEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getEJBSessionBeanBinding_EjbVersion() {
		return (EAttribute) eJBSessionBeanBindingEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getEJBSessionBeanBinding_HomeInterface() {
		return (EAttribute) eJBSessionBeanBindingEClass.getEStructuralFeatures().get(3);
	}

	public EEnum getVersionValue() {
		return versionValueEEnum;
	}

	public EDataType getVersionValueObject() {
		return versionValueObjectEDataType;
	}

	public EJBBindingFactory getEJBBindingFactory() {
		return (EJBBindingFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * The guard makes a second call do nothing; the order of the feature create calls is what the
	 * index-based getters rely on.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__BINDING_EJB);
		eJBSessionBeanBindingEClass = createEClass(EJB_SESSION_BEAN_BINDING);
		createEReference(eJBSessionBeanBindingEClass, EJB_SESSION_BEAN_BINDING__EXTENSIONS);
		createEAttribute(eJBSessionBeanBindingEClass, EJB_SESSION_BEAN_BINDING__EJB_LINK_NAME);
		createEAttribute(eJBSessionBeanBindingEClass, EJB_SESSION_BEAN_BINDING__EJB_VERSION);
		createEAttribute(eJBSessionBeanBindingEClass, EJB_SESSION_BEAN_BINDING__HOME_INTERFACE);
		versionValueEEnum = createEEnum(VERSION_VALUE);
		versionValueObjectEDataType = createEDataType(VERSION_VALUE_OBJECT);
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

		// With Binding as super type, a session bean binding can stand wherever the SCA model
		// holds a Binding, and ScaSwitch handles it through caseBinding.
		eJBSessionBeanBindingEClass.getESuperTypes().add(theScaPackage.getBinding());

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		// Upper bound -2 is EMF's unspecified multiplicity; the reference is transient, volatile
		// and derived, so it stores nothing of its own beside the mixed feature map.
		initEReference(getDocumentRoot_BindingEjb(), this.getEJBSessionBeanBinding(), null, "bindingEjb", null, 0, -2, null, true, true, true, true, false, false, false, true, true);
		initEClass(eJBSessionBeanBindingEClass, EJBSessionBeanBinding.class, "EJBSessionBeanBinding", false, false, true);
		initEReference(getEJBSessionBeanBinding_Extensions(), theScaPackage.getExtensionsType(), null, "extensions", null, 0, 1, EJBSessionBeanBinding.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getEJBSessionBeanBinding_EjbLinkName(), theXMLTypePackage.getString(), "ejbLinkName", null, 0, 1, EJBSessionBeanBinding.class, false, false, true, false, false, true, false, true);
		// ejbVersion defaults to EJB2 and is unsettable, so an attribute absent from the XML reads
		// as EJB2 yet stays distinct from one set to EJB2.
		initEAttribute(getEJBSessionBeanBinding_EjbVersion(), this.getVersionValue(), "ejbVersion", "EJB2", 0, 1, EJBSessionBeanBinding.class, false, false, true, true, false, true, false, true);
		initEAttribute(getEJBSessionBeanBinding_HomeInterface(), theXMLTypePackage.getNCName(), "homeInterface", null, 0, 1, EJBSessionBeanBinding.class, false, false, true, false, false, true, false, true);

		// Values 0 and 1 and their literals agree with the VersionValue constants of the same
		// names.
		initEEnum(versionValueEEnum, VersionValue.class, "VersionValue");
		addLiteral(versionValueEEnum, "EJB2", 0, "EJB2");
		addLiteral(versionValueEEnum, "EJB3", 1, "EJB3");
		initEDataType(versionValueObjectEDataType, VersionValue.class, "VersionValueObject", true, true);

		// Puts the package in a resource under its namespace URI, so references to its classes can
		// be written and resolved by that URI.
		createResource(eNS_URI);
		createExtendedMetaDataAnnotations();
	}

	private static void addLiteral(EEnum owner, String name, int value, String literal) {
		EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
		l.setName(name);
		l.setValue(value);
		l.setLiteral(literal);
		owner.getELiterals().add(l);
	}

	/**
	 * These ExtendedMetaData annotations give each model element its XML form; the SCA resource
	 * reads them because it turns extended metadata on for loading and saving.
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// The affiliation places binding.ejb in the substitution group of the SCA binding element,
		// so it is accepted where the assembly schema expects a binding.
		addAnnotation(getDocumentRoot_BindingEjb(), source, new String[] { "kind", "element", "name", "binding.ejb", "namespace", "##targetNamespace", "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#binding" });
		addAnnotation(eJBSessionBeanBindingEClass, source, new String[] { "name", "EJBSessionBeanBinding", "kind", "elementOnly" });
		addAnnotation(getEJBSessionBeanBinding_Extensions(), source, new String[] { "kind", "element", "name", "extensions", "namespace", "http://docs.oasis-open.org/ns/opencsa/sca/200912" });
		// ejbLinkName is written as ejb-link-name and ejbVersion as ejb-version, while
		// homeInterface keeps its model name.
		addAnnotation(getEJBSessionBeanBinding_EjbLinkName(), source, new String[] { "kind", "attribute", "name", "ejb-link-name" });
		addAnnotation(getEJBSessionBeanBinding_EjbVersion(), source, new String[] { "kind", "attribute", "name", "ejb-version" });
		addAnnotation(getEJBSessionBeanBinding_HomeInterface(), source, new String[] { "kind", "attribute", "name", "homeInterface" });
		addAnnotation(versionValueEEnum, source, new String[] { "name", "VersionValue" });
		addAnnotation(versionValueObjectEDataType, source, new String[] { "name", "VersionValue:Object", "baseType", "VersionValue" });
	}

}
