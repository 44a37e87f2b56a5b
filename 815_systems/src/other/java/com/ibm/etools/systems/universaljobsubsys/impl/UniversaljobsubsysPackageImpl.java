package com.ibm.etools.systems.universaljobsubsys.impl;

import com.ibm.etools.systems.filters.impl.FiltersPackageImpl;
import com.ibm.etools.systems.references.impl.ReferencesPackageImpl;
import com.ibm.etools.systems.subsystems.impl.SubsystemsPackageImpl;
import com.ibm.etools.systems.universalcmdsubsys.impl.UniversalcmdsubsysPackageImpl;
import com.ibm.etools.systems.universalfilesubsys.impl.UniversalfilesubsysPackageImpl;
import com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem;
import com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory;
import com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysFactory;
import com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class UniversaljobsubsysPackageImpl extends EPackageImpl implements UniversaljobsubsysPackage 
{
	public static final String copyright = "(c) Copyright Example Systems 2002, 2004.";

	/**
	 * Whether {@link #init init()} has already run.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.
	 * <p>This method drives initialization for interdependent packages
	 * directly, in addition to this package itself.
	 */
	public static UniversaljobsubsysPackage init() 
	{
		
		if (isInited) 
		       return (UniversaljobsubsysPackage)EPackage.Registry.INSTANCE.get("http:///universaljobsubsys.ecore");
		UniversaljobsubsysPackageImpl theUniversaljobsubsysPackage = (UniversaljobsubsysPackageImpl)(EPackage.Registry.INSTANCE.get("http:///universaljobsubsys.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///universaljobsubsys.ecore") : new UniversaljobsubsysPackageImpl());
		isInited = true;

		
		ReferencesPackageImpl.init();
		FiltersPackageImpl.init();
		SubsystemsPackageImpl.init();

		UniversalfilesubsysPackageImpl theUniversalfilesubsysPackage = (UniversalfilesubsysPackageImpl)(EPackage.Registry.INSTANCE.get("http:///universalfilesubsys.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///universalfilesubsys.ecore") : UniversalfilesubsysPackageImpl.eINSTANCE);
		UniversalcmdsubsysPackageImpl theUniversalcmdsubsysPackage = (UniversalcmdsubsysPackageImpl)(EPackage.Registry.INSTANCE.get("http:///universalcmdsubsys.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///universalcmdsubsys.ecore") : UniversalcmdsubsysPackageImpl.eINSTANCE);

		// Create package meta-data objects
		theUniversaljobsubsysPackage.createPackageContents();
		theUniversalfilesubsysPackage.createPackageContents();
		theUniversalcmdsubsysPackage.createPackageContents();

		// Initialize created meta-data
		theUniversaljobsubsysPackage.initializePackageContents();
		theUniversalfilesubsysPackage.initializePackageContents();
		theUniversalcmdsubsysPackage.initializePackageContents();


		return theUniversaljobsubsysPackage;
	}



	/**
	 * The meta object for the class '{@link com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory <em>Job Sub System Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory
	 * @see com.ibm.etools.systems.universaljobsubsys.impl.UniversaljobsubsysPackageImpl#getUniversalJobSubSystemFactory()
	 * @generated
	 */
	private EClass universalJobSubSystemFactoryEClass = null;

	/**
	 * The meta object for the class '{@link com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem <em>Job Sub System</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem
	 * @see com.ibm.etools.systems.universaljobsubsys.impl.UniversaljobsubsysPackageImpl#getUniversalJobSubSystem()
	 * @generated
	 */
	private EClass universalJobSubSystemEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.ibm.etools.systems.universaljobsubsys.impl.UniversaljobsubsysPackageImpl#init()
	 * @generated
	 */
	private UniversaljobsubsysPackageImpl() 
	{
		super("http:///universaljobsubsys.ecore", UniversaljobsubsysFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Returns the meta object for class '{@link com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory <em>Job Sub System Factory</em>}'.
	 * <!-- end-model-doc -->
	 * @return the meta object for class '<em>Job Sub System Factory</em>'.
	 * @see com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory
	 * @generated
	 */
	public EClass getUniversalJobSubSystemFactory() 
	{
		return universalJobSubSystemFactoryEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Returns the meta object for class '{@link com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem <em>Job Sub System</em>}'.
	 * <!-- end-model-doc -->
	 * @return the meta object for class '<em>Job Sub System</em>'.
	 * @see com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem
	 * @generated
	 */
	public EClass getUniversalJobSubSystem() 
	{
		return universalJobSubSystemEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Returns the factory that creates the instances of the model.
	 * <!-- end-model-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	public UniversaljobsubsysFactory getUniversaljobsubsysFactory() 
	{
		return (UniversaljobsubsysFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() 
	{
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features (classifier ids 0 and 1)
		universalJobSubSystemFactoryEClass = createEClass(0);
		
		universalJobSubSystemEClass = createEClass(1);
		
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() 
	{
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("universaljobsubsys");
		setNsPrefix("universaljobsubsys");
		setNsURI("http:///universaljobsubsys.ecore");

		// Obtain other dependent packages
		SubsystemsPackageImpl theSubsystemsPackage = (SubsystemsPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///subsystems.ecore");

		// Add supertypes to classes
		universalJobSubSystemFactoryEClass.getESuperTypes().add(theSubsystemsPackage.getRemoteJobSubSystemFactory());
		universalJobSubSystemEClass.getESuperTypes().add(theSubsystemsPackage.getRemoteJobSubSystem());

		// Initialize classes as neither abstract nor interface
		initEClass(universalJobSubSystemFactoryEClass, UniversalJobSubSystemFactory.class, "UniversalJobSubSystemFactory", false, false);
		
		initEClass(universalJobSubSystemEClass, UniversalJobSubSystem.class, "UniversalJobSubSystem", false, false);

		// Create resource
		createResource("http:///universaljobsubsys.ecore");
		
	}

} //UniversaljobsubsysPackageImpl
