package com.ibm.etools.iseries.app.model.src.impl;

import com.ibm.etools.iseries.app.model.bin.impl.BinPackageImpl;
import com.ibm.etools.iseries.app.model.impl.ModelPackageImpl;
import com.ibm.etools.iseries.app.model.src.CLMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.CLSubroutine;
import com.ibm.etools.iseries.app.model.src.COBOLMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.COBOLProcedure;
import com.ibm.etools.iseries.app.model.src.CPPMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.I5OSDataType;
import com.ibm.etools.iseries.app.model.src.RPGMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.RPGSubprocedure;
import com.ibm.etools.iseries.app.model.src.RPGSubroutine;
import com.ibm.etools.iseries.app.model.src.SrcFactory;
import com.ibm.etools.iseries.app.model.src.SrcPackage;
import com.ibm.etools.systems.app.model.ModelPackage;
import com.ibm.etools.systems.app.model.bin.BinPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class SrcPackageImpl extends EPackageImpl implements SrcPackage {
	public static final String copyright = "© Copyright Sample Vendor 2003, 2006.";

	private EClass i5OSDataTypeEClass = null;

	private EClass cobolProcedureEClass = null;

	private EClass rpgSubroutineEClass = null;

	private EClass rpgSubprocedureEClass = null;

	private EClass clSubroutineEClass = null;

	private EClass clMainEntryPointEClass = null;

	private EClass cppMainEntryPointEClass = null;

	private EClass cobolMainEntryPointEClass = null;

	private EClass rpgMainEntryPointEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private SrcPackageImpl() {
		super("http://www.ibm.com/etools/iseries/app/model/SourceModel", SrcFactory.eINSTANCE);
	}

	/**
	 * Set once {@link #init()} has registered this package.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.  This method drives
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
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static SrcPackage init() {
		if (isInited) return (SrcPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/iseries/app/model/SourceModel");

		// Obtain or create and register package
		SrcPackageImpl theSrcPackage = (SrcPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/iseries/app/model/SourceModel") instanceof SrcPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/iseries/app/model/SourceModel") : new SrcPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		ModelPackage.eINSTANCE.eClass();
		BinPackage.eINSTANCE.eClass();
		com.ibm.etools.systems.app.model.src.SrcPackage.eINSTANCE.eClass();

		// Obtain or create and register interdependencies
		BinPackageImpl theBinPackage = (BinPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/iseries/app/model/BinaryModel") instanceof BinPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/iseries/app/model/BinaryModel") : com.ibm.etools.iseries.app.model.bin.BinPackage.eINSTANCE);
		ModelPackageImpl theModelPackage = (ModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/iseries/app/model/CoreModel") instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/iseries/app/model/CoreModel") : com.ibm.etools.iseries.app.model.ModelPackage.eINSTANCE);

		// Create package meta-data objects
		theSrcPackage.createPackageContents();
		theBinPackage.createPackageContents();
		theModelPackage.createPackageContents();

		// Initialize created meta-data
		theSrcPackage.initializePackageContents();
		theBinPackage.initializePackageContents();
		theModelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSrcPackage.freeze();

		return theSrcPackage;
	}

	public EClass getI5OSDataType() {
		return i5OSDataTypeEClass;
	}

	public EAttribute getI5OSDataType_DataType() {
		return (EAttribute)i5OSDataTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getI5OSDataType_Length() {
		return (EAttribute)i5OSDataTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getI5OSDataType_Decimals() {
		return (EAttribute)i5OSDataTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getI5OSDataType_Name() {
		return (EAttribute)i5OSDataTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getCOBOLProcedure() {
		return cobolProcedureEClass;
	}

	public EClass getRPGSubroutine() {
		return rpgSubroutineEClass;
	}

	public EClass getRPGSubprocedure() {
		return rpgSubprocedureEClass;
	}

	public EReference getRPGSubprocedure_ReturnType() {
		return (EReference)rpgSubprocedureEClass.getEStructuralFeatures().get(0);
	}

	public EReference getRPGSubprocedure_Parameters() {
		return (EReference)rpgSubprocedureEClass.getEStructuralFeatures().get(1);
	}

	public EClass getCLSubroutine() {
		return clSubroutineEClass;
	}

	public EClass getCLMainEntryPoint() {
		return clMainEntryPointEClass;
	}

	public EClass getCPPMainEntryPoint() {
		return cppMainEntryPointEClass;
	}

	public EClass getCOBOLMainEntryPoint() {
		return cobolMainEntryPointEClass;
	}

	public EClass getRPGMainEntryPoint() {
		return rpgMainEntryPointEClass;
	}

	public SrcFactory getSrcFactory() {
		return (SrcFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		i5OSDataTypeEClass = createEClass(0);
		createEAttribute(i5OSDataTypeEClass, 0);
		createEAttribute(i5OSDataTypeEClass, 1);
		createEAttribute(i5OSDataTypeEClass, 2);
		createEAttribute(i5OSDataTypeEClass, 3);

		cobolProcedureEClass = createEClass(1);

		rpgSubroutineEClass = createEClass(2);

		rpgSubprocedureEClass = createEClass(3);
		createEReference(rpgSubprocedureEClass, 10);
		createEReference(rpgSubprocedureEClass, 11);

		clSubroutineEClass = createEClass(4);

		clMainEntryPointEClass = createEClass(5);

		cppMainEntryPointEClass = createEClass(8);

		cobolMainEntryPointEClass = createEClass(6);

		rpgMainEntryPointEClass = createEClass(7);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("src");
		setNsPrefix("iSeriesSourceModel");
		setNsURI("http://www.ibm.com/etools/iseries/app/model/SourceModel");

		// Obtain other dependent packages
		com.ibm.etools.systems.app.model.src.SrcPackage theSrcPackage = (com.ibm.etools.systems.app.model.src.SrcPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/systems/app/model/SourceModel");

		// Add supertypes to classes
		cobolProcedureEClass.getESuperTypes().add(theSrcPackage.getCallableBlock());
		rpgSubroutineEClass.getESuperTypes().add(theSrcPackage.getCallableBlock());
		rpgSubprocedureEClass.getESuperTypes().add(theSrcPackage.getCallableBlockWithSignature());
		clSubroutineEClass.getESuperTypes().add(theSrcPackage.getCallableBlock());
		clMainEntryPointEClass.getESuperTypes().add(theSrcPackage.getCallableBlockWithSignature());
		clMainEntryPointEClass.getESuperTypes().add(theSrcPackage.getMainEntryPoint());
		cppMainEntryPointEClass.getESuperTypes().add(theSrcPackage.getCallableBlockWithSignature());
		cppMainEntryPointEClass.getESuperTypes().add(theSrcPackage.getMainEntryPoint());
		cobolMainEntryPointEClass.getESuperTypes().add(this.getCOBOLProcedure());
		cobolMainEntryPointEClass.getESuperTypes().add(theSrcPackage.getMainEntryPoint());
		rpgMainEntryPointEClass.getESuperTypes().add(this.getRPGSubprocedure());
		rpgMainEntryPointEClass.getESuperTypes().add(theSrcPackage.getMainEntryPoint());

		// Initialize classes and features
		initEClass(i5OSDataTypeEClass, I5OSDataType.class, "I5OSDataType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getI5OSDataType_DataType(), ecorePackage.getEString(), "dataType", null, 1, 1, I5OSDataType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		initEAttribute(getI5OSDataType_Length(), ecorePackage.getEInt(), "length", null, 1, 1, I5OSDataType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		initEAttribute(getI5OSDataType_Decimals(), ecorePackage.getEInt(), "decimals", null, 1, 1, I5OSDataType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		initEAttribute(getI5OSDataType_Name(), ecorePackage.getEString(), "name", null, 1, 1, I5OSDataType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		initEClass(cobolProcedureEClass, COBOLProcedure.class, "COBOLProcedure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(rpgSubroutineEClass, RPGSubroutine.class, "RPGSubroutine", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(rpgSubprocedureEClass, RPGSubprocedure.class, "RPGSubprocedure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRPGSubprocedure_ReturnType(), this.getI5OSDataType(), null, "returnType", null, 0, 1, RPGSubprocedure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		initEReference(getRPGSubprocedure_Parameters(), this.getI5OSDataType(), null, "parameters", null, 0, -1, RPGSubprocedure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		initEClass(clSubroutineEClass, CLSubroutine.class, "CLSubroutine", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(clMainEntryPointEClass, CLMainEntryPoint.class, "CLMainEntryPoint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cppMainEntryPointEClass, CPPMainEntryPoint.class, "CPPMainEntryPoint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cobolMainEntryPointEClass, COBOLMainEntryPoint.class, "COBOLMainEntryPoint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(rpgMainEntryPointEClass, RPGMainEntryPoint.class, "RPGMainEntryPoint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://www.ibm.com/etools/iseries/app/model/SourceModel");
	}

} // SrcPackageImpl
