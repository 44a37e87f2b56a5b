package com.ibm.etools.mapping.msg.impl;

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
import com.ibm.etools.mapping.rdb.impl.RdbPackageImpl;
import com.ibm.etools.model.gplang.impl.GplangPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class MsgPackageImpl extends EPackageImpl implements MsgPackage {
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

    private static boolean isInited = false;

    /**
     * Creates an instance of the model <b>Package</b>.
     * <p>
     * Note: the correct way to create the package is via the static factory
     * method {@link #init init()}, which also performs initialization of the
     * package, or returns the registered package, if one already exists.
     * @see #init
     */
    private MsgPackageImpl() {
        super("http://www.ibm.com/wbi/2005/msg", MsgFactory.eINSTANCE);
    }

    /**
     * Returns the package registered under its namespace URI, creating and
     * initializing it and its dependencies on the first call.
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static MsgPackage init() {
        // Any second call returns whatever is registered under the namespace URI and never
        // rebuilds the metadata. This includes a call made again while the first call is still
        // running.
        if (isInited) return (MsgPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/msg");

        // Obtain or create package
        MsgPackageImpl theMsgPackage = (MsgPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/msg") instanceof MsgPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/msg") : new MsgPackageImpl());

        // The flag is raised before the dependent packages are touched. If their setup calls back
        // into this method, it returns early instead of recursing.
        isInited = true;

        // Initialize simple dependencies
        MaplangPackageImpl theMaplangPackage = (MaplangPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang") instanceof MaplangPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang") : MaplangPackageImpl.eINSTANCE);
        // Each dependency is taken from the registry when it is already the expected
        // implementation, and from its eINSTANCE otherwise. The guards in createPackageContents
        // and initializePackageContents keep a package reached twice from being built twice.
        RdbPackageImpl theRdbPackage = (RdbPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/rdb") instanceof RdbPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/rdb") : RdbPackageImpl.eINSTANCE);
        GplangPackageImpl theGplangPackage = (GplangPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang") instanceof GplangPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang") : GplangPackageImpl.eINSTANCE);
        EcorePackageImpl theEcorePackage = (EcorePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore") instanceof EcorePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore") : EcorePackageImpl.eINSTANCE);
        XSDPackageImpl theXSDPackage = (XSDPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") instanceof XSDPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") : XSDPackageImpl.eINSTANCE);

        // Create package meta-data objects
        theMsgPackage.createPackageContents();
        // Every package gets its classes created before any package is initialized. Initialization
        // links supertypes and feature types across packages, so those classifiers must already
        // exist.
        theMaplangPackage.createPackageContents();
        theRdbPackage.createPackageContents();
        theGplangPackage.createPackageContents();
        theEcorePackage.createPackageContents();
        theXSDPackage.createPackageContents();

        // Initialize created meta-data
        theMsgPackage.initializePackageContents();
        // This runs only after all createPackageContents calls. Supertypes such as the map path
        // segment and types such as XSD declarations are looked up on the other packages here.
        theMaplangPackage.initializePackageContents();
        theRdbPackage.initializePackageContents();
        theGplangPackage.initializePackageContents();
        theEcorePackage.initializePackageContents();
        theXSDPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theMsgPackage.freeze();

        // Only this package is frozen here. The dependencies are left as their own initialization
        // leaves them.
        return theMsgPackage;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.MsgPathComponent <em>Path Component</em>}'.
     * @see com.ibm.etools.mapping.msg.MsgPathComponent
     */
    public EClass getMsgPathComponent() {
        return msgPathComponentEClass;
    }

    /**
     * Returns the meta object for the reference list '<em>Msg Mappables</em>' of {@link com.ibm.etools.mapping.msg.MsgPathComponent}.
     * @return the meta object for the reference list '<em>Msg Mappables</em>'.
     * @see #getMsgPathComponent()
     */
    public EReference getMsgPathComponent_MsgMappables() {
        // Index 0 is the first feature created on this class, not the feature ID given to
        // createEReference. These getters depend on the creation order in createPackageContents.
        return (EReference)msgPathComponentEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.WildcardMsgStatement <em>Wildcard Msg Statement</em>}'.
     * @see com.ibm.etools.mapping.msg.WildcardMsgStatement
     */
    public EClass getWildcardMsgStatement() {
        return wildcardMsgStatementEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement <em>Wildcard Attribute Msg Statement</em>}'.
     * @see com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement
     */
    public EClass getWildcardAttributeMsgStatement() {
        return wildcardAttributeMsgStatementEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.MsgTargetMapStatement <em>Target Map Statement</em>}'.
     * @see com.ibm.etools.mapping.msg.MsgTargetMapStatement
     */
    public EClass getMsgTargetMapStatement() {
        return msgTargetMapStatementEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.MsgTargetMapRoot <em>Target Map Root</em>}'.
     * @see com.ibm.etools.mapping.msg.MsgTargetMapRoot
     */
    public EClass getMsgTargetMapRoot() {
        return msgTargetMapRootEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.MsgSourceMapRoot <em>Source Map Root</em>}'.
     * @see com.ibm.etools.mapping.msg.MsgSourceMapRoot
     */
    public EClass getMsgSourceMapRoot() {
        return msgSourceMapRootEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.MessageHandle <em>Message Handle</em>}'.
     * @see com.ibm.etools.mapping.msg.MessageHandle
     */
    public EClass getMessageHandle() {
        return messageHandleEClass;
    }

    /**
     * Returns the meta object for the attribute '<em>Message Set Name</em>' of {@link com.ibm.etools.mapping.msg.MessageHandle}.
     * @return the meta object for the attribute '<em>Message Set Name</em>'.
     * @see #getMessageHandle()
     */
    public EAttribute getMessageHandle_MessageSetName() {
        // The list index follows creation order: messageSetName 0, namespaceName 1, simpleName 2,
        // derivedTypeHandle 3, messageKind 4, headers 5. Reordering the create calls changes which
        // feature every one of these getters returns.
        return (EAttribute)messageHandleEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '<em>Message Kind</em>' of {@link com.ibm.etools.mapping.msg.MessageHandle}.
     * @return the meta object for the attribute '<em>Message Kind</em>'.
     * @see #getMessageHandle()
     */
    public EAttribute getMessageHandle_MessageKind() {
        // messageKind is created fifth, after derivedTypeHandle, so its index is 4 and not 3.
        return (EAttribute)messageHandleEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for the containment reference list '<em>Headers</em>' of {@link com.ibm.etools.mapping.msg.MessageHandle}.
     * @return the meta object for the containment reference list '<em>Headers</em>'.
     * @see #getMessageHandle()
     */
    public EReference getMessageHandle_Headers() {
        // headers is the last feature created on this class, giving index 5.
        return (EReference)messageHandleEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Returns the meta object for the attribute '<em>Namespace Name</em>' of {@link com.ibm.etools.mapping.msg.MessageHandle}.
     * @return the meta object for the attribute '<em>Namespace Name</em>'.
     * @see #getMessageHandle()
     */
    public EAttribute getMessageHandle_NamespaceName() {
        return (EAttribute)messageHandleEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '<em>Simple Name</em>' of {@link com.ibm.etools.mapping.msg.MessageHandle}.
     * @return the meta object for the attribute '<em>Simple Name</em>'.
     * @see #getMessageHandle()
     */
    public EAttribute getMessageHandle_SimpleName() {
        return (EAttribute)messageHandleEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the containment reference '<em>Derived Type Handle</em>' of {@link com.ibm.etools.mapping.msg.MessageHandle}.
     * @return the meta object for the containment reference '<em>Derived Type Handle</em>'.
     * @see #getMessageHandle()
     */
    public EReference getMessageHandle_DerivedTypeHandle() {
        return (EReference)messageHandleEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.IMsgStatement <em>Statement</em>}'.
     * @see com.ibm.etools.mapping.msg.IMsgStatement
     */
    public EClass getIMsgStatement() {
        return iMsgStatementEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.IMsgMapStatementVisitor <em>Statement Visitor</em>}'.
     * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor
     */
    public EClass getIMsgMapStatementVisitor() {
        return iMsgMapStatementVisitorEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.IMsgMapRootVisitor <em>Root Visitor</em>}'.
     * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor
     */
    public EClass getIMsgMapRootVisitor() {
        return iMsgMapRootVisitorEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.IMsgMapRoot <em>Map Root</em>}'.
     * @see com.ibm.etools.mapping.msg.IMsgMapRoot
     */
    public EClass getIMsgMapRoot() {
        return iMsgMapRootEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.ElementMsgStatement <em>Element Msg Statement</em>}'.
     * @see com.ibm.etools.mapping.msg.ElementMsgStatement
     */
    public EClass getElementMsgStatement() {
        return elementMsgStatementEClass;
    }

    /**
     * Returns the meta object for the attribute '<em>Xsi Type Name</em>' of {@link com.ibm.etools.mapping.msg.ElementMsgStatement}.
     * @return the meta object for the attribute '<em>Xsi Type Name</em>'.
     * @see #getElementMsgStatement()
     */
    public EAttribute getElementMsgStatement_XsiTypeName() {
        // The indexes 0 to 2 match the creation order xsiTypeName, headElement, xsiType, while the
        // IDs used at creation are 5 to 7.
        return (EAttribute)elementMsgStatementEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the reference '<em>Head Element</em>' of {@link com.ibm.etools.mapping.msg.ElementMsgStatement}.
     * @return the meta object for the reference '<em>Head Element</em>'.
     * @see #getElementMsgStatement()
     */
    public EReference getElementMsgStatement_HeadElement() {
        return (EReference)elementMsgStatementEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the reference '<em>Xsi Type</em>' of {@link com.ibm.etools.mapping.msg.ElementMsgStatement}.
     * @return the meta object for the reference '<em>Xsi Type</em>'.
     * @see #getElementMsgStatement()
     */
    public EReference getElementMsgStatement_XsiType() {
        return (EReference)elementMsgStatementEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.AttributeMsgStatement <em>Attribute Msg Statement</em>}'.
     * @see com.ibm.etools.mapping.msg.AttributeMsgStatement
     */
    public EClass getAttributeMsgStatement() {
        return attributeMsgStatementEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.MsgMappable <em>Msg Mappable</em>}'.
     * @see com.ibm.etools.mapping.msg.MsgMappable
     */
    public EClass getMsgMappable() {
        return msgMappableEClass;
    }

    /**
     * Returns the meta object for the reference '<em>Xsd Component</em>' of {@link com.ibm.etools.mapping.msg.MsgMappable}.
     * @return the meta object for the reference '<em>Xsd Component</em>'.
     * @see #getMsgMappable()
     */
    public EReference getMsgMappable_XsdComponent() {
        // This class declares no supertypes, so its feature IDs and list indexes both run 0 to 2.
        return (EReference)msgMappableEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the reference '<em>Head Element</em>' of {@link com.ibm.etools.mapping.msg.MsgMappable}.
     * @return the meta object for the reference '<em>Head Element</em>'.
     * @see #getMsgMappable()
     */
    public EReference getMsgMappable_HeadElement() {
        return (EReference)msgMappableEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the reference '<em>Xsi Type</em>' of {@link com.ibm.etools.mapping.msg.MsgMappable}.
     * @return the meta object for the reference '<em>Xsi Type</em>'.
     * @see #getMsgMappable()
     */
    public EReference getMsgMappable_XsiType() {
        return (EReference)msgMappableEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.AssemblyHeader <em>Assembly Header</em>}'.
     * @see com.ibm.etools.mapping.msg.AssemblyHeader
     */
    public EClass getAssemblyHeader() {
        return assemblyHeaderEClass;
    }

    /**
     * Returns the meta object for the attribute '<em>Namespace</em>' of {@link com.ibm.etools.mapping.msg.AssemblyHeader}.
     * @return the meta object for the attribute '<em>Namespace</em>'.
     * @see #getAssemblyHeader()
     */
    public EAttribute getAssemblyHeader_Namespace() {
        return (EAttribute)assemblyHeaderEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '<em>Name</em>' of {@link com.ibm.etools.mapping.msg.AssemblyHeader}.
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see #getAssemblyHeader()
     */
    public EAttribute getAssemblyHeader_Name() {
        return (EAttribute)assemblyHeaderEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.WildcardStatement <em>Wildcard Statement</em>}'.
     * @see com.ibm.etools.mapping.msg.WildcardStatement
     */
    public EClass getWildcardStatement() {
        return wildcardStatementEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.TypeStatement <em>Type Statement</em>}'.
     * @see com.ibm.etools.mapping.msg.TypeStatement
     */
    public EClass getTypeStatement() {
        return typeStatementEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.SimpleTypeMsgStatement <em>Simple Type Msg Statement</em>}'.
     * @see com.ibm.etools.mapping.msg.SimpleTypeMsgStatement
     */
    public EClass getSimpleTypeMsgStatement() {
        return simpleTypeMsgStatementEClass;
    }

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.ComplexTypeMsgStatement <em>Complex Type Msg Statement</em>}'.
     * @see com.ibm.etools.mapping.msg.ComplexTypeMsgStatement
     */
    public EClass getComplexTypeMsgStatement() {
        return complexTypeMsgStatementEClass;
    }

    /**
     * Returns the meta object for enum '{@link com.ibm.etools.mapping.msg.MsgTypeCast <em>Type Cast</em>}'.
     * @see com.ibm.etools.mapping.msg.MsgTypeCast
     */
    public EEnum getMsgTypeCast() {
        return msgTypeCastEEnum;
    }

    /**
     * Returns the meta object for enum '{@link com.ibm.etools.mapping.msg.MessageKind <em>Message Kind</em>}'.
     * @see com.ibm.etools.mapping.msg.MessageKind
     */
    public EEnum getMessageKind() {
        return messageKindEEnum;
    }

    /**
     * Returns the factory that creates the instances of the model.
     * @return the factory that creates the instances of the model.
     */
    public MsgFactory getMsgFactory() {
        // The cast relies on the factory passed to the constructor being a MsgFactory.
        return (MsgFactory)getEFactoryInstance();
    }

    /**
     * Guards createPackageContents so that a repeated call from init or from a dependent package
     * has no effect.
     */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package.  This method is
     * guarded to have no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // The flag is set before any classifier is built. A re-entrant call therefore returns at
        // once, even though creation is incomplete.
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        msgPathComponentEClass = createEClass(0);
        // The feature ID numbers carry on after the features inherited from supertypes. Adding or
        // removing an inherited feature shifts every number passed here.
        createEReference(msgPathComponentEClass, 2);

        wildcardMsgStatementEClass = createEClass(1);

        wildcardAttributeMsgStatementEClass = createEClass(2);

        msgTargetMapStatementEClass = createEClass(3);

        msgTargetMapRootEClass = createEClass(4);

        msgSourceMapRootEClass = createEClass(5);

        messageHandleEClass = createEClass(6);
        // These six features take IDs 6 to 11 in a fixed order. The getters index the same order
        // from 0, so both must change together.
        createEAttribute(messageHandleEClass, 6);
        createEAttribute(messageHandleEClass, 7);
        createEAttribute(messageHandleEClass, 8);
        createEReference(messageHandleEClass, 9);
        createEAttribute(messageHandleEClass, 10);
        createEReference(messageHandleEClass, 11);

        iMsgStatementEClass = createEClass(7);

        iMsgMapStatementVisitorEClass = createEClass(8);

        iMsgMapRootVisitorEClass = createEClass(9);

        iMsgMapRootEClass = createEClass(10);

        elementMsgStatementEClass = createEClass(11);
        // Feature IDs 5 to 7 follow the features the supertypes bring in. The getters read them
        // back at list positions 0 to 2.
        createEAttribute(elementMsgStatementEClass, 5);
        createEReference(elementMsgStatementEClass, 6);
        createEReference(elementMsgStatementEClass, 7);

        attributeMsgStatementEClass = createEClass(12);

        msgMappableEClass = createEClass(13);
        // This class has no supertype in this model, so numbering starts at 0.
        createEReference(msgMappableEClass, 0);
        createEReference(msgMappableEClass, 1);
        createEReference(msgMappableEClass, 2);

        assemblyHeaderEClass = createEClass(14);
        // namespace is 0 and name is 1, matching the indexes used by the AssemblyHeader getters.
        createEAttribute(assemblyHeaderEClass, 0);
        createEAttribute(assemblyHeaderEClass, 1);

        wildcardStatementEClass = createEClass(15);

        typeStatementEClass = createEClass(16);

        simpleTypeMsgStatementEClass = createEClass(17);

        complexTypeMsgStatementEClass = createEClass(18);

        // Create enums
        msgTypeCastEEnum = createEEnum(19);
        messageKindEEnum = createEEnum(20);
    }

    /**
     * Guards initializePackageContents the same way isCreated guards creation.
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // The flag is raised first, so a re-entrant call during supertype or type lookup does
        // nothing.
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName("msg");
        setNsPrefix("msg");
        // This must equal the URI passed to the constructor and used by init. Otherwise lookups
        // through the registry would miss this package.
        setNsURI("http://www.ibm.com/wbi/2005/msg");

        // Obtain other dependent packages
        MaplangPackageImpl theMaplangPackage = (MaplangPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang");
        EcorePackageImpl theEcorePackage = (EcorePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore");
        XSDPackageImpl theXSDPackage = (XSDPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD");

        // Add supertypes
        msgPathComponentEClass.getESuperTypes().add(theMaplangPackage.getMapPathSegment());
        // A class may list several supertypes. The first entry in each group is the main base in
        // the supertype list, and the rest add interfaces.
        wildcardMsgStatementEClass.getESuperTypes().add(this.getWildcardStatement());
        wildcardMsgStatementEClass.getESuperTypes().add(this.getIMsgStatement());
        wildcardMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getIMappableStatement());
        wildcardAttributeMsgStatementEClass.getESuperTypes().add(this.getWildcardStatement());
        wildcardAttributeMsgStatementEClass.getESuperTypes().add(this.getIMsgStatement());
        wildcardAttributeMsgStatementEClass.getESuperTypes().add(theMaplangPackage.getIMappableStatement());
        msgTargetMapStatementEClass.getESuperTypes().add(theMaplangPackage.getAbstractTargetMapStatement());
        msgTargetMapStatementEClass.getESuperTypes().add(this.getIMsgStatement());
        // Both map root classes also take EParameter from Ecore as a supertype, so they carry the
        // parameter features alongside the maplang root behaviour.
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

        // Initialize classes and features; add operations and parameters
        initEClass(msgPathComponentEClass, MsgPathComponent.class, "MsgPathComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Upper bound -1 means unbounded. The list is transient, so it is not written when the
        // model is saved, and it is a plain non-containment reference without proxy resolution.
        initEReference(getMsgPathComponent_MsgMappables(), getMsgMappable(), null, "msgMappables", null, 0, -1, MsgPathComponent.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Operations only describe the methods in the metamodel. Their behaviour lives in the
        // implementation classes.
        addEOperation(msgPathComponentEClass, this.getMsgTypeCast(), "getTypeCast");

        addEOperation(msgPathComponentEClass, theEcorePackage.getEString(), "getEntityTypeName");

        // Three setMappable overloads are distinguished by parameter type: attribute declaration,
        // element declaration and wildcard. Only the wildcard form takes no qName.
        EOperation op = addEOperation(msgPathComponentEClass, null, "setMappable");
        addEParameter(op, theEcorePackage.getEString(), "qName");
        addEParameter(op, theXSDPackage.getXSDAttributeDeclaration(), "mappable");

        op = addEOperation(msgPathComponentEClass, null, "setMappable");
        addEParameter(op, theEcorePackage.getEString(), "qName");
        addEParameter(op, theXSDPackage.getXSDElementDeclaration(), "mappable");

        op = addEOperation(msgPathComponentEClass, null, "setMappable");
        addEParameter(op, theXSDPackage.getXSDWildcard(), "mappable");

        addEOperation(msgPathComponentEClass, this.getMsgMappable(), "getFirstMappable");

        initEClass(wildcardMsgStatementEClass, WildcardMsgStatement.class, "WildcardMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(wildcardAttributeMsgStatementEClass, WildcardAttributeMsgStatement.class, "WildcardAttributeMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(msgTargetMapStatementEClass, MsgTargetMapStatement.class, "MsgTargetMapStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // getMapRoot takes the map operation as its sole parameter and returns a maplang MapRoot.
        op = addEOperation(msgTargetMapStatementEClass, theMaplangPackage.getMapRoot(), "getMapRoot");
        addEParameter(op, theMaplangPackage.getMapOperation(), "mapOperation");

        initEClass(msgTargetMapRootEClass, MsgTargetMapRoot.class, "MsgTargetMapRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(msgSourceMapRootEClass, MsgSourceMapRoot.class, "MsgSourceMapRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(messageHandleEClass, MessageHandle.class, "MessageHandle", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The string attributes default to null, allow 0 or 1 value, and are persisted because
        // they are not transient.
        initEAttribute(getMessageHandle_MessageSetName(), theEcorePackage.getEString(), "messageSetName", null, 0, 1, MessageHandle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMessageHandle_NamespaceName(), theEcorePackage.getEString(), "namespaceName", null, 0, 1, MessageHandle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMessageHandle_SimpleName(), theEcorePackage.getEString(), "simpleName", null, 0, 1, MessageHandle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // derivedTypeHandle is a containment reference to another MessageHandle. The nested handle
        // is owned by this one, so handles can nest to any depth.
        initEReference(getMessageHandle_DerivedTypeHandle(), this.getMessageHandle(), null, "derivedTypeHandle", null, 0, 1, MessageHandle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // messageKind defaults to the literal named "element". That literal must stay in the
        // MessageKind enum added below.
        initEAttribute(getMessageHandle_MessageKind(), this.getMessageKind(), "messageKind", "element", 0, 1, MessageHandle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // headers is an unbounded containment list of AssemblyHeader, saved together with the
        // handle.
        initEReference(getMessageHandle_Headers(), this.getAssemblyHeader(), null, "headers", null, 0, -1, MessageHandle.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Interface classes are both abstract and interface. No instances of them are created
        // through the factory.
        initEClass(iMsgStatementEClass, IMsgStatement.class, "IMsgStatement", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(iMsgMapStatementVisitorEClass, IMsgMapStatementVisitor.class, "IMsgMapStatementVisitor", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // One visit overload exists for each concrete statement class in this package. A new
        // statement class needs a matching visit entry here.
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

        op = addEOperation(iMsgMapStatementVisitorEClass, null, "visit");
        addEParameter(op, this.getSimpleTypeMsgStatement(), "node");

        op = addEOperation(iMsgMapStatementVisitorEClass, null, "visit");
        addEParameter(op, this.getComplexTypeMsgStatement(), "node");

        initEClass(iMsgMapRootVisitorEClass, IMsgMapRootVisitor.class, "IMsgMapRootVisitor", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // The root visitor covers only the two map root classes, source and target.
        op = addEOperation(iMsgMapRootVisitorEClass, null, "visit");
        addEParameter(op, this.getMsgSourceMapRoot(), "node");

        op = addEOperation(iMsgMapRootVisitorEClass, null, "visit");
        addEParameter(op, this.getMsgTargetMapRoot(), "node");

        initEClass(iMsgMapRootEClass, IMsgMapRoot.class, "IMsgMapRoot", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        addEOperation(iMsgMapRootEClass, this.getMessageHandle(), "getHandle");

        initEClass(elementMsgStatementEClass, ElementMsgStatement.class, "ElementMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getElementMsgStatement_XsiTypeName(), theEcorePackage.getEString(), "xsiTypeName", null, 0, 1, ElementMsgStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // headElement and xsiType are transient references into XSD. They are not saved, and only
        // xsiTypeName among these three is persisted.
        initEReference(getElementMsgStatement_HeadElement(), theXSDPackage.getXSDElementDeclaration(), null, "headElement", null, 0, 1, ElementMsgStatement.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getElementMsgStatement_XsiType(), theXSDPackage.getXSDTypeDefinition(), null, "xsiType", null, 0, 1, ElementMsgStatement.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(attributeMsgStatementEClass, AttributeMsgStatement.class, "AttributeMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(msgMappableEClass, MsgMappable.class, "MsgMappable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // xsdComponent has lower bound 1, so it is required, but it is still transient and not
        // saved.
        initEReference(getMsgMappable_XsdComponent(), theXSDPackage.getXSDConcreteComponent(), null, "xsdComponent", null, 1, 1, MsgMappable.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getMsgMappable_HeadElement(), theXSDPackage.getXSDElementDeclaration(), null, "headElement", null, 0, 1, MsgMappable.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getMsgMappable_XsiType(), theXSDPackage.getXSDTypeDefinition(), null, "xsiType", null, 0, 1, MsgMappable.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(assemblyHeaderEClass, AssemblyHeader.class, "AssemblyHeader", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // namespace defaults to the empty string, while name defaults to null. Code that tests for
        // "no namespace" has to allow for both.
        initEAttribute(getAssemblyHeader_Namespace(), theEcorePackage.getEString(), "namespace", "", 0, 1, AssemblyHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getAssemblyHeader_Name(), theEcorePackage.getEString(), "name", null, 0, 1, AssemblyHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // WildcardStatement and TypeStatement are abstract but are not interfaces, so they have
        // implementation classes that subclasses can extend.
        initEClass(wildcardStatementEClass, WildcardStatement.class, "WildcardStatement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        addEOperation(wildcardStatementEClass, theEcorePackage.getEString(), "getItemQualifiedName");

        initEClass(typeStatementEClass, TypeStatement.class, "TypeStatement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(simpleTypeMsgStatementEClass, SimpleTypeMsgStatement.class, "SimpleTypeMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(complexTypeMsgStatementEClass, ComplexTypeMsgStatement.class, "ComplexTypeMsgStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // Initialize enums and add enum literals
        initEEnum(msgTypeCastEEnum, MsgTypeCast.class, "MsgTypeCast");
        // Literals are listed in this order in the enum. Their values come from the literal
        // constants of the generated enum class.
        addEEnumLiteral(msgTypeCastEEnum, MsgTypeCast.ATTRIBUTE_LITERAL);
        addEEnumLiteral(msgTypeCastEEnum, MsgTypeCast.ELEMENT_LITERAL);
        addEEnumLiteral(msgTypeCastEEnum, MsgTypeCast.WILDCARD_ELEMENT_LITERAL);
        addEEnumLiteral(msgTypeCastEEnum, MsgTypeCast.WILDCARD_ATTRIBUTE_LITERAL);

        initEEnum(messageKindEEnum, MessageKind.class, "MessageKind");
        // ELEMENT_LITERAL must be present because messageKind names "element" as its default
        // value.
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
