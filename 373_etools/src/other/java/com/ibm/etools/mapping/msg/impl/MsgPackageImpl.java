/*
 * Builds the Ecore metamodel registered under the msg namespace URI: fourteen classes and two
 * enums whose supertypes and feature types come from the maplang, Ecore and XSD packages. The
 * static init() is the entry point: it obtains or creates the instance and runs
 * createPackageContents() on it and its dependent packages so every classifier object exists. It
 * then runs initializePackageContents() on each so names, supertypes, features and operations can
 * refer across packages, and finally freezes this package. Feature getters pick a feature by its
 * position in the owning class's feature list, so they depend on the creation order in
 * createPackageContents(). Static Class fields cache the Java interfaces loaded by name during
 * initialization.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.impl.MaplangPackageImpl;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgTypeCast;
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
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class MsgPackageImpl extends EPackageImpl implements MsgPackage {
	/**
	 * Each classifier field stays null until createPackageContents() fills it; the class getters
	 * return it as is, so before that they yield null and the feature getters throw
	 * NullPointerException.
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

	/**
	 * The two enum classifiers are created last, with classifier ids 14 and 15, after the fourteen
	 * classes that take ids 0 to 13.
	 */
	private EEnum msgTypeCastEEnum = null;

	private EEnum messageKindEEnum = null;

	/**
	 * Shared by every instance: once init() has set it, later calls skip all building and return
	 * whatever the registry holds for the msg namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Per-instance guard that lets createPackageContents() run its body once; a second call
	 * returns at once and keeps the existing classifier objects.
	 */
	private boolean isCreated = false;

	/**
	 * Per-instance guard for initializePackageContents(), so a repeated call does not redo the
	 * setup on classifiers that are already initialized.
	 */
	private boolean isInitialized = false;

	/**
	 * Private so that instances come only from init(); the super call binds the package to the msg
	 * namespace URI and to MsgFactory.eINSTANCE as its factory.
	 */
	private MsgPackageImpl() {
		super("http://www.ibm.com/wbi/2005/msg", MsgFactory.eINSTANCE);
	}

	/**
	 * Obtains or creates the package, then creates and initializes its contents
	 * together with those of the packages it depends on.
	 *
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static MsgPackage init() {
		// The fast path depends on the package already sitting in the global registry under this
		// URI; the cast throws ClassCastException if an object of another type was registered
		// there.
		if (isInited) return (MsgPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/msg");

		// Obtain or create and register package
		MsgPackageImpl theMsgPackage = (MsgPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/msg") instanceof MsgPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/msg") : new MsgPackageImpl());

		// The flag is raised before the dependent packages are looked up, so an init() call
		// reached again while they are being obtained returns early instead of starting a second
		// build.
		isInited = true;

		// Obtain dependent packages
		XSDPackageImpl theXSDPackage = (XSDPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(XSDPackage.eNS_URI) instanceof XSDPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(XSDPackage.eNS_URI) : XSDPackage.eINSTANCE);
		// Each dependency is taken from the registry when an implementation instance is already
		// there, otherwise from the interface's eINSTANCE; either way the result is cast to the
		// implementation class, which throws ClassCastException if eINSTANCE is of another type.
		GplangPackageImpl theGplangPackage = (GplangPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang") instanceof GplangPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang") : GplangPackage.eINSTANCE);
		EcorePackageImpl theEcorePackage = (EcorePackageImpl)(EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI) instanceof EcorePackageImpl ? EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI) : EcorePackage.eINSTANCE);
		RdbPackageImpl theRdbPackage = (RdbPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/rdb") instanceof RdbPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/rdb") : RdbPackage.eINSTANCE);
		// Maplang supplies most supertypes used here, XSD supplies the declaration and type
		// definition types, and Ecore supplies EString and EParameter.
		MaplangPackageImpl theMaplangPackage = (MaplangPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang") instanceof MaplangPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang") : MaplangPackage.eINSTANCE);

		// Create package meta-data objects
		theMsgPackage.createPackageContents();
		// All six create steps finish before any initialize step, because initializing this
		// package asks the maplang, Ecore and XSD packages for classifiers such as MapPathSegment
		// and EString, which are the objects their create steps build.
		theXSDPackage.createPackageContents();
		// Gplang is built alongside the others although none of this package's own initialization
		// refers to it.
		theGplangPackage.createPackageContents();
		theEcorePackage.createPackageContents();
		theRdbPackage.createPackageContents();
		theMaplangPackage.createPackageContents();

		// Initialize created meta-data
		theMsgPackage.initializePackageContents();
		// Initialization follows the same order as creation; this package goes first and reads
		// dependent classifiers that exist but may not yet have their own supertypes and features
		// filled in.
		theXSDPackage.initializePackageContents();
		theGplangPackage.initializePackageContents();
		theEcorePackage.initializePackageContents();
		theRdbPackage.initializePackageContents();
		theMaplangPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theMsgPackage.freeze();

		// Only this package has been frozen; the five dependent packages are created and
		// initialized here but not frozen by this method.
		return theMsgPackage;
	}

	public EClass getMsgPathComponent() {
		return msgPathComponentEClass;
	}

	public EReference getMsgPathComponent_MsgMappables() {
		// Position 0 is the only feature created for this class, the reference given feature id 2
		// in createPackageContents(), which initialization names msgMappables.
		return (EReference)msgPathComponentEClass.getEStructuralFeatures().get(0);
	}

	public EClass getWildcardMsgStatement() {
		return wildcardMsgStatementEClass;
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
	 * Positions 0 to 4 follow the creation order of feature ids 6 to 10, so this attribute at
	 * position 0 is the one created with id 6; reordering the create calls would make these
	 * getters cast the wrong feature or throw ClassCastException.
	 */
	public EAttribute getMessageHandle_MessageSetName() {
		return (EAttribute)messageHandleEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMessageHandle_MessageKind() {
		// Example: get(1) is the second feature created, id 7, which initializePackageContents()
		// sets up as messageKind with the default value element.
		return (EAttribute)messageHandleEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMessageHandle_NamespaceName() {
		return (EAttribute)messageHandleEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMessageHandle_SimpleName() {
		return (EAttribute)messageHandleEClass.getEStructuralFeatures().get(3);
	}

	public EReference getMessageHandle_DerivedTypeHandle() {
		// Position 4 holds the only reference among the five MessageHandle features, so the cast
		// to EReference matches the fifth create call.
		return (EReference)messageHandleEClass.getEStructuralFeatures().get(4);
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
		// The three ElementMsgStatement features were created with ids 5, 6 and 7 and sit at
		// positions 0, 1 and 2; position 0 is the only attribute.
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
		// MsgMappable gets no supertypes here, and its feature ids 0 to 2 coincide with its list
		// positions 0 to 2.
		return (EReference)msgMappableEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMsgMappable_HeadElement() {
		return (EReference)msgMappableEClass.getEStructuralFeatures().get(1);
	}

	public EReference getMsgMappable_XsiType() {
		return (EReference)msgMappableEClass.getEStructuralFeatures().get(2);
	}

	public EEnum getMsgTypeCast() {
		return msgTypeCastEEnum;
	}

	public EEnum getMessageKind() {
		return messageKindEEnum;
	}

	public MsgFactory getMsgFactory() {
		// Casts the factory the package was constructed with, which the constructor sets to
		// MsgFactory.eINSTANCE.
		return (MsgFactory)getEFactoryInstance();
	}

	/**
	 * Creates the bare classifier and feature objects with numeric ids but no names or types;
	 * those come from initializePackageContents(). Classifier ids 0 to 15 follow the order of the
	 * create calls, and each class's feature list gets its members in the order below, which the
	 * feature getters rely on.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		msgPathComponentEClass = createEClass(0);
		// The number is a feature id, not a list index; this single reference becomes msgMappables
		// during initialization.
		createEReference(msgPathComponentEClass, 2);

		wildcardMsgStatementEClass = createEClass(1);

		wildcardAttributeMsgStatementEClass = createEClass(2);

		msgTargetMapStatementEClass = createEClass(3);

		msgTargetMapRootEClass = createEClass(4);

		msgSourceMapRootEClass = createEClass(5);

		messageHandleEClass = createEClass(6);
		// Five features in fixed order: four attributes that become messageSetName, messageKind,
		// namespaceName and simpleName, then the reference that becomes derivedTypeHandle.
		createEAttribute(messageHandleEClass, 6);
		createEAttribute(messageHandleEClass, 7);
		createEAttribute(messageHandleEClass, 8);
		createEAttribute(messageHandleEClass, 9);
		createEReference(messageHandleEClass, 10);

		// Classes 7 to 10 receive no features; three of them get operations during initialization,
		// while IMsgStatement serves only as a supertype.
		iMsgStatementEClass = createEClass(7);

		iMsgMapStatementVisitorEClass = createEClass(8);

		iMsgMapRootVisitorEClass = createEClass(9);

		iMsgMapRootEClass = createEClass(10);

		elementMsgStatementEClass = createEClass(11);
		// Attribute first, then two references; initialization makes them xsiTypeName, headElement
		// and xsiType.
		createEAttribute(elementMsgStatementEClass, 5);
		createEReference(elementMsgStatementEClass, 6);
		createEReference(elementMsgStatementEClass, 7);

		attributeMsgStatementEClass = createEClass(12);

		msgMappableEClass = createEClass(13);
		createEReference(msgMappableEClass, 0);
		createEReference(msgMappableEClass, 1);
		createEReference(msgMappableEClass, 2);

		// Create enums
		msgTypeCastEEnum = createEEnum(14);
		// Enums are created empty; their literals are added in initializePackageContents().
		messageKindEEnum = createEEnum(15);
	}

	/**
	 * Fills in the objects made by createPackageContents(), so that method must have run on this
	 * instance first; otherwise the classifier fields are null and the first supertype line throws
	 * NullPointerException.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("msg");
		setNsPrefix("msg");
		setNsURI("http://www.ibm.com/wbi/2005/msg");

		// Obtain other dependent packages
		MaplangPackageImpl theMaplangPackage = (MaplangPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang");
		// These lookups cast registry entries directly with no fallback, so the maplang, Ecore and
		// XSD packages must already be registered, as init() arranges before calling this; a
		// missing entry yields null and fails on first use.
		EcorePackageImpl theEcorePackage = (EcorePackageImpl)EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI);
		XSDPackageImpl theXSDPackage = (XSDPackageImpl)EPackage.Registry.INSTANCE.getEPackage(XSDPackage.eNS_URI);

		// Add supertypes to classes
		msgPathComponentEClass.getESuperTypes().add(theMaplangPackage.getMapPathSegment());
		// MsgPathComponent extends only the maplang path segment type.
		wildcardMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getMapStructureStatement());
		// A class may get several supertypes; WildcardMsgStatement extends MapStructureStatement,
		// IMsgStatement and IMappableStatement, in that order.
		wildcardMsgStatementEClass.getESuperTypes().add(this.getIMsgStatement());
		wildcardMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getIMappableStatement());
		wildcardAttributeMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getMapStructureStatement());
		wildcardAttributeMsgStatementEClass.getESuperTypes().add(this.getIMsgStatement());
		wildcardAttributeMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getIMappableStatement());
		msgTargetMapStatementEClass.getESuperTypes().add(theMaplangPackage.getAbstractTargetMapStatement());
		msgTargetMapStatementEClass.getESuperTypes().add(this.getIMsgStatement());
		// Both map roots extend Ecore's EParameter plus a maplang root type and IMsgMapRoot, so
		// they inherit the getHandle operation declared for IMsgMapRoot further down.
		msgTargetMapRootEClass.getESuperTypes().add(theEcorePackage.getEParameter());
		msgTargetMapRootEClass.getESuperTypes().add(theMaplangPackage.getTargetRoot());
		msgTargetMapRootEClass.getESuperTypes().add(this.getIMsgMapRoot());
		msgSourceMapRootEClass.getESuperTypes().add(theEcorePackage.getEParameter());
		msgSourceMapRootEClass.getESuperTypes().add(theMaplangPackage.getSourceRoot());
		msgSourceMapRootEClass.getESuperTypes().add(this.getIMsgMapRoot());
		messageHandleEClass.getESuperTypes().add(theMaplangPackage.getMappableHandle());
		// The two visitor interfaces extend the maplang visitor interfaces and add one visit
		// operation per msg statement or root class.
		iMsgMapStatementVisitorEClass.getESuperTypes().add(theMaplangPackage.getIMapStatementVisitor());
		iMsgMapRootVisitorEClass.getESuperTypes().add(theMaplangPackage.getIMapRootVisitor());
		elementMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getNamedMapStructureStatement());
		elementMsgStatementEClass.getESuperTypes().add(this.getIMsgStatement());
		elementMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getIMappableStatement());
		attributeMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getNamedMapStructureStatement());
		attributeMsgStatementEClass.getESuperTypes().add(this.getIMsgStatement());
		attributeMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getIMappableStatement());

		// Initialize classes and features; add operations and parameters
		initEClass(msgPathComponentEClass, msgPathComponentClass == null ? (msgPathComponentClass = classForName("com.ibm.etools.mapping.msg.MsgPathComponent")) : msgPathComponentClass, "MsgPathComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// msgMappables has bounds 0 and -1, which in Ecore means unbounded, and is transient, so
		// its values are not saved with the model; it neither contains its targets nor resolves
		// proxies.
		initEReference(getMsgPathComponent_MsgMappables(), this.getMsgMappable(), null, "msgMappables", null, 0, -1, msgPathComponentClass == null ? (msgPathComponentClass = classForName("com.ibm.etools.mapping.msg.MsgPathComponent")) : msgPathComponentClass, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Operations record only a name, a return type and parameters; a null return type, as for
		// setMappable, declares no return value.
		addEOperation(msgPathComponentEClass, this.getMsgTypeCast(), "getTypeCast");

		addEOperation(msgPathComponentEClass, theEcorePackage.getEString(), "getEntityTypeName");

		// setMappable is declared three times with different parameter lists: a qualified name
		// with an attribute declaration, a qualified name with an element declaration, and a
		// wildcard alone.
		EOperation op = addEOperation(msgPathComponentEClass, null, "setMappable");
		addEParameter(op, theEcorePackage.getEString(), "qName");
		addEParameter(op, theXSDPackage.getXSDAttributeDeclaration(), "mappable");

		op = addEOperation(msgPathComponentEClass, null, "setMappable");
		addEParameter(op, theEcorePackage.getEString(), "qName");
		addEParameter(op, theXSDPackage.getXSDElementDeclaration(), "mappable");

		op = addEOperation(msgPathComponentEClass, null, "setMappable");
		addEParameter(op, theXSDPackage.getXSDWildcard(), "mappable");

		addEOperation(msgPathComponentEClass, this.getMsgMappable(), "getFirstMappable");

		// The two wildcard statement classes get neither features nor operations of their own;
		// everything they have comes from their supertypes.
		initEClass(wildcardMsgStatementEClass, wildcardMsgStatementClass == null ? (wildcardMsgStatementClass = classForName("com.ibm.etools.mapping.msg.WildcardMsgStatement")) : wildcardMsgStatementClass, "WildcardMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(wildcardAttributeMsgStatementEClass, wildcardAttributeMsgStatementClass == null ? (wildcardAttributeMsgStatementClass = classForName("com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement")) : wildcardAttributeMsgStatementClass, "WildcardAttributeMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(msgTargetMapStatementEClass, msgTargetMapStatementClass == null ? (msgTargetMapStatementClass = classForName("com.ibm.etools.mapping.msg.MsgTargetMapStatement")) : msgTargetMapStatementClass, "MsgTargetMapStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// getMapRoot takes a maplang MapOperation named mapOperation and returns a maplang
		// MapRoot.
		op = addEOperation(msgTargetMapStatementEClass, theMaplangPackage.getMapRoot(), "getMapRoot");
		addEParameter(op, theMaplangPackage.getMapOperation(), "mapOperation");

		initEClass(msgTargetMapRootEClass, msgTargetMapRootClass == null ? (msgTargetMapRootClass = classForName("com.ibm.etools.mapping.msg.MsgTargetMapRoot")) : msgTargetMapRootClass, "MsgTargetMapRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(msgSourceMapRootEClass, msgSourceMapRootClass == null ? (msgSourceMapRootClass = classForName("com.ibm.etools.mapping.msg.MsgSourceMapRoot")) : msgSourceMapRootClass, "MsgSourceMapRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(messageHandleEClass, messageHandleClass == null ? (messageHandleClass = classForName("com.ibm.etools.mapping.msg.MessageHandle")) : messageHandleClass, "MessageHandle", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// All four MessageHandle attributes are optional single values with bounds 0 and 1, stored
		// with the model and not derived.
		initEAttribute(getMessageHandle_MessageSetName(), theEcorePackage.getEString(), "messageSetName", null, 0, 1, messageHandleClass == null ? (messageHandleClass = classForName("com.ibm.etools.mapping.msg.MessageHandle")) : messageHandleClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// messageKind is typed by the MessageKind enum and defaults to the value string element,
		// which has to match a literal of that enum as filled in below.
		initEAttribute(getMessageHandle_MessageKind(), this.getMessageKind(), "messageKind", "element", 0, 1, messageHandleClass == null ? (messageHandleClass = classForName("com.ibm.etools.mapping.msg.MessageHandle")) : messageHandleClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageHandle_NamespaceName(), theEcorePackage.getEString(), "namespaceName", null, 0, 1, messageHandleClass == null ? (messageHandleClass = classForName("com.ibm.etools.mapping.msg.MessageHandle")) : messageHandleClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageHandle_SimpleName(), theEcorePackage.getEString(), "simpleName", null, 0, 1, messageHandleClass == null ? (messageHandleClass = classForName("com.ibm.etools.mapping.msg.MessageHandle")) : messageHandleClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// derivedTypeHandle is a containment reference to another MessageHandle, so a handle owns
		// at most one nested handle and that child is saved inside its parent.
		initEReference(getMessageHandle_DerivedTypeHandle(), this.getMessageHandle(), null, "derivedTypeHandle", null, 0, 1, messageHandleClass == null ? (messageHandleClass = classForName("com.ibm.etools.mapping.msg.MessageHandle")) : messageHandleClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// IMsgStatement is abstract and an interface in the metamodel, so no instances of it are
		// created; with no features or operations it acts only as a shared supertype of the
		// statement classes.
		initEClass(iMsgStatementEClass, iMsgStatementClass == null ? (iMsgStatementClass = classForName("com.ibm.etools.mapping.msg.IMsgStatement")) : iMsgStatementClass, "IMsgStatement", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(iMsgMapStatementVisitorEClass, iMsgMapStatementVisitorClass == null ? (iMsgMapStatementVisitorClass = classForName("com.ibm.etools.mapping.msg.IMsgMapStatementVisitor")) : iMsgMapStatementVisitorClass, "IMsgMapStatementVisitor", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Five visit overloads, one for each non-abstract msg statement class, all taking a
		// parameter named node and returning nothing.
		op = addEOperation(iMsgMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getAttributeMsgStatement(), "node");

		op = addEOperation(iMsgMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getElementMsgStatement(), "node");

		op = addEOperation(iMsgMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getMsgTargetMapStatement(), "node");

		op = addEOperation(iMsgMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getWildcardAttributeMsgStatement(), "node");

		op = addEOperation(iMsgMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getWildcardMsgStatement(), "node");

		initEClass(iMsgMapRootVisitorEClass, iMsgMapRootVisitorClass == null ? (iMsgMapRootVisitorClass = classForName("com.ibm.etools.mapping.msg.IMsgMapRootVisitor")) : iMsgMapRootVisitorClass, "IMsgMapRootVisitor", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Two visit overloads, one per map root class, each taking a parameter named node.
		op = addEOperation(iMsgMapRootVisitorEClass, null, "visit");
		addEParameter(op, this.getMsgSourceMapRoot(), "node");

		op = addEOperation(iMsgMapRootVisitorEClass, null, "visit");
		addEParameter(op, this.getMsgTargetMapRoot(), "node");

		initEClass(iMsgMapRootEClass, iMsgMapRootClass == null ? (iMsgMapRootClass = classForName("com.ibm.etools.mapping.msg.IMsgMapRoot")) : iMsgMapRootClass, "IMsgMapRoot", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// getHandle returns a MessageHandle and reaches both map root classes through their
		// IMsgMapRoot supertype.
		addEOperation(iMsgMapRootEClass, this.getMessageHandle(), "getHandle");

		initEClass(elementMsgStatementEClass, elementMsgStatementClass == null ? (elementMsgStatementClass = classForName("com.ibm.etools.mapping.msg.ElementMsgStatement")) : elementMsgStatementClass, "ElementMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// xsiTypeName is stored, while headElement and xsiType below are transient references to
		// XSD objects, so of these three only the name is written out.
		initEAttribute(getElementMsgStatement_XsiTypeName(), theEcorePackage.getEString(), "xsiTypeName", null, 0, 1, elementMsgStatementClass == null ? (elementMsgStatementClass = classForName("com.ibm.etools.mapping.msg.ElementMsgStatement")) : elementMsgStatementClass, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementMsgStatement_HeadElement(), theXSDPackage.getXSDElementDeclaration(), null, "headElement", null, 0, 1, elementMsgStatementClass == null ? (elementMsgStatementClass = classForName("com.ibm.etools.mapping.msg.ElementMsgStatement")) : elementMsgStatementClass, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementMsgStatement_XsiType(), theXSDPackage.getXSDTypeDefinition(), null, "xsiType", null, 0, 1, elementMsgStatementClass == null ? (elementMsgStatementClass = classForName("com.ibm.etools.mapping.msg.ElementMsgStatement")) : elementMsgStatementClass, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(attributeMsgStatementEClass, attributeMsgStatementClass == null ? (attributeMsgStatementClass = classForName("com.ibm.etools.mapping.msg.AttributeMsgStatement")) : attributeMsgStatementClass, "AttributeMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(msgMappableEClass, msgMappableClass == null ? (msgMappableClass = classForName("com.ibm.etools.mapping.msg.MsgMappable")) : msgMappableClass, "MsgMappable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// xsdComponent has lower bound 1, making it the one required feature set up in this
		// package; like the other MsgMappable references it is transient and non-containing.
		initEReference(getMsgMappable_XsdComponent(), theXSDPackage.getXSDConcreteComponent(), null, "xsdComponent", null, 1, 1, msgMappableClass == null ? (msgMappableClass = classForName("com.ibm.etools.mapping.msg.MsgMappable")) : msgMappableClass, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMsgMappable_HeadElement(), theXSDPackage.getXSDElementDeclaration(), null, "headElement", null, 0, 1, msgMappableClass == null ? (msgMappableClass = classForName("com.ibm.etools.mapping.msg.MsgMappable")) : msgMappableClass, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMsgMappable_XsiType(), theXSDPackage.getXSDTypeDefinition(), null, "xsiType", null, 0, 1, msgMappableClass == null ? (msgMappableClass = classForName("com.ibm.etools.mapping.msg.MsgMappable")) : msgMappableClass, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(msgTypeCastEEnum, msgTypeCastClass == null ? (msgTypeCastClass = classForName("com.ibm.etools.mapping.msg.MsgTypeCast")) : msgTypeCastClass, "MsgTypeCast");
		// Literals are added in this order, which fixes their positions in the enum's literal
		// list: attribute, element, wildcard element, wildcard attribute.
		addEEnumLiteral(msgTypeCastEEnum, MsgTypeCast.ATTRIBUTE_LITERAL);
		addEEnumLiteral(msgTypeCastEEnum, MsgTypeCast.ELEMENT_LITERAL);
		addEEnumLiteral(msgTypeCastEEnum, MsgTypeCast.WILDCARD_ELEMENT_LITERAL);
		addEEnumLiteral(msgTypeCastEEnum, MsgTypeCast.WILDCARD_ATTRIBUTE_LITERAL);

		initEEnum(messageKindEEnum, messageKindClass == null ? (messageKindClass = classForName("com.ibm.etools.mapping.msg.MessageKind")) : messageKindClass, "MessageKind");
		// Six MessageKind literals; element comes first and matches the default set for
		// messageKind on MessageHandle.
		addEEnumLiteral(messageKindEEnum, MessageKind.ELEMENT_LITERAL);
		addEEnumLiteral(messageKindEEnum, MessageKind.ATTRIBUTE_LITERAL);
		addEEnumLiteral(messageKindEEnum, MessageKind.SIMPLE_TYPE_LITERAL);
		addEEnumLiteral(messageKindEEnum, MessageKind.COMPLEX_TYPE_LITERAL);
		addEEnumLiteral(messageKindEEnum, MessageKind.HEADERS_AND_BODY_LITERAL);
		addEEnumLiteral(messageKindEEnum, MessageKind.PROPERTY_AND_BODY_LITERAL);

		// Create resource
		createResource("http://www.ibm.com/wbi/2005/msg");
	}

	/**
	 * Package-private static caches filled by classForName during the first initialization; they
	 * are shared by all instances and never cleared, so later initEClass and feature calls reuse
	 * the loaded classes.
	 */
	static Class msgPathComponentClass;
	static Class wildcardMsgStatementClass;
	static Class wildcardAttributeMsgStatementClass;
	static Class msgTargetMapStatementClass;
	static Class msgTargetMapRootClass;
	static Class msgSourceMapRootClass;
	static Class messageHandleClass;
	static Class iMsgStatementClass;
	static Class iMsgMapStatementVisitorClass;
	static Class iMsgMapRootVisitorClass;
	static Class iMsgMapRootClass;
	static Class elementMsgStatementClass;
	static Class attributeMsgStatementClass;
	static Class msgMappableClass;
	static Class msgTypeCastClass;
	static Class messageKindClass;

	/**
	 * Loads a class through Class.forName and rethrows ClassNotFoundException as
	 * NoClassDefFoundError, an unchecked error carrying the same message, so the initializer
	 * ternaries need no try block; a missing interface class aborts initialization.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

} //MsgPackageImpl
