/*
 * Builds the Ecore metadata for the JMS wire-format and operation-selector extensions: nine
 * classes, two enums and two enum-wrapper data types. init() is the entry point. It creates the
 * single instance, then runs createPackageContents to make the empty classifiers and features.
 * Next, initializePackageContents names them, links supertypes from the SCA package and sets
 * types, bounds and defaults. Finally it adds the ExtendedMetaData annotations that map everything
 * to XML. The classifier getters return objects built in the first phase, and the feature getters
 * depend on the exact order in which that phase created the features.
 */
package com.ibm.etools.sca.tuscany.model.extensions.impl;

import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.tuscany.model.extensions.DocumentRoot;
import com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSDefaultType;
import com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSUserPropType;
import com.ibm.etools.sca.tuscany.model.extensions.SendFormatType;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyFactory;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyPackage;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSBytesType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSBytesXMLType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSDefaultType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSObjectType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSTextType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSTextXMLType;
import com.ibm.etools.sca.tuscany.model.extensions.WrapSingleType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Holds one field per classifier, filled by createPackageContents. Until then the classifier
 * getters return null and the feature getters fail, because they index into a class that does not
 * exist yet.
 */
public class TuscanyPackageImpl extends EPackageImpl implements TuscanyPackage {

	/**
	 * Root class with eleven features: the mixed content map, the namespace prefix map, the schema
	 * location map and one reference for each of the eight extension elements.
	 */
	private EClass documentRootEClass = null;

	private EClass operationSelectorJMSDefaultTypeEClass = null;

	private EClass operationSelectorJMSUserPropTypeEClass = null;

	private EClass wireFormatJMSBytesTypeEClass = null;

	private EClass wireFormatJMSBytesXMLTypeEClass = null;

	private EClass wireFormatJMSDefaultTypeEClass = null;

	private EClass wireFormatJMSObjectTypeEClass = null;

	private EClass wireFormatJMSTextTypeEClass = null;

	private EClass wireFormatJMSTextXMLTypeEClass = null;

	/**
	 * Enum for the sendFormat attribute; the SendFormatTypeObject data type below reuses the same
	 * Java enum class.
	 */
	private EEnum sendFormatTypeEEnum = null;

	private EEnum wrapSingleTypeEEnum = null;

	/**
	 * Data types that wrap the enums' Java classes, created after the enums and numbered 11 and 12
	 * as classifiers.
	 */
	private EDataType sendFormatTypeObjectEDataType = null;

	private EDataType wrapSingleTypeObjectEDataType = null;

	/**
	 * Private, so instances come only from init(). Passes the namespace URI and the factory
	 * singleton, which getTuscanyFactory later returns cast back.
	 */
	private TuscanyPackageImpl() {
		super("http://tuscany.apache.org/xmlns/sca/1.1", TuscanyFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by all callers of init(). Once it is true, init() builds nothing and
	 * only looks the package up in the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the one package instance and builds it on the first call. Example: a first call
	 * finds nothing registered, constructs, sets isInited, loads the dependencies, creates,
	 * initializes and freezes, then registers. A second call takes the early return and gets that
	 * same registered object.
	 */
	public static TuscanyPackage init() {
		// On a repeat call the registry lookup by namespace URI returns the instance registered at
		// the end of the first call.
		if (isInited)
			return (TuscanyPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://tuscany.apache.org/xmlns/sca/1.1");

		// The registry may hold a descriptor rather than a package under this URI, so an existing
		// entry is reused only if it already is a TuscanyPackageImpl; otherwise a fresh instance
		// is made.
		TuscanyPackageImpl theTuscanyPackage = (TuscanyPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://tuscany.apache.org/xmlns/sca/1.1") instanceof TuscanyPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://tuscany.apache.org/xmlns/sca/1.1")
				: new TuscanyPackageImpl());

		// Set before the dependencies are loaded and the contents built, so a nested call to
		// init() during that work takes the early return instead of starting a second build.
		isInited = true;

		// Touching these singletons makes the SCA and XML type packages load before
		// initializePackageContents fetches both from the registry and uses SCA classes as
		// supertypes.
		ScaPackage.eINSTANCE.eClass();
		XMLTypePackage.eINSTANCE.eClass();

		// Creation must come first, because initialization reads every classifier field and
		// indexes the feature lists that creation fills.
		theTuscanyPackage.createPackageContents();

		theTuscanyPackage.initializePackageContents();

		// Frozen before registration, so code that finds the package in the registry sees it
		// complete.
		theTuscanyPackage.freeze();

		EPackage.Registry.INSTANCE.put("http://tuscany.apache.org/xmlns/sca/1.1",
				theTuscanyPackage);
		// The same object is both stored in the registry and returned, so later init() calls hand
		// out this instance.
		return theTuscanyPackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Feature getters read the owner's own feature list by position, which is the order of the
	 * createEAttribute and createEReference calls in createPackageContents. mixed is at 0 because
	 * it was created first. Reordering those calls without changing these indices returns the
	 * wrong feature or fails the cast.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 is the second feature created, which is the first createEReference call, so the cast
	 * to EReference holds.
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_OperationSelectorJmsdefault() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_OperationSelectorJmsUserProp() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EReference getDocumentRoot_WireFormatJmsBytes() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(5);
	}

	public EReference getDocumentRoot_WireFormatJmsBytesXML() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(6);
	}

	public EReference getDocumentRoot_WireFormatJmsdefault() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(7);
	}

	public EReference getDocumentRoot_WireFormatJmsObject() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(8);
	}

	public EReference getDocumentRoot_WireFormatJmsText() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Index 10 is the last of the eleven document-root features.
	 */
	public EReference getDocumentRoot_WireFormatJmsTextXML() {
		return (EReference) documentRootEClass.getEStructuralFeatures()
				.get(10);
	}

	public EClass getOperationSelectorJMSDefaultType() {
		return operationSelectorJMSDefaultTypeEClass;
	}

	public EClass getOperationSelectorJMSUserPropType() {
		return operationSelectorJMSUserPropTypeEClass;
	}

	/**
	 * Index 0 is the position in this class's own feature list, not the id 1 passed to
	 * createEAttribute for it; the two numberings differ.
	 */
	public EAttribute getOperationSelectorJMSUserPropType_PropertyName() {
		return (EAttribute) operationSelectorJMSUserPropTypeEClass
				.getEStructuralFeatures().get(0);
	}

	public EClass getWireFormatJMSBytesType() {
		return wireFormatJMSBytesTypeEClass;
	}

	public EClass getWireFormatJMSBytesXMLType() {
		return wireFormatJMSBytesXMLTypeEClass;
	}

	public EClass getWireFormatJMSDefaultType() {
		return wireFormatJMSDefaultTypeEClass;
	}

	/**
	 * Same pattern: sendFormat is this class's only own feature, so it sits at index 0.
	 */
	public EAttribute getWireFormatJMSDefaultType_SendFormat() {
		return (EAttribute) wireFormatJMSDefaultTypeEClass
				.getEStructuralFeatures().get(0);
	}

	public EClass getWireFormatJMSObjectType() {
		return wireFormatJMSObjectTypeEClass;
	}

	public EAttribute getWireFormatJMSObjectType_WrapSingle() {
		return (EAttribute) wireFormatJMSObjectTypeEClass
				.getEStructuralFeatures().get(0);
	}

	public EClass getWireFormatJMSTextType() {
		return wireFormatJMSTextTypeEClass;
	}

	public EClass getWireFormatJMSTextXMLType() {
		return wireFormatJMSTextXMLTypeEClass;
	}

	public EEnum getSendFormatType() {
		return sendFormatTypeEEnum;
	}

	public EEnum getWrapSingleType() {
		return wrapSingleTypeEEnum;
	}

	public EDataType getSendFormatTypeObject() {
		return sendFormatTypeObjectEDataType;
	}

	public EDataType getWrapSingleTypeObject() {
		return wrapSingleTypeObjectEDataType;
	}

	/**
	 * Casts the factory that the constructor passed to the superclass; it is stored as the
	 * package's factory instance.
	 */
	public TuscanyFactory getTuscanyFactory() {
		return (TuscanyFactory) getEFactoryInstance();
	}

	/**
	 * Instance guard that makes createPackageContents run at most once; later calls return at
	 * once.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		documentRootEClass = createEClass(0);
		// The integer is the feature id recorded on the new feature. Features are appended to the
		// class in call order, and that order fixes the indices the getters read.
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass,
				2);
		createEReference(documentRootEClass,
				3);
		createEReference(documentRootEClass,
				4);
		createEReference(documentRootEClass,
				5);
		createEReference(documentRootEClass,
				6);
		createEReference(documentRootEClass,
				7);
		createEReference(documentRootEClass,
				8);
		createEReference(documentRootEClass,
				9);
		createEReference(documentRootEClass,
				10);

		// Classifier ids run from 0 to 12 across classes, enums and data types in creation order.
		// This class gets 1 and has no features of its own.
		operationSelectorJMSDefaultTypeEClass = createEClass(1);

		operationSelectorJMSUserPropTypeEClass = createEClass(2);
		// Id 1 rather than 0, unlike the document root's first feature; the getter still reads
		// index 0 of the local list.
		createEAttribute(operationSelectorJMSUserPropTypeEClass,
				1);

		wireFormatJMSBytesTypeEClass = createEClass(3);

		wireFormatJMSBytesXMLTypeEClass = createEClass(4);

		wireFormatJMSDefaultTypeEClass = createEClass(5);
		createEAttribute(wireFormatJMSDefaultTypeEClass,
				1);

		wireFormatJMSObjectTypeEClass = createEClass(6);
		createEAttribute(wireFormatJMSObjectTypeEClass,
				1);

		wireFormatJMSTextTypeEClass = createEClass(7);

		wireFormatJMSTextXMLTypeEClass = createEClass(8);

		// Create enums
		sendFormatTypeEEnum = createEEnum(9);
		wrapSingleTypeEEnum = createEEnum(10);

		// Create data types
		sendFormatTypeObjectEDataType = createEDataType(11);
		wrapSingleTypeObjectEDataType = createEDataType(12);
	}

	/**
	 * Separate guard, so initializePackageContents also runs at most once, even when called
	 * directly.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("extensions");
		// The prefix and namespace set here match the URI used by the constructor, init() and
		// createResource.
		setNsPrefix("tuscany");
		setNsURI("http://tuscany.apache.org/xmlns/sca/1.1");

		// Obtain other dependent packages
		ScaPackage theScaPackage = (ScaPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://docs.oasis-open.org/ns/opencsa/sca/200912");
		// Both dependencies are looked up in the registry, so they must already be registered;
		// init() arranges this by touching their singletons first.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
				.getEPackage(XMLTypePackage.eNS_URI);

		// Add supertypes to classes
		operationSelectorJMSDefaultTypeEClass.getESuperTypes().add(
				theScaPackage.getOperationSelector());
		operationSelectorJMSUserPropTypeEClass.getESuperTypes().add(
				theScaPackage.getOperationSelector());
		// This and the five wire-format classes after it get the SCA wire format as supertype,
		// just as the two selector classes above get the SCA operation selector.
		wireFormatJMSBytesTypeEClass.getESuperTypes().add(
				theScaPackage.getWireFormat());
		wireFormatJMSBytesXMLTypeEClass.getESuperTypes().add(
				theScaPackage.getWireFormat());
		wireFormatJMSDefaultTypeEClass.getESuperTypes().add(
				theScaPackage.getWireFormat());
		wireFormatJMSObjectTypeEClass.getESuperTypes().add(
				theScaPackage.getWireFormat());
		wireFormatJMSTextTypeEClass.getESuperTypes().add(
				theScaPackage.getWireFormat());
		wireFormatJMSTextXMLTypeEClass.getESuperTypes().add(
				theScaPackage.getWireFormat());

		// Initialize classes, features, and operations; add parameters
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// mixed is a feature map with an unbounded upper bound (-1) and is not unique, so it can
		// hold repeated entries in document order. It is the one document-root feature that is
		// neither transient nor derived.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage
				.getEFeatureMapEntry(), "mixed", null, 0, -1, null,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The namespace prefix map and the schema location map are transient, unbounded
		// containments of string-to-string entries.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage
				.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0,
				-1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage
				.getEStringToStringMapEntry(), null, "xSISchemaLocation", null,
				0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Each extension element reference uses upper bound -2, EMF's unspecified multiplicity,
		// and is transient, volatile and derived. None of these eight references is persisted on
		// its own.
		initEReference(getDocumentRoot_OperationSelectorJmsdefault(),
				this.getOperationSelectorJMSDefaultType(), null,
				"operationSelectorJmsdefault", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEReference(getDocumentRoot_OperationSelectorJmsUserProp(),
				this.getOperationSelectorJMSUserPropType(), null,
				"operationSelectorJmsUserProp", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEReference(getDocumentRoot_WireFormatJmsBytes(), this
				.getWireFormatJMSBytesType(), null, "wireFormatJmsBytes", null,
				0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_WireFormatJmsBytesXML(), this
				.getWireFormatJMSBytesXMLType(), null, "wireFormatJmsBytesXML",
				null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_WireFormatJmsdefault(), this
				.getWireFormatJMSDefaultType(), null, "wireFormatJmsdefault",
				null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_WireFormatJmsObject(), this
				.getWireFormatJMSObjectType(), null, "wireFormatJmsObject",
				null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_WireFormatJmsText(), this
				.getWireFormatJMSTextType(), null, "wireFormatJmsText", null,
				0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_WireFormatJmsTextXML(), this
				.getWireFormatJMSTextXMLType(), null, "wireFormatJmsTextXML",
				null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);

		// A class with no initEAttribute call after it, like this one, has no own features and
		// adds nothing beyond its SCA supertype.
		initEClass(operationSelectorJMSDefaultTypeEClass,
				OperationSelectorJMSDefaultType.class,
				"OperationSelectorJMSDefaultType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(operationSelectorJMSUserPropTypeEClass,
				OperationSelectorJMSUserPropType.class,
				"OperationSelectorJMSUserPropType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// propertyName is an optional single XML string (0..1) and is not unsettable, so an absent
		// value is simply null.
		initEAttribute(getOperationSelectorJMSUserPropType_PropertyName(),
				theXMLTypePackage.getString(), "propertyName", null, 0, 1,
				OperationSelectorJMSUserPropType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(wireFormatJMSBytesTypeEClass,
				WireFormatJMSBytesType.class, "WireFormatJMSBytesType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(wireFormatJMSBytesXMLTypeEClass,
				WireFormatJMSBytesXMLType.class, "WireFormatJMSBytesXMLType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(wireFormatJMSDefaultTypeEClass,
				WireFormatJMSDefaultType.class, "WireFormatJMSDefaultType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// sendFormat defaults to the text "bytes", which must name one of the SendFormatType
		// literals added below. Because it is unsettable, an explicit "bytes" can be told apart
		// from no value at all.
		initEAttribute(getWireFormatJMSDefaultType_SendFormat(),
				this.getSendFormatType(), "sendFormat", "bytes", 0, 1,
				WireFormatJMSDefaultType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(wireFormatJMSObjectTypeEClass,
				WireFormatJMSObjectType.class, "WireFormatJMSObjectType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Same shape as sendFormat: the default text "false" must match one of the WrapSingleType
		// literals.
		initEAttribute(getWireFormatJMSObjectType_WrapSingle(), this
				.getWrapSingleType(), "wrapSingle", "false", 0, 1,
				WireFormatJMSObjectType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(wireFormatJMSTextTypeEClass, WireFormatJMSTextType.class,
				"WireFormatJMSTextType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(wireFormatJMSTextXMLTypeEClass,
				WireFormatJMSTextXMLType.class, "WireFormatJMSTextXMLType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Initialize enums and add enum literals
		initEEnum(sendFormatTypeEEnum, SendFormatType.class, "SendFormatType");
		// Literals are added in this order, TEXT before BYTES, and the enum's literal list keeps
		// that order.
		addEEnumLiteral(sendFormatTypeEEnum, SendFormatType.TEXT);
		addEEnumLiteral(sendFormatTypeEEnum, SendFormatType.BYTES);

		initEEnum(wrapSingleTypeEEnum, WrapSingleType.class, "WrapSingleType");
		addEEnumLiteral(wrapSingleTypeEEnum, WrapSingleType.TRUE);
		addEEnumLiteral(wrapSingleTypeEEnum, WrapSingleType.FALSE);

		// Initialize data types
		initEDataType(sendFormatTypeObjectEDataType, SendFormatType.class,
				"SendFormatTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		// Both Object data types are marked serializable. The annotations below tie each one to
		// its enum through baseType.
		initEDataType(wrapSingleTypeObjectEDataType, WrapSingleType.class,
				"WrapSingleTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://tuscany.apache.org/xmlns/sca/1.1");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Attaches ExtendedMetaData annotations that tell EMF's XML handling how each classifier and
	 * feature maps to XML. Each String[] is read as alternating key and value, so it needs an even
	 * length. For example, {"kind", "attribute", "name", "propertyName"} gives kind=attribute and
	 * name=propertyName.
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// An empty name with kind mixed marks this class as the document root, whose features
		// stand for top-level elements rather than a named XML type.
		addAnnotation(documentRootEClass, source, new String[] { "name", "",
				"kind", "mixed" });
		// kind elementWildcard lets mixed carry the root's element content.
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind",
				"elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {
				"kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] {
				"kind", "attribute", "name", "xsi:schemaLocation" });
		// Each element lives in the package's own namespace (##targetNamespace) and names the SCA
		// operationSelector element as its affiliation, the head it substitutes for. The
		// wire-format elements below do the same with wireFormat.
		addAnnotation(getDocumentRoot_OperationSelectorJmsdefault(), source,
				new String[] { "kind", "element", "name",
						"operationSelector.jmsdefault", "namespace",
						"##targetNamespace", "affiliation",
						"http://docs.oasis-open.org/ns/opencsa/sca/200912#operationSelector"
		});
		addAnnotation(getDocumentRoot_OperationSelectorJmsUserProp(), source,
				new String[] { "kind", "element", "name",
						"operationSelector.jmsUserProp", "namespace",
						"##targetNamespace", "affiliation",
						"http://docs.oasis-open.org/ns/opencsa/sca/200912#operationSelector"
		});
		addAnnotation(getDocumentRoot_WireFormatJmsBytes(), source,
				new String[] { "kind", "element", "name",
						"wireFormat.jmsBytes", "namespace", "##targetNamespace",
						"affiliation",
						"http://docs.oasis-open.org/ns/opencsa/sca/200912#wireFormat"
		});
		addAnnotation(getDocumentRoot_WireFormatJmsBytesXML(), source,
				new String[] { "kind", "element", "name",
						"wireFormat.jmsBytesXML", "namespace",
						"##targetNamespace", "affiliation",
						"http://docs.oasis-open.org/ns/opencsa/sca/200912#wireFormat"
		});
		addAnnotation(getDocumentRoot_WireFormatJmsdefault(), source,
				new String[] { "kind", "element", "name",
						"wireFormat.jmsdefault", "namespace",
						"##targetNamespace", "affiliation",
						"http://docs.oasis-open.org/ns/opencsa/sca/200912#wireFormat"
		});
		addAnnotation(getDocumentRoot_WireFormatJmsObject(), source,
				new String[] { "kind", "element", "name",
						"wireFormat.jmsObject", "namespace",
						"##targetNamespace", "affiliation",
						"http://docs.oasis-open.org/ns/opencsa/sca/200912#wireFormat"
		});
		addAnnotation(getDocumentRoot_WireFormatJmsText(), source,
				new String[] { "kind", "element", "name",
						"wireFormat.jmsText", "namespace", "##targetNamespace",
						"affiliation",
						"http://docs.oasis-open.org/ns/opencsa/sca/200912#wireFormat"
		});
		addAnnotation(getDocumentRoot_WireFormatJmsTextXML(), source,
				new String[] { "kind", "element", "name",
						"wireFormat.jmsTextXML", "namespace",
						"##targetNamespace", "affiliation",
						"http://docs.oasis-open.org/ns/opencsa/sca/200912#wireFormat"
		});
		// kind empty means the type has no element or text content; any data comes only through
		// attributes such as propertyName.
		addAnnotation(operationSelectorJMSDefaultTypeEClass, source,
				new String[] { "name", "OperationSelectorJMSDefaultType",
						"kind", "empty" });
		addAnnotation(operationSelectorJMSUserPropTypeEClass, source,
				new String[] { "name", "OperationSelectorJMSUserPropType",
						"kind", "empty" });
		addAnnotation(getOperationSelectorJMSUserPropType_PropertyName(),
				source, new String[] { "kind", "attribute", "name",
						"propertyName" });
		// Gives the enum its XML type name, which the Object data type below refers to as its
		// baseType.
		addAnnotation(sendFormatTypeEEnum, source, new String[] { "name",
				"sendFormat_._type" });
		addAnnotation(getSendFormatTypeObject(), source, new String[] { "name",
				"sendFormat_._type:Object", "baseType", "sendFormat_._type" });
		addAnnotation(wireFormatJMSBytesTypeEClass, source, new String[] {
				"name", "WireFormatJMSBytesType", "kind", "empty" });
		addAnnotation(wireFormatJMSBytesXMLTypeEClass, source, new String[] {
				"name", "WireFormatJMSBytesXMLType", "kind", "empty" });
		addAnnotation(wireFormatJMSDefaultTypeEClass, source, new String[] {
				"name", "WireFormatJMSDefaultType", "kind", "empty" });
		addAnnotation(getWireFormatJMSDefaultType_SendFormat(), source,
				new String[] { "kind", "attribute", "name", "sendFormat" });
		addAnnotation(wireFormatJMSObjectTypeEClass, source, new String[] {
				"name", "WireFormatJMSObjectType", "kind", "empty" });
		addAnnotation(getWireFormatJMSObjectType_WrapSingle(), source,
				new String[] { "kind", "attribute", "name", "wrapSingle" });
		addAnnotation(wireFormatJMSTextTypeEClass, source, new String[] {
				"name", "WireFormatJMSTextType", "kind", "empty" });
		addAnnotation(wireFormatJMSTextXMLTypeEClass, source, new String[] {
				"name", "WireFormatJMSTextXMLType", "kind", "empty" });
		addAnnotation(wrapSingleTypeEEnum, source, new String[] { "name",
				"wrapSingle_._type" });
		// The last annotation links the wrapSingle Object type to its enum by baseType, mirroring
		// the sendFormat pair.
		addAnnotation(getWrapSingleTypeObject(), source, new String[] { "name",
				"wrapSingle_._type:Object", "baseType", "wrapSingle_._type" });
	}

} // TuscanyPackageImpl
