/*
 * Builds and registers the Ecore metadata for the msg model: nineteen classes and two enums
 * describing message mapping statements, map roots, message handles, assembly headers and
 * visitors, wired to supertypes from the maplang package and to Ecore and XSD types. Callers get
 * the package through init. init registers this instance and obtains the gplang, maplang and rdb
 * packages. It then runs createPackageContents on all four before initializePackageContents on
 * any, so every cross-package class exists before a supertype or reference points at it. The
 * feature getters read each class's own feature list by position, so they depend on the order of
 * the create calls. After initialization the package is frozen and stored in the global registry.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.impl.MaplangPackageImpl;
import com.ibm.etools.mapping.msg.AssemblyHeader;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.IMsgMapRootVisitor;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.IMsgStatement;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.MsgTypeCast;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.TypeStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.WildcardStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.impl.RdbPackageImpl;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.impl.GplangPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.xsd.XSDPackage;

/**
 * Holds the single metadata object for the msg model. Its private constructor means instances come
 * only from init, and its fields are shared by the getters and the two setup phases.
 */
public class MsgPackageImpl extends EPackageImpl implements com.ibm.etools.mapping.msg.MsgPackage {
	
	/**
	 * Every EClass and EEnum field stays null until createPackageContents runs. Until then the
	 * plain getters return null, and the feature getters throw a NullPointerException because they
	 * dereference these fields.
	 */
	private EClass msgPathComponentEClass = null;
	private EClass wildcardMsgStatementEClass = null;
	private EClass wildcardAttributeMsgStatementEClass = null;
	private EClass msgTargetMapStatementEClass = null;
	private EClass msgTargetMapRootEClass = null;
	private EClass msgSourceMapRootEClass = null;
	private EClass messageHandleEClass = null;
	private EClass iMsgStatementEClass = null;
	private EClass iMsgMapStatementVisitorEClass = null;
	private EClass iMsgMapRootVisitorEClass = null;
	private EClass iMsgMapRootEClass = null;
	private EClass elementMsgStatementEClass = null;
	private EClass attributeMsgStatementEClass = null;
	private EClass msgMappableEClass = null;
	private EClass assemblyHeaderEClass = null;
	private EClass wildcardStatementEClass = null;
	private EClass typeStatementEClass = null;
	private EClass simpleTypeMsgStatementEClass = null;
	private EClass complexTypeMsgStatementEClass = null;
	private EEnum msgTypeCastEEnum = null;
	private EEnum messageKindEEnum = null;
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
	private MsgPackageImpl() {
		// The EPackageImpl constructor used here records the package in EPackage.Registry under
		// the given namespace URI and binds it to the msg factory, which getMsgFactory later hands
		// back.
		super("http://www.ibm.com/wbi/2005/msg", MsgFactory.eINSTANCE);
	}
	
	/**
	 * Static, so it is shared by the whole class. Once set, later init calls skip all setup and
	 * answer from the registry.
	 */
	private static boolean isInited = false;
	
	/**
	 * Create, register, and initialize the prerequisite packages, and register this
	 * package.
	 */
	public static MsgPackage init() {
		// Repeat calls, including re-entrant ones from dependent packages, land here and get
		// whatever the registry holds for the msg namespace.
		if (isInited) return (MsgPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/msg");

		// Obtain or create and register package
		MsgPackageImpl theMsgPackage = (MsgPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.ibm.com/wbi/2005/msg") instanceof MsgPackageImpl ? EPackage.Registry.INSTANCE.get("http://www.ibm.com/wbi/2005/msg") : new MsgPackageImpl());

		// This is set before any dependent package is touched. If that work calls back into init,
		// the call returns early instead of building a second package.
		isInited = true;

		// Initialize simple dependencies
		EcorePackage.eINSTANCE.eClass();
		// Calling eClass on these instances forces the Ecore and XSD packages to load and
		// register. The registry lookups in initializePackageContents rely on finding them there.
		XSDPackage.eINSTANCE.eClass();

		// Obtain or create and register interdependencies
		GplangPackageImpl theGplangPackage = (GplangPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang") instanceof GplangPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang") : GplangPackage.eINSTANCE);
		// The same reuse-or-fallback pattern as for the msg package. If the registry entry is not
		// the implementation class, the package's eINSTANCE constant is used and cast.
		MaplangPackageImpl theMaplangPackage = (MaplangPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang") instanceof MaplangPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang") : MaplangPackage.eINSTANCE);
		RdbPackageImpl theRdbPackage = (RdbPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/rdb") instanceof RdbPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/rdb") : RdbPackage.eINSTANCE);

		// Create package meta-data objects
		theMsgPackage.createPackageContents();
		// The two-phase order matters. All four packages create their classes first. Only then are
		// supertypes and typed references, which cross package boundaries, resolved against
		// objects that already exist.
		theGplangPackage.createPackageContents();
		theMaplangPackage.createPackageContents();
		theRdbPackage.createPackageContents();

		// Initialize created meta-data
		theMsgPackage.initializePackageContents();
		// Runs only after every package has created its contents. For example, MsgPathComponent's
		// supertype MapPathSegment must already exist in the maplang package.
		theGplangPackage.initializePackageContents();
		theMaplangPackage.initializePackageContents();
		theRdbPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theMsgPackage.freeze();

		  
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://www.ibm.com/wbi/2005/msg", theMsgPackage);
		// The same instance was registered by its constructor. This put overwrites any descriptor
		// so later lookups get the initialized package.
		return theMsgPackage;
	}

	/**
	 * Returns the field as is, so the result is null if createPackageContents has not run.
	 */
	public EClass getMsgPathComponent() {
		return msgPathComponentEClass;
	}

	/**
	 * Index 0 is the first feature created for this class. The predicate reference is created
	 * before msgMappables, giving positions 0 and 1.
	 */
	public EReference getMsgPathComponent_Predicate() {
		return (EReference)msgPathComponentEClass.getEStructuralFeatures().get(0);
	}

		/**
		 * Position 1 in the class's own features, matching the second createEReference call for
		 * this class.
		 */
		public EReference getMsgPathComponent_MsgMappables() {
		return (EReference)msgPathComponentEClass.getEStructuralFeatures().get(1);
	}

	public EClass getWildcardMsgStatement() {
		return wildcardMsgStatementEClass;
	}

	/**
	 * The class creates only one feature, so domain sits at position 0.
	 */
	public EAttribute getWildcardMsgStatement_Domain() {
		return (EAttribute)wildcardMsgStatementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getWildcardAttributeMsgStatement() {
		return wildcardAttributeMsgStatementEClass;
	}

	public EClass getMsgTargetMapStatement() {
		return msgTargetMapStatementEClass;
	}

	public EClass getMsgTargetMapRoot() {
		return msgTargetMapRootEClass;
	}

	public EClass getMsgSourceMapRoot() {
		return msgSourceMapRootEClass;
	}

	public EClass getMessageHandle() {
		return messageHandleEClass;
	}

	/**
	 * The positions follow the seven create calls for MessageHandle: messageSetName 0,
	 * namespaceName 1, simpleName 2, derivedTypeHandle 3, messageKind 4, domainName 5, headers 6.
	 */
	public EAttribute getMessageHandle_MessageSetName() {
		return (EAttribute)messageHandleEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMessageHandle_MessageKind() {
		// Position 4, not 3. The reference derivedTypeHandle was created between simpleName and
		// messageKind and takes position 3.
		return (EAttribute)messageHandleEClass.getEStructuralFeatures().get(4);
	}


	public EAttribute getMessageHandle_DomainName() {
		return (EAttribute)messageHandleEClass.getEStructuralFeatures().get(5);
	}

	public EReference getMessageHandle_Headers() {
		// headers is the last feature created for MessageHandle, so it sits at position 6. Adding
		// a feature before it would shift this index.
		return (EReference)messageHandleEClass.getEStructuralFeatures().get(6);
	}


	public EAttribute getMessageHandle_NamespaceName() {
		return (EAttribute)messageHandleEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMessageHandle_SimpleName() {
		return (EAttribute)messageHandleEClass.getEStructuralFeatures().get(2);
	}

	public EReference getMessageHandle_DerivedTypeHandle() {
		// A reference sitting among attributes. The cast to EReference holds only because the
		// fourth create call for MessageHandle is createEReference.
		return (EReference)messageHandleEClass.getEStructuralFeatures().get(3);
	}

	public EClass getIMsgStatement() {
		return iMsgStatementEClass;
	}

	public EClass getIMsgMapStatementVisitor() {
		return iMsgMapStatementVisitorEClass;
	}

	public EClass getIMsgMapRootVisitor() {
		return iMsgMapRootVisitorEClass;
	}

	public EClass getIMsgMapRoot() {
		return iMsgMapRootEClass;
	}

	public EClass getElementMsgStatement() {
		return elementMsgStatementEClass;
	}

	public EAttribute getElementMsgStatement_XsiTypeName() {
		// ElementMsgStatement creates xsiTypeName, headElement and xsiType in that order, giving
		// positions 0, 1 and 2.
		return (EAttribute)elementMsgStatementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getElementMsgStatement_HeadElement() {
		return (EReference)elementMsgStatementEClass.getEStructuralFeatures().get(1);
	}

	public EReference getElementMsgStatement_XsiType() {
		return (EReference)elementMsgStatementEClass.getEStructuralFeatures().get(2);
	}

	public EClass getAttributeMsgStatement() {
		return attributeMsgStatementEClass;
	}

	public EClass getMsgMappable() {
		return msgMappableEClass;
	}

		public EReference getMsgMappable_XsdComponent() {
		// MsgMappable creates three references in order: xsdComponent 0, headElement 1, xsiType 2.
		return (EReference)msgMappableEClass.getEStructuralFeatures().get(0);
	}

		public EReference getMsgMappable_HeadElement() {
		return (EReference)msgMappableEClass.getEStructuralFeatures().get(1);
	}

	public EReference getMsgMappable_XsiType() {
		return (EReference)msgMappableEClass.getEStructuralFeatures().get(2);
	}

	public EClass getAssemblyHeader() {
		return assemblyHeaderEClass;
	}

	public EAttribute getAssemblyHeader_Namespace() {
		// AssemblyHeader creates three attributes in order: namespace 0, name 1, rootElementName
		// 2.
		return (EAttribute)assemblyHeaderEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAssemblyHeader_Name() {
		return (EAttribute)assemblyHeaderEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAssemblyHeader_RootElementName() {
		return (EAttribute)assemblyHeaderEClass.getEStructuralFeatures().get(2);
	}

	public EClass getWildcardStatement() {
		return wildcardStatementEClass;
	}

	public EClass getTypeStatement() {
		return typeStatementEClass;
	}

	public EClass getSimpleTypeMsgStatement() {
		return simpleTypeMsgStatementEClass;
	}

	public EClass getComplexTypeMsgStatement() {
		return complexTypeMsgStatementEClass;
	}

	public EEnum getMsgTypeCast() {
		return msgTypeCastEEnum;
	}

		public EEnum getMessageKind() {
		return messageKindEEnum;
	}

	public MsgFactory getMsgFactory() {
		// The cast holds because the constructor passes MsgFactory.eINSTANCE as the factory
		// instance.
		return (MsgFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard. If init reuses an existing package whose contents were already built,
	 * the classes are not created twice.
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
		msgPathComponentEClass = createEClass(0);
		// The second argument becomes the feature ID, counted across inherited features, not the
		// position in the class's own list. For MsgPathComponent, IDs 2 and 3 end up at own
		// positions 0 and 1, which the getters use.
		createEReference(msgPathComponentEClass, 2);
		createEReference(msgPathComponentEClass, 3);

		wildcardMsgStatementEClass = createEClass(1);
		createEAttribute(wildcardMsgStatementEClass, 4);

		wildcardAttributeMsgStatementEClass = createEClass(2);

		msgTargetMapStatementEClass = createEClass(3);

		msgTargetMapRootEClass = createEClass(4);

		msgSourceMapRootEClass = createEClass(5);

		messageHandleEClass = createEClass(6);
		// Attribute IDs 8, 9, 10, 12 and 13 and reference IDs 11 and 14 occupy own positions 0 to
		// 6. So ID 12 (messageKind) is read back at position 4.
		createEAttribute(messageHandleEClass, 8);
		createEAttribute(messageHandleEClass, 9);
		createEAttribute(messageHandleEClass, 10);
		createEReference(messageHandleEClass, 11);
		createEAttribute(messageHandleEClass, 12);
		createEAttribute(messageHandleEClass, 13);
		createEReference(messageHandleEClass, 14);

		iMsgStatementEClass = createEClass(7);

		iMsgMapStatementVisitorEClass = createEClass(8);

		iMsgMapRootVisitorEClass = createEClass(9);

		iMsgMapRootEClass = createEClass(10);

		elementMsgStatementEClass = createEClass(11);
		// Feature IDs 5 to 7 map to own positions 0 to 2: xsiTypeName, headElement, xsiType.
		createEAttribute(elementMsgStatementEClass, 5);
		createEReference(elementMsgStatementEClass, 6);
		createEReference(elementMsgStatementEClass, 7);

		attributeMsgStatementEClass = createEClass(12);

		msgMappableEClass = createEClass(13);
		// MsgMappable has no supertypes added, so its feature IDs start at 0 and equal its own
		// positions.
		createEReference(msgMappableEClass, 0);
		createEReference(msgMappableEClass, 1);
		createEReference(msgMappableEClass, 2);

		assemblyHeaderEClass = createEClass(14);
		// AssemblyHeader also gets no supertypes, so IDs 0 to 2 match positions 0 to 2.
		createEAttribute(assemblyHeaderEClass, 0);
		createEAttribute(assemblyHeaderEClass, 1);
		createEAttribute(assemblyHeaderEClass, 2);

		wildcardStatementEClass = createEClass(15);

		typeStatementEClass = createEClass(16);

		simpleTypeMsgStatementEClass = createEClass(17);

		complexTypeMsgStatementEClass = createEClass(18);

		// Create enums
		msgTypeCastEEnum = createEEnum(19);
		messageKindEEnum = createEEnum(20);
	}

	/**
	 * Per-instance guard, separate from isCreated. Features are typed and named only once even if
	 * init runs on a reused instance.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("msg");
		setNsPrefix("msg");
		setNsURI("http://www.ibm.com/wbi/2005/msg");

		// Obtain other dependent packages
		MaplangPackage theMaplangPackage = (MaplangPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang");
		GplangPackage theGplangPackage= (GplangPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang");
		EcorePackage theEcorePackage = (EcorePackage)EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI);
		XSDPackage theXSDPackage = (XSDPackage)EPackage.Registry.INSTANCE.getEPackage(XSDPackage.eNS_URI);

		// Add supertypes to classes
		msgPathComponentEClass.getESuperTypes().add(theMaplangPackage.getMapPathSegment());
		wildcardMsgStatementEClass.getESuperTypes().add(this.getWildcardStatement());
		wildcardMsgStatementEClass.getESuperTypes().add(this.getIMsgStatement());
		wildcardMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getIMappableStatement());
		wildcardAttributeMsgStatementEClass.getESuperTypes().add(this.getWildcardStatement());
		wildcardAttributeMsgStatementEClass.getESuperTypes().add(this.getIMsgStatement());
		wildcardAttributeMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getIMappableStatement());
		msgTargetMapStatementEClass.getESuperTypes().add(theMaplangPackage.getAbstractTargetMapStatement());
		msgTargetMapStatementEClass.getESuperTypes().add(this.getIMsgStatement());
		// Both map root classes extend Ecore's EParameter as well as a maplang root class and
		// IMsgMapRoot, so a root is also a typed, named parameter.
		msgTargetMapRootEClass.getESuperTypes().add(theEcorePackage.getEParameter());
		msgTargetMapRootEClass.getESuperTypes().add(theMaplangPackage.getTargetRoot());
		msgTargetMapRootEClass.getESuperTypes().add(this.getIMsgMapRoot());
		msgSourceMapRootEClass.getESuperTypes().add(theEcorePackage.getEParameter());
		msgSourceMapRootEClass.getESuperTypes().add(theMaplangPackage.getSourceRoot());
		msgSourceMapRootEClass.getESuperTypes().add(this.getIMsgMapRoot());
		messageHandleEClass.getESuperTypes().add(theMaplangPackage.getMappableHandle());
		iMsgMapStatementVisitorEClass.getESuperTypes().add(theMaplangPackage.getIMapStatementVisitor());
		iMsgMapRootVisitorEClass.getESuperTypes().add(theMaplangPackage.getIMapRootVisitor());
		elementMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getNamedMapStructureStatement());
		elementMsgStatementEClass.getESuperTypes().add(this.getIMsgStatement());
		elementMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getIMappableStatement());
		attributeMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getNamedMapStructureStatement());
		attributeMsgStatementEClass.getESuperTypes().add(this.getIMsgStatement());
		attributeMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getIMappableStatement());
		wildcardStatementEClass.getESuperTypes().add(theMaplangPackage.getMapStructureStatement());
		typeStatementEClass.getESuperTypes().add(theMaplangPackage.getNamedMapStructureStatement());
		simpleTypeMsgStatementEClass.getESuperTypes().add(this.getTypeStatement());
		simpleTypeMsgStatementEClass.getESuperTypes().add(this.getIMsgStatement());
		simpleTypeMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getIMappableStatement());
		complexTypeMsgStatementEClass.getESuperTypes().add(this.getTypeStatement());
		complexTypeMsgStatementEClass.getESuperTypes().add(this.getIMsgStatement());
		complexTypeMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getIMappableStatement());

		// Initialize classes, features, and operations; add parameters
		initEClass(msgPathComponentEClass, MsgPathComponent.class, "MsgPathComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// predicate is a single optional containment, lower bound 0 and upper bound 1. The
		// expression is owned by the path component and is saved with it.
		initEReference(getMsgPathComponent_Predicate(), theGplangPackage.getExpression(), null, "predicate", null, 0, 1, MsgPathComponent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The upper bound -1 means an unbounded list. The list is transient and not a containment,
		// so it is not serialized and does not own the MsgMappable objects it holds.
		initEReference(getMsgPathComponent_MsgMappables(), this.getMsgMappable(), null, "msgMappables", null, 0, -1, MsgPathComponent.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Operations record only signatures in the metadata. The op variable is reassigned after
		// each call so that addEParameter calls can attach parameters to the latest operation.
		EOperation op = addEOperation(msgPathComponentEClass, this.getMsgTypeCast(), "getTypeCast", 0, 1);

		op = addEOperation(msgPathComponentEClass, theEcorePackage.getEString(), "getEntityTypeName", 0, 1);

		// setMappable is declared three times, differing by mappable type: attribute declaration
		// with qName, element declaration with qName, and wildcard without a name.
		op = addEOperation(msgPathComponentEClass, null, "setMappable");
		addEParameter(op, theEcorePackage.getEString(), "qName", 0, 1);
		addEParameter(op, theXSDPackage.getXSDAttributeDeclaration(), "mappable", 0, 1);

		op = addEOperation(msgPathComponentEClass, null, "setMappable");
		addEParameter(op, theEcorePackage.getEString(), "qName", 0, 1);
		addEParameter(op, theXSDPackage.getXSDElementDeclaration(), "mappable", 0, 1);

		op = addEOperation(msgPathComponentEClass, null, "setMappable");
		addEParameter(op, theXSDPackage.getXSDWildcard(), "mappable", 0, 1);

		op = addEOperation(msgPathComponentEClass, this.getMsgMappable(), "getFirstMappable", 0, 1);

		initEClass(wildcardMsgStatementEClass, WildcardMsgStatement.class, "WildcardMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWildcardMsgStatement_Domain(), theEcorePackage.getEString(), "domain", null, 0, 1, WildcardMsgStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(wildcardAttributeMsgStatementEClass, WildcardAttributeMsgStatement.class, "WildcardAttributeMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(msgTargetMapStatementEClass, MsgTargetMapStatement.class, "MsgTargetMapStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// getMapRoot takes a map operation and returns a maplang MapRoot. Both types come from the
		// maplang package resolved above.
		op = addEOperation(msgTargetMapStatementEClass, theMaplangPackage.getMapRoot(), "getMapRoot", 0, 1);
		addEParameter(op, theMaplangPackage.getMapOperation(), "mapOperation", 0, 1);

		initEClass(msgTargetMapRootEClass, MsgTargetMapRoot.class, "MsgTargetMapRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(msgSourceMapRootEClass, MsgSourceMapRoot.class, "MsgSourceMapRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(messageHandleEClass, MessageHandle.class, "MessageHandle", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The MessageHandle string attributes are optional single values with a null default,
		// changeable and persisted, since they are not transient.
		initEAttribute(getMessageHandle_MessageSetName(), theEcorePackage.getEString(), "messageSetName", null, 0, 1, MessageHandle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageHandle_NamespaceName(), theEcorePackage.getEString(), "namespaceName", null, 0, 1, MessageHandle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageHandle_SimpleName(), theEcorePackage.getEString(), "simpleName", null, 0, 1, MessageHandle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A handle can own one nested handle of its own class through this containment, so derived
		// type handles form a chain under the top handle.
		initEReference(getMessageHandle_DerivedTypeHandle(), this.getMessageHandle(), null, "derivedTypeHandle", null, 0, 1, MessageHandle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// messageKind defaults to the literal named element. That literal must exist in the
		// MessageKind enum built further down.
		initEAttribute(getMessageHandle_MessageKind(), getMessageKind(), "messageKind", "element", 0, 1, MessageHandle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageHandle_DomainName(), theEcorePackage.getEString(), "domainName", null, 0, 1, MessageHandle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unbounded containment list of AssemblyHeader objects. The headers are owned by and saved
		// inside the handle.
		initEReference(getMessageHandle_Headers(), this.getAssemblyHeader(), null, "headers", null, 0, -1, MessageHandle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		op = addEOperation(messageHandleEClass, theEcorePackage.getEString(), "getParserName", 0, 1);

		// IMsgStatement, the two visitor types and IMsgMapRoot are marked abstract and interface,
		// so the factory makes no instances of them.
		initEClass(iMsgStatementEClass, IMsgStatement.class, "IMsgStatement", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(iMsgMapStatementVisitorEClass, IMsgMapStatementVisitor.class, "IMsgMapStatementVisitor", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// One visit overload is declared per statement class. The seven parameter types together
		// cover each non-abstract statement class in this package.
		op = addEOperation(iMsgMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getAttributeMsgStatement(), "node", 0, 1);

		op = addEOperation(iMsgMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getElementMsgStatement(), "node", 0, 1);

		op = addEOperation(iMsgMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getMsgTargetMapStatement(), "node", 0, 1);

		op = addEOperation(iMsgMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getWildcardAttributeMsgStatement(), "node", 0, 1);

		op = addEOperation(iMsgMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getWildcardMsgStatement(), "node", 0, 1);

		op = addEOperation(iMsgMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getSimpleTypeMsgStatement(), "node", 0, 1);

		op = addEOperation(iMsgMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getComplexTypeMsgStatement(), "node", 0, 1);

		initEClass(iMsgMapRootVisitorEClass, IMsgMapRootVisitor.class, "IMsgMapRootVisitor", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// The root visitor has two overloads, for source and target roots, matching the two
		// classes that extend IMsgMapRoot.
		op = addEOperation(iMsgMapRootVisitorEClass, null, "visit");
		addEParameter(op, this.getMsgSourceMapRoot(), "node", 0, 1);

		op = addEOperation(iMsgMapRootVisitorEClass, null, "visit");
		addEParameter(op, this.getMsgTargetMapRoot(), "node", 0, 1);

		initEClass(iMsgMapRootEClass, IMsgMapRoot.class, "IMsgMapRoot", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// getHandle links each map root to the MessageHandle that describes the message it maps.
		addEOperation(iMsgMapRootEClass, this.getMessageHandle(), "getHandle", 0, 1);

		initEClass(elementMsgStatementEClass, ElementMsgStatement.class, "ElementMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getElementMsgStatement_XsiTypeName(), theEcorePackage.getEString(), "xsiTypeName", null, 0, 1, ElementMsgStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// headElement and xsiType are transient, non-containment references to XSD objects, so
		// they point into schema models without being saved with the statement.
		initEReference(getElementMsgStatement_HeadElement(), theXSDPackage.getXSDElementDeclaration(), null, "headElement", null, 0, 1, ElementMsgStatement.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementMsgStatement_XsiType(), theXSDPackage.getXSDTypeDefinition(), null, "xsiType", null, 0, 1, ElementMsgStatement.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(attributeMsgStatementEClass, AttributeMsgStatement.class, "AttributeMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(msgMappableEClass, MsgMappable.class, "MsgMappable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 1 makes xsdComponent required, unlike the optional headElement and xsiType,
		// although it is also transient.
		initEReference(getMsgMappable_XsdComponent(), theXSDPackage.getXSDConcreteComponent(), null, "xsdComponent", null, 1, 1, MsgMappable.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMsgMappable_HeadElement(), theXSDPackage.getXSDElementDeclaration(), null, "headElement", null, 0, 1, MsgMappable.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMsgMappable_XsiType(), theXSDPackage.getXSDTypeDefinition(), null, "xsiType", null, 0, 1, MsgMappable.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(assemblyHeaderEClass, AssemblyHeader.class, "AssemblyHeader", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// namespace is given an explicit default literal, while name and rootElementName default
		// to null.
		initEAttribute(getAssemblyHeader_Namespace(), theEcorePackage.getEString(), "namespace", "", 0, 1, AssemblyHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAssemblyHeader_Name(), theEcorePackage.getEString(), "name", null, 0, 1, AssemblyHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAssemblyHeader_RootElementName(), theEcorePackage.getEString(), "rootElementName", null, 0, 1, AssemblyHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// WildcardStatement and TypeStatement are abstract but not interfaces. Concrete statement
		// classes inherit from them, and the factory creates no direct instances.
		initEClass(wildcardStatementEClass, WildcardStatement.class, "WildcardStatement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		op = addEOperation(wildcardStatementEClass, theEcorePackage.getEString(), "getItemQualifiedName", 0, 1);

		initEClass(typeStatementEClass, TypeStatement.class, "TypeStatement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(simpleTypeMsgStatementEClass, SimpleTypeMsgStatement.class, "SimpleTypeMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(complexTypeMsgStatementEClass, ComplexTypeMsgStatement.class, "ComplexTypeMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Initialize enums and add enum literals
		initEEnum(msgTypeCastEEnum, MsgTypeCast.class, "MsgTypeCast");
		// Literals are added in this order, which becomes their order in the enum's literal list.
		addEEnumLiteral(msgTypeCastEEnum, MsgTypeCast.ATTRIBUTE_LITERAL);
		addEEnumLiteral(msgTypeCastEEnum, MsgTypeCast.ELEMENT_LITERAL);
		addEEnumLiteral(msgTypeCastEEnum, MsgTypeCast.WILDCARD_ELEMENT_LITERAL);
		addEEnumLiteral(msgTypeCastEEnum, MsgTypeCast.WILDCARD_ATTRIBUTE_LITERAL);

		initEEnum(messageKindEEnum, MessageKind.class, "MessageKind");
		// Seven literals, the first being the one used as messageKind's default.
		addEEnumLiteral(messageKindEEnum, MessageKind.ELEMENT_LITERAL);
		addEEnumLiteral(messageKindEEnum, MessageKind.ATTRIBUTE_LITERAL);
		addEEnumLiteral(messageKindEEnum, MessageKind.SIMPLE_TYPE_LITERAL);
		addEEnumLiteral(messageKindEEnum, MessageKind.COMPLEX_TYPE_LITERAL);
		addEEnumLiteral(messageKindEEnum, MessageKind.HEADERS_AND_BODY_LITERAL);
		addEEnumLiteral(messageKindEEnum, MessageKind.PROPERTY_AND_BODY_LITERAL);
		addEEnumLiteral(messageKindEEnum, MessageKind.ASSEMBLY_LITERAL);

		// Create resource
		createResource("http://www.ibm.com/wbi/2005/msg");
	}

} //MsgPackageImpl
