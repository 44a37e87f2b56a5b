package com.ibm.etools.systems.app.model.src.impl;

import com.ibm.etools.systems.app.model.ModelPackage;
import com.ibm.etools.systems.app.model.bin.BinPackage;
import com.ibm.etools.systems.app.model.bin.impl.BinPackageImpl;
import com.ibm.etools.systems.app.model.impl.ModelPackageImpl;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.CallableBlockWithSignature;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.IncludesRelationship;
import com.ibm.etools.systems.app.model.src.InvokesRelationship;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.app.model.src.SrcPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Ecore metadata for the source model. The single instance is built and registered by init(), and
 * its classifier and feature lookups are valid only after createPackageContents has run.
 */
public class SrcPackageImpl extends EPackageImpl implements SrcPackage {
	/**
	 * Copyright notice
	 */
	public static final String copyright = "© Copyright Acme Software 2003, 2006.";


	/**
	 * Private so that init() is the only way to build the package. The base constructor is given
	 * the namespace URI and factory that init() later looks up in the global registry.
	 */
	private SrcPackageImpl() {
		super("http://www.ibm.com/etools/systems/app/model/SourceModel", SrcFactory.eINSTANCE);
	}

	/**
	 * Set before the dependent packages are touched, so a call to init() that comes back through
	 * their initialization returns the registered package and does not start a second build.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this 
	 * model, and for any others upon which it depends.  This method drives
	 * initialization for interdependent packages directly, in parallel
	 * with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which 
	 * have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 */
	public static SrcPackage init() {
		// After the first call the registry answers with whatever is registered under this URI.
		// Nothing here checks whether that object has finished its own initialization.
		if (isInited) return (SrcPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/systems/app/model/SourceModel");

		// Obtain or create and register package
		SrcPackageImpl theSrcPackage = (SrcPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/systems/app/model/SourceModel") instanceof SrcPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/systems/app/model/SourceModel") : new SrcPackageImpl());

		// Must stay ahead of the ModelPackage and BinPackage lookups. Reaching their eINSTANCE can
		// run static initializers that call back into this method.
		isInited = true;

		// Obtain or create and register interdependencies
		ModelPackageImpl theModelPackage = (ModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/systems/app/model/CoreModel") instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/systems/app/model/CoreModel") : ModelPackage.eINSTANCE);
		// A registered entry is used only if it is the Impl class. Anything else, such as a
		// descriptor, is replaced by the interface's eINSTANCE, because the create and initialize
		// calls below need the Impl type.
		BinPackageImpl theBinPackage = (BinPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/systems/app/model/BinaryModel") instanceof BinPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/systems/app/model/BinaryModel") : BinPackage.eINSTANCE);

		// Create package meta-data objects
		theSrcPackage.createPackageContents();
		// Each package creates all of its classes and features before any package initializes.
		// Supertypes and opposite references point across packages and need those objects to
		// exist.
		theModelPackage.createPackageContents();
		theBinPackage.createPackageContents();

		// Initialize created meta-data
		theSrcPackage.initializePackageContents();
		// This initialization pass runs only after all three create calls have finished. Each call
		// is guarded, so a package that was already initialized elsewhere is left unchanged.
		theModelPackage.initializePackageContents();
		theBinPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSrcPackage.freeze();

		// Only this package is frozen here. The two dependent packages are left as they are.
		return theSrcPackage;
	}

	private EClass includesRelationshipEClass = null;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.systems.app.model.src.IncludesRelationship <em>Includes Relationship</em>}'.
	 * @return the meta object for class '<em>Includes Relationship</em>'.
	 * @see com.ibm.etools.systems.app.model.src.IncludesRelationship
	 */
	public EClass getIncludesRelationship() {
		return includesRelationshipEClass;
	}


	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.systems.app.model.src.IncludesRelationship#getSourcePosition <em>Source Position</em>}'.
	 * @return the meta object for the attribute '<em>Source Position</em>'.
	 * @see com.ibm.etools.systems.app.model.src.IncludesRelationship#getSourcePosition()
	 * @see #getIncludesRelationship()
	 */
	public EAttribute getIncludesRelationship_SourcePosition() {
		// The indices passed to get() follow the order in which createPackageContents adds each
		// class's own features, counting from zero. If that order changes, every accessor for that
		// class must change with it.
		return (EAttribute) includesRelationshipEClass.getEStructuralFeatures().get(0);
	}

	private EClass mainEntryPointEClass = null;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.systems.app.model.src.MainEntryPoint <em>Main Entry Point</em>}'.
	 * @return the meta object for class '<em>Main Entry Point</em>'.
	 * @see com.ibm.etools.systems.app.model.src.MainEntryPoint
	 */
	public EClass getMainEntryPoint() {
		return mainEntryPointEClass;
	}


	/**
	 * Returns the meta object for the container reference '{@link com.ibm.etools.systems.app.model.src.MainEntryPoint#getSourceContainer <em>Source Container</em>}'.
	 * @return the meta object for the container reference '<em>Source Container</em>'.
	 * @see com.ibm.etools.systems.app.model.src.MainEntryPoint#getSourceContainer()
	 * @see #getMainEntryPoint()
	 */
	public EReference getMainEntryPoint_SourceContainer() {
		// Index 0 is the reference, because createPackageContents adds it before the two position
		// attributes.
		return (EReference) mainEntryPointEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.systems.app.model.src.MainEntryPoint#getStartPosition <em>Start Position</em>}'.
	 * @return the meta object for the attribute '<em>Start Position</em>'.
	 * @see com.ibm.etools.systems.app.model.src.MainEntryPoint#getStartPosition()
	 * @see #getMainEntryPoint()
	 */
	public EAttribute getMainEntryPoint_StartPosition() {
		// Index 1 is startPosition, the second feature added to MainEntryPoint.
		return (EAttribute) mainEntryPointEClass.getEStructuralFeatures().get(1);
	}


	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.systems.app.model.src.MainEntryPoint#getEndPosition <em>End Position</em>}'.
	 * @return the meta object for the attribute '<em>End Position</em>'.
	 * @see com.ibm.etools.systems.app.model.src.MainEntryPoint#getEndPosition()
	 * @see #getMainEntryPoint()
	 */
	public EAttribute getMainEntryPoint_EndPosition() {
		// Index 2 is endPosition, the third feature added to MainEntryPoint.
		return (EAttribute) mainEntryPointEClass.getEStructuralFeatures().get(2);
	}

	private EClass callableBlockEClass = null;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.systems.app.model.src.CallableBlock <em>Callable Block</em>}'.
	 * @return the meta object for class '<em>Callable Block</em>'.
	 * @see com.ibm.etools.systems.app.model.src.CallableBlock
	 */
	public EClass getCallableBlock() {
		return callableBlockEClass;
	}


	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.systems.app.model.src.CallableBlock#getStartPosition <em>Start Position</em>}'.
	 * @return the meta object for the attribute '<em>Start Position</em>'.
	 * @see com.ibm.etools.systems.app.model.src.CallableBlock#getStartPosition()
	 * @see #getCallableBlock()
	 */
	public EAttribute getCallableBlock_StartPosition() {
		return (EAttribute) callableBlockEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.systems.app.model.src.CallableBlock#getEndPosition <em>End Position</em>}'.
	 * @return the meta object for the attribute '<em>End Position</em>'.
	 * @see com.ibm.etools.systems.app.model.src.CallableBlock#getEndPosition()
	 * @see #getCallableBlock()
	 */
	public EAttribute getCallableBlock_EndPosition() {
		return (EAttribute) callableBlockEClass.getEStructuralFeatures().get(1);
	}


	/**
	 * Returns the meta object for the container reference '{@link com.ibm.etools.systems.app.model.src.CallableBlock#getSourceContainer <em>Source Container</em>}'.
	 * @return the meta object for the container reference '<em>Source Container</em>'.
	 * @see com.ibm.etools.systems.app.model.src.CallableBlock#getSourceContainer()
	 * @see #getCallableBlock()
	 */
	public EReference getCallableBlock_SourceContainer() {
		// Index 2 is the container reference, because CallableBlock adds its two attributes first,
		// which is the reverse of MainEntryPoint's order.
		return (EReference) callableBlockEClass.getEStructuralFeatures().get(2);
	}

	private EClass sourceContainerEClass = null;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.systems.app.model.src.SourceContainer <em>Source Container</em>}'.
	 * @return the meta object for class '<em>Source Container</em>'.
	 * @see com.ibm.etools.systems.app.model.src.SourceContainer
	 */
	public EClass getSourceContainer() {
		return sourceContainerEClass;
	}


	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.systems.app.model.src.SourceContainer#getSourceType <em>Source Type</em>}'.
	 * @return the meta object for the attribute '<em>Source Type</em>'.
	 * @see com.ibm.etools.systems.app.model.src.SourceContainer#getSourceType()
	 * @see #getSourceContainer()
	 */
	public EAttribute getSourceContainer_SourceType() {
		return (EAttribute) sourceContainerEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.systems.app.model.src.SourceContainer#getCallableblocks <em>Callableblocks</em>}'.
	 * @return the meta object for the containment reference list '<em>Callableblocks</em>'.
	 * @see com.ibm.etools.systems.app.model.src.SourceContainer#getCallableblocks()
	 * @see #getSourceContainer()
	 */
	public EReference getSourceContainer_Callableblocks() {
		// Index 1 is callableblocks, added after sourceType and before mainEntryPoint.
		return (EReference) sourceContainerEClass.getEStructuralFeatures().get(1);
	}


	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.systems.app.model.src.SourceContainer#getMainEntryPoint <em>Main Entry Point</em>}'.
	 * @return the meta object for the containment reference '<em>Main Entry Point</em>'.
	 * @see com.ibm.etools.systems.app.model.src.SourceContainer#getMainEntryPoint()
	 * @see #getSourceContainer()
	 */
	public EReference getSourceContainer_MainEntryPoint() {
		return (EReference) sourceContainerEClass.getEStructuralFeatures().get(2);
	}

	private EClass invokesRelationshipEClass = null;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.systems.app.model.src.InvokesRelationship <em>Invokes Relationship</em>}'.
	 * @return the meta object for class '<em>Invokes Relationship</em>'.
	 * @see com.ibm.etools.systems.app.model.src.InvokesRelationship
	 */
	public EClass getInvokesRelationship() {
		return invokesRelationshipEClass;
	}


	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.systems.app.model.src.InvokesRelationship#getSourcePosition <em>Source Position</em>}'.
	 * @return the meta object for the attribute '<em>Source Position</em>'.
	 * @see com.ibm.etools.systems.app.model.src.InvokesRelationship#getSourcePosition()
	 * @see #getInvokesRelationship()
	 */
	public EAttribute getInvokesRelationship_SourcePosition() {
		return (EAttribute) invokesRelationshipEClass.getEStructuralFeatures().get(0);
	}

	private EClass callableBlockWithSignatureEClass = null;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.systems.app.model.src.CallableBlockWithSignature <em>Callable Block With Signature</em>}'.
	 * @return the meta object for class '<em>Callable Block With Signature</em>'.
	 * @see com.ibm.etools.systems.app.model.src.CallableBlockWithSignature
	 */
	public EClass getCallableBlockWithSignature() {
		return callableBlockWithSignatureEClass;
	}


	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.systems.app.model.src.CallableBlockWithSignature#isExported <em>Exported</em>}'.
	 * @return the meta object for the attribute '<em>Exported</em>'.
	 * @see com.ibm.etools.systems.app.model.src.CallableBlockWithSignature#isExported()
	 * @see #getCallableBlockWithSignature()
	 */
	public EAttribute getCallableBlockWithSignature_Exported() {
		// Index 0 is the first feature declared on this class itself; the features inherited from
		// CallableBlock are not counted.
		return (EAttribute) callableBlockWithSignatureEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	private EClass callsRelationshipEClass = null;

	public EClass getCallsRelationship() {
		return callsRelationshipEClass;
	}

	public EAttribute getCallsRelationship_SourcePosition() {
		return (EAttribute) callsRelationshipEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCallsRelationship_QualifiedPath() {
		return (EAttribute) callsRelationshipEClass.getEStructuralFeatures().get(1);
	}

	public SrcFactory getSrcFactory() {
		return (SrcFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The guard is needed because init() calls this on all three packages, and each may also
		// be reached from another package's init().
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features (classifier and feature IDs)
		includesRelationshipEClass = createEClass(0);
		// The second argument is a feature ID that counts inherited features. A Relationship
		// subtype starts at 4 and an Artifact subtype at 6, so these numbers depend on how many
		// features those CoreModel classes have.
		createEAttribute(includesRelationshipEClass, 4);

		// Classifier IDs 0 to 5 must match the case labels in SrcSwitch.doSwitch(int, EObject).
		mainEntryPointEClass = createEClass(1);
		createEReference(mainEntryPointEClass, 6);
		createEAttribute(mainEntryPointEClass, 7);
		createEAttribute(mainEntryPointEClass, 8);

		sourceContainerEClass = createEClass(2);
		createEAttribute(sourceContainerEClass, 6);
		createEReference(sourceContainerEClass, 7);
		createEReference(sourceContainerEClass, 8);

		callableBlockEClass = createEClass(3);
		createEAttribute(callableBlockEClass, 6);
		createEAttribute(callableBlockEClass, 7);
		createEReference(callableBlockEClass, 8);

		invokesRelationshipEClass = createEClass(4);
		createEAttribute(invokesRelationshipEClass, 4);

		callableBlockWithSignatureEClass = createEClass(5);
		// This is 9 because the class inherits CallableBlock's features at 6 to 8 on top of the
		// six from Artifact.
		createEAttribute(callableBlockWithSignatureEClass, 9);

		callsRelationshipEClass = createEClass(6);
		createEAttribute(callsRelationshipEClass, 4);
		createEAttribute(callsRelationshipEClass, 5);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// The flag is set before any work is done, so a call that comes back in during
		// initialization returns at once and does not run twice.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("src");
		setNsPrefix("SourceModel");
		setNsURI("http://www.ibm.com/etools/systems/app/model/SourceModel");

		// Obtain other dependent packages
		ModelPackage theModelPackage = (ModelPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/systems/app/model/CoreModel");

		// Add supertypes to classes
		includesRelationshipEClass.getESuperTypes().add(theModelPackage.getRelationship());
		mainEntryPointEClass.getESuperTypes().add(theModelPackage.getArtifact());
		sourceContainerEClass.getESuperTypes().add(theModelPackage.getArtifact());
		callableBlockEClass.getESuperTypes().add(theModelPackage.getArtifact());
		invokesRelationshipEClass.getESuperTypes().add(theModelPackage.getRelationship());
		// The supertype is a class in this package, so the switch moves from
		// CallableBlockWithSignature to CallableBlock before it reaches Artifact.
		callableBlockWithSignatureEClass.getESuperTypes().add(this.getCallableBlock());
		callsRelationshipEClass.getESuperTypes().add(theModelPackage.getRelationship());

		// Initialize classes and features; add operations and parameters
		initEClass(includesRelationshipEClass, IncludesRelationship.class, "IncludesRelationship", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIncludesRelationship_SourcePosition(), ecorePackage.getEInt(), "sourcePosition", null, 1, 1, IncludesRelationship.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mainEntryPointEClass, MainEntryPoint.class, "MainEntryPoint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// mainEntryPoint and sourceContainer are set up as opposites. The side with IS_COMPOSITE
		// owns the object, so this side is the container link: it is required, with a lower and
		// upper bound of 1.
		initEReference(getMainEntryPoint_SourceContainer(), this.getSourceContainer(), this.getSourceContainer_MainEntryPoint(), "sourceContainer", null, 1, 1, MainEntryPoint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMainEntryPoint_StartPosition(), ecorePackage.getEInt(), "startPosition", null, 1, 1, MainEntryPoint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMainEntryPoint_EndPosition(), ecorePackage.getEInt(), "endPosition", null, 1, 1, MainEntryPoint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sourceContainerEClass, SourceContainer.class, "SourceContainer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This is the only attribute with a default, an empty string. The others pass null and use
		// the type's default.
		initEAttribute(getSourceContainer_SourceType(), ecorePackage.getEString(), "sourceType", "", 1, 1, SourceContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means the list can hold any number of blocks. Being composite, each block
		// belongs to at most one container, and its sourceContainer opposite is kept in step with
		// the list.
		initEReference(getSourceContainer_Callableblocks(), this.getCallableBlock(), this.getCallableBlock_SourceContainer(), "callableblocks", null, 0, -1, SourceContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSourceContainer_MainEntryPoint(), this.getMainEntryPoint(), this.getMainEntryPoint_SourceContainer(), "mainEntryPoint", null, 0, 1, SourceContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(callableBlockEClass, CallableBlock.class, "CallableBlock", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCallableBlock_StartPosition(), ecorePackage.getEInt(), "startPosition", null, 1, 1, CallableBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCallableBlock_EndPosition(), ecorePackage.getEInt(), "endPosition", null, 1, 1, CallableBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCallableBlock_SourceContainer(), this.getSourceContainer(), this.getSourceContainer_Callableblocks(), "sourceContainer", null, 1, 1, CallableBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(invokesRelationshipEClass, InvokesRelationship.class, "InvokesRelationship", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInvokesRelationship_SourcePosition(), ecorePackage.getEInt(), "sourcePosition", null, 1, 1, InvokesRelationship.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(callableBlockWithSignatureEClass, CallableBlockWithSignature.class, "CallableBlockWithSignature", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCallableBlockWithSignature_Exported(), ecorePackage.getEBoolean(), "exported", null, 1, 1, CallableBlockWithSignature.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(callsRelationshipEClass, CallsRelationship.class, "CallsRelationship", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCallsRelationship_SourcePosition(), ecorePackage.getEInt(), "sourcePosition", null, 1, 1, CallsRelationship.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCallsRelationship_QualifiedPath(), ecorePackage.getEBoolean(), "qualifiedPath", null, 0, 1, CallsRelationship.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://www.ibm.com/etools/systems/app/model/SourceModel");
	}

} //SrcPackageImpl
