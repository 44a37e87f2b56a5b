/*
 * Defines, creates and registers the Ecore metamodel for one XML namespace: a document-root class
 * with thirteen features and four element classes, three of which extend SCA operation-selector or
 * wire-format classes. The static init() is the entry point. It makes or reuses the package
 * object, forces the SCA and XML type packages to load, then runs createPackageContents,
 * initializePackageContents and freeze in that order before storing the package in the global
 * registry. The creation step allocates classes and features by numeric ID. The initialization
 * step names, types and bounds them through the getters, so it must run second. The getters find
 * each feature by its position in its class's local feature list.
 */
package com.ibm.etools.sca.webshpere.model.extensions.impl;

import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.webshpere.model.extensions.DocumentRoot;
import com.ibm.etools.sca.webshpere.model.extensions.OperationSelectorJMSCustomType;
import com.ibm.etools.sca.webshpere.model.extensions.WASFactory;
import com.ibm.etools.sca.webshpere.model.extensions.WASPackage;
import com.ibm.etools.sca.webshpere.model.extensions.WireFormatJMSCustomType;
import com.ibm.etools.sca.webshpere.model.extensions.WireFormatJavaObjectType;
import com.ibm.etools.sca.webshpere.model.extensions.WorkManager;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class WASPackageImpl extends EPackageImpl implements WASPackage {
	/**
	 * Holds null until createPackageContents runs; each getter that indexes into it depends on
	 * that step having run first.
	 */
	private EClass documentRootEClass = null;

	private EClass operationSelectorJMSCustomTypeEClass = null;

	private EClass wireFormatJavaObjectTypeEClass = null;

	private EClass wireFormatJMSCustomTypeEClass = null;

	private EClass workManagerEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private WASPackageImpl() {
		// Passes the namespace URI and the factory singleton to EPackageImpl; the constructor is
		// private, so code outside this class goes through init().
		super("http://www.ibm.com/xmlns/prod/websphere/sca/1.1", WASFactory.eINSTANCE);
	}

	/**
	 * Static flag, so it holds for the whole class loader, not for one package object.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static WASPackage init() {
		// On a repeat call this returns whatever the registry holds for the URI, without building
		// anything again.
		if (isInited) return (WASPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/xmlns/prod/websphere/sca/1.1");

		// Obtain or create and register package
		WASPackageImpl theWASPackage = (WASPackageImpl) (EPackage.Registry.INSTANCE.get("http://www.ibm.com/xmlns/prod/websphere/sca/1.1") instanceof WASPackageImpl ? EPackage.Registry.INSTANCE.get("http://www.ibm.com/xmlns/prod/websphere/sca/1.1") : new WASPackageImpl());

		// Setting the flag before the dependency packages load means a call back into init() while
		// they initialize returns early instead of recursing.
		isInited = true;

		// Initialize simple dependencies
		ScaPackage.eINSTANCE.eClass();
		// Calling eClass() forces each dependency package to build and register, which
		// initializePackageContents relies on when it looks both up in the registry.
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theWASPackage.createPackageContents();

		// Initialize created meta-data
		theWASPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theWASPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://www.ibm.com/xmlns/prod/websphere/sca/1.1", theWASPackage);
		// By this point the package is frozen and stored under its namespace URI.
		return theWASPackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Index 0 is the first feature that createPackageContents adds to DocumentRoot; each getter
	 * index here must follow that creation order, or it returns the wrong feature or fails the
	 * cast.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_OperationSelectorJmsCustom() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_WireFormatJavaObject() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EReference getDocumentRoot_WireFormatJmsCustom() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(5);
	}

	public EReference getDocumentRoot_WorkManager() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Features 7 to 12 of DocumentRoot are attributes, so these getters cast to EAttribute while
	 * indexes 1 to 6 cast to EReference.
	 */
	public EAttribute getDocumentRoot_AuthenticationAlias() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDocumentRoot_IsTargetSCA() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDocumentRoot_Target() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getDocumentRoot_WsPolicySet() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getDocumentRoot_WsReferencePolicySetBinding() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getDocumentRoot_WsServicePolicySetBinding() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(12);
	}

	public EClass getOperationSelectorJMSCustomType() {
		return operationSelectorJMSCustomTypeEClass;
	}

	/**
	 * Uses list position 0 even though the attribute was created with feature ID 1, because
	 * getEStructuralFeatures holds only the class's own features and leaves out inherited ones.
	 */
	public EAttribute getOperationSelectorJMSCustomType_ClassValue() {
		return (EAttribute)operationSelectorJMSCustomTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getWireFormatJavaObjectType() {
		return wireFormatJavaObjectTypeEClass;
	}

	public EClass getWireFormatJMSCustomType() {
		return wireFormatJMSCustomTypeEClass;
	}

	/**
	 * Positions 0 and 1 here match the attributes created with IDs 1 and 2 in
	 * createPackageContents.
	 */
	public EAttribute getWireFormatJMSCustomType_ClassValue() {
		return (EAttribute)wireFormatJMSCustomTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWireFormatJMSCustomType_DeferLoad() {
		return (EAttribute)wireFormatJMSCustomTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getWorkManager() {
		return workManagerEClass;
	}

	/**
	 * WorkManager has no supertype, so its position 0 and its feature ID 0 are the same.
	 */
	public EAttribute getWorkManager_Value() {
		return (EAttribute)workManagerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Casts the factory that the constructor passed to EPackageImpl.
	 */
	public WASFactory getWASFactory() {
		return (WASFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, separate from the static isInited, so calling this method again on the
	 * same package does nothing.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		documentRootEClass = createEClass(0);
		// DocumentRoot has no supertype, so IDs 0 to 12 are both feature IDs and list positions,
		// and they must match the indexes used by the getDocumentRoot_ getters.
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);
		createEReference(documentRootEClass, 5);
		createEReference(documentRootEClass, 6);
		createEAttribute(documentRootEClass, 7);
		createEAttribute(documentRootEClass, 8);
		createEAttribute(documentRootEClass, 9);
		createEAttribute(documentRootEClass, 10);
		createEAttribute(documentRootEClass, 11);
		createEAttribute(documentRootEClass, 12);

		// Feature ids follow the inherited features of the SCA supertypes
		operationSelectorJMSCustomTypeEClass = createEClass(1);
		// Worked example: this attribute gets feature ID 1 but sits at local position 0, which is
		// the index getOperationSelectorJMSCustomType_ClassValue reads.
		createEAttribute(operationSelectorJMSCustomTypeEClass, 1);

		// Gets no features of its own, so its only features are those it inherits from the SCA
		// wire-format class.
		wireFormatJavaObjectTypeEClass = createEClass(2);

		wireFormatJMSCustomTypeEClass = createEClass(3);
		// IDs 1 and 2 match the case labels that WireFormatJMSCustomTypeImpl switches on in eGet,
		// eSet, eUnset and eIsSet.
		createEAttribute(wireFormatJMSCustomTypeEClass, 1);
		createEAttribute(wireFormatJMSCustomTypeEClass, 2);

		workManagerEClass = createEClass(4);
		// Numbering starts at 0 because initializePackageContents gives WorkManager no supertype.
		createEAttribute(workManagerEClass, 0);
	}

	/**
	 * Separate guard for the second step, so the create and initialize steps can each run at most
	 * once.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// The getters called below assume createPackageContents has already filled the EClass
		// fields; if it has not, they fail on a null field.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("extensions");
		// Sets the package name, the prefix used for the namespace when serializing, and the
		// namespace URI that the registry key in init() matches.
		setNsPrefix("was");
		setNsURI("http://www.ibm.com/xmlns/prod/websphere/sca/1.1");

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
		// Looks the SCA package up by its namespace URI, which works because init() already forced
		// ScaPackage to register.
		ScaPackage theScaPackage = (ScaPackage)EPackage.Registry.INSTANCE.getEPackage("http://docs.oasis-open.org/ns/opencsa/sca/200912");

		// Add supertypes to classes
		operationSelectorJMSCustomTypeEClass.getESuperTypes().add(theScaPackage.getOperationSelector());
		// Supertypes are attached only here, after creation; the own attributes were numbered from
		// 1 in createPackageContents to follow the features inherited this way.
		wireFormatJavaObjectTypeEClass.getESuperTypes().add(theScaPackage.getWireFormat());
		wireFormatJMSCustomTypeEClass.getESuperTypes().add(theScaPackage.getWireFormat());

		// Initialize classes and features; add operations and parameters
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Upper bound -1 means unbounded, and the list is not unique, so the mixed feature map can
		// hold any number of entries, repeats included.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient and composite with no upper limit: namespace prefix entries are owned by the
		// root but are not saved as part of the model's content.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -2 is EMF's unspecified multiplicity; transient, volatile and derived
		// together mean the reference keeps no stored value of its own in the model.
		initEReference(getDocumentRoot_OperationSelectorJmsCustom(), this.getOperationSelectorJMSCustomType(), null, "operationSelectorJmsCustom", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_WireFormatJavaObject(), this.getWireFormatJavaObjectType(), null, "wireFormatJavaObject", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_WireFormatJmsCustom(), this.getWireFormatJMSCustomType(), null, "wireFormatJmsCustom", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_WorkManager(), this.getWorkManager(), null, "workManager", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_AuthenticationAlias(), theXMLTypePackage.getString(), "authenticationAlias", null, 0, 1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The only unsettable feature in the package, so an isTargetSCA that was never given can
		// be told apart from one explicitly set to false.
		initEAttribute(getDocumentRoot_IsTargetSCA(), theXMLTypePackage.getBoolean(), "isTargetSCA", null, 0, 1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_Target(), theXMLTypePackage.getAnyURI(), "target", null, 0, 1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_WsPolicySet(), theXMLTypePackage.getAnyURI(), "wsPolicySet", null, 0, 1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_WsReferencePolicySetBinding(), theXMLTypePackage.getAnyURI(), "wsReferencePolicySetBinding", null, 0, 1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_WsServicePolicySetBinding(), theXMLTypePackage.getAnyURI(), "wsServicePolicySetBinding", null, 0, 1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(operationSelectorJMSCustomTypeEClass, OperationSelectorJMSCustomType.class, "OperationSelectorJMSCustomType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Passing OperationSelectorJMSCustomType.class as the containing class ties the attribute
		// to that generated interface; it is optional, with bounds 0 to 1.
		initEAttribute(getOperationSelectorJMSCustomType_ClassValue(), theXMLTypePackage.getString(), "classValue", null, 0, 1, OperationSelectorJMSCustomType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(wireFormatJavaObjectTypeEClass, WireFormatJavaObjectType.class, "WireFormatJavaObjectType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Both attributes of this class are plain optional strings with a null default, matching
		// the defaults in WireFormatJMSCustomTypeImpl.
		initEClass(wireFormatJMSCustomTypeEClass, WireFormatJMSCustomType.class, "WireFormatJMSCustomType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWireFormatJMSCustomType_ClassValue(), theXMLTypePackage.getString(), "classValue", null, 0, 1, WireFormatJMSCustomType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWireFormatJMSCustomType_DeferLoad(), theXMLTypePackage.getString(), "deferLoad", null, 0, 1, WireFormatJMSCustomType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(workManagerEClass, WorkManager.class, "WorkManager", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 1 makes value the only required feature in the package: a WorkManager
		// without it counts as incomplete for validation.
		initEAttribute(getWorkManager_Value(), theXMLTypePackage.getAnyURI(), "value", null, 1, 1, WorkManager.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://www.ibm.com/xmlns/prod/websphere/sca/1.1");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Every annotation below uses this source key, under which EMF's extended metadata reads
		// XML mapping hints.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";		
		// An empty name with kind mixed marks this class as the document root that holds the
		// namespace's global elements and attributes.
		addAnnotation
		  (documentRootEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });		
		// elementWildcard lets the mixed feature map hold elements and text in document order.
		addAnnotation
		  (getDocumentRoot_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });		
		addAnnotation
		  (getDocumentRoot_XMLNSPrefixMap(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xmlns:prefix"
		   });		
		addAnnotation
		  (getDocumentRoot_XSISchemaLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xsi:schemaLocation"
		   });		
		// The affiliation makes operationSelector.jmsCustom usable wherever the SCA
		// operationSelector element may appear, by substitution-group membership.
		addAnnotation
		  (getDocumentRoot_OperationSelectorJmsCustom(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "operationSelector.jmsCustom",
			 "namespace", "##targetNamespace",
			 "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#operationSelector"
		   });		
		addAnnotation
		  (getDocumentRoot_WireFormatJavaObject(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "wireFormat.javaObject",
			 "namespace", "##targetNamespace",
			 "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#wireFormat"
		   });		
		addAnnotation
		  (getDocumentRoot_WireFormatJmsCustom(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "wireFormat.jmsCustom",
			 "namespace", "##targetNamespace",
			 "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#wireFormat"
		   });		
		// Unlike the three elements above, workManager has no affiliation, so it does not
		// substitute for any SCA element.
		addAnnotation
		  (getDocumentRoot_WorkManager(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "workManager",
			 "namespace", "##targetNamespace"
		   });		
		// Maps the attribute to the XML name authentication-alias, which differs from the feature
		// name authenticationAlias.
		addAnnotation
		  (getDocumentRoot_AuthenticationAlias(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "authentication-alias",
			 "namespace", "##targetNamespace"
		   });		
		addAnnotation
		  (getDocumentRoot_IsTargetSCA(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "isTargetSCA",
			 "namespace", "##targetNamespace"
		   });		
		addAnnotation
		  (getDocumentRoot_Target(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "target",
			 "namespace", "##targetNamespace"
		   });		
		addAnnotation
		  (getDocumentRoot_WsPolicySet(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "wsPolicySet",
			 "namespace", "##targetNamespace"
		   });		
		addAnnotation
		  (getDocumentRoot_WsReferencePolicySetBinding(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "wsReferencePolicySetBinding",
			 "namespace", "##targetNamespace"
		   });		
		addAnnotation
		  (getDocumentRoot_WsServicePolicySetBinding(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "wsServicePolicySetBinding",
			 "namespace", "##targetNamespace"
		   });		
		// Kind empty means the element has attributes but no child content.
		addAnnotation
		  (operationSelectorJMSCustomTypeEClass, 
		   source, 
		   new String[] {
			 "name", "OperationSelectorJMSCustomType",
			 "kind", "empty"
		   });		
		// The XML attribute is named class while the model feature is classValue; the same mapping
		// appears for WireFormatJMSCustomType below.
		addAnnotation
		  (getOperationSelectorJMSCustomType_ClassValue(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "class"
		   });		
		addAnnotation
		  (wireFormatJavaObjectTypeEClass, 
		   source, 
		   new String[] {
			 "name", "WireFormatJavaObjectType",
			 "kind", "empty"
		   });		
		addAnnotation
		  (wireFormatJMSCustomTypeEClass, 
		   source, 
		   new String[] {
			 "name", "WireFormatJMSCustomType",
			 "kind", "empty"
		   });		
		addAnnotation
		  (getWireFormatJMSCustomType_ClassValue(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "class"
		   });		
		addAnnotation
		  (getWireFormatJMSCustomType_DeferLoad(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "deferLoad"
		   });		
		addAnnotation
		  (workManagerEClass, 
		   source, 
		   new String[] {
			 "name", "WorkManager",
			 "kind", "empty"
		   });		
		// Maps WorkManager's required value feature to an XML attribute also named value, not to
		// the element's text.
		addAnnotation
		  (getWorkManager_Value(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "value"
		   });
	}

} //WASPackageImpl
