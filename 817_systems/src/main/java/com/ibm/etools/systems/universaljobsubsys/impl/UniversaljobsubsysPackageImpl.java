package com.ibm.etools.systems.universaljobsubsys.impl;

import com.ibm.etools.systems.filters.impl.FiltersPackageImpl;
import com.ibm.etools.systems.references.impl.ReferencesPackageImpl;
import com.ibm.etools.systems.subsystems.impl.SubsystemsPackageImpl;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysPackage;
import com.ibm.etools.systems.universalcmdsubsys.impl.UniversalcmdsubsysPackageImpl;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage;
import com.ibm.etools.systems.universalfilesubsys.impl.UniversalfilesubsysPackageImpl;
import com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysFactory;
import com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * This is the EPackage for the Universal Job SubSystem.
 * @see com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory
 * @see com.ibm.etools.systems.universaljobsubsys.impl.UniversalJobSubSystemFactoryImpl
 */
public class UniversaljobsubsysPackageImpl extends EPackageImpl implements UniversaljobsubsysPackage
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2004.";

	private EClass universalJobSubSystemFactoryEClass = null;
	private EClass universalJobSubSystemEClass = null;

	/**
	 * Creates an instance of the model package.
	 */
	private UniversaljobsubsysPackageImpl()
	{
		// The namespace URI must match the key used in init() and setNsURI, or registry lookups
		// will miss this package.
		super("http:///universaljobsubsys.ecore", UniversaljobsubsysFactory.eINSTANCE);

	}

	private static boolean isInited = false;

	/**
	 * Initializes the package, after which it can be accessed through {@link UniversaljobsubsysPackage#eINSTANCE
	 * eINSTANCE}.
	 * Also initializes all dependent packages.
	 */
	public static UniversaljobsubsysPackage init()
	{
		if (isInited)
			return (UniversaljobsubsysPackage)EPackage.Registry.INSTANCE.get("http:///universaljobsubsys.ecore");

		// Reuses a package already in the registry, so only one instance exists per namespace URI.
		UniversaljobsubsysPackageImpl universaljobsubsysPackage = (UniversaljobsubsysPackageImpl)(EPackage.Registry.INSTANCE.get("http:///universaljobsubsys.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///universaljobsubsys.ecore") : new UniversaljobsubsysPackageImpl());

		// Set before dependencies are initialized so a cyclic init back into this package returns
		// instead of looping.
		isInited = true;

		// Initialize simple dependencies
		ReferencesPackageImpl.init();
		FiltersPackageImpl.init();
		com.ibm.etools.systems.subsystems.impl.SubsystemsPackageImpl.init();

		// Obtain or create and register interdependencies
		UniversalfilesubsysPackageImpl universalfilesubsysPackage = (UniversalfilesubsysPackageImpl)(EPackage.Registry.INSTANCE.get("http:///universalfilesubsys.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///universalfilesubsys.ecore") : UniversalfilesubsysPackage.eINSTANCE);
		UniversalcmdsubsysPackageImpl universalcmdsubsysPackage = (UniversalcmdsubsysPackageImpl)(EPackage.Registry.INSTANCE.get("http:///universalcmdsubsys.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///universalcmdsubsys.ecore") : UniversalcmdsubsysPackage.eINSTANCE);

		// Create package meta-data objects
		universaljobsubsysPackage.createPackageContents();
		universalfilesubsysPackage.createPackageContents();
		universalcmdsubsysPackage.createPackageContents();

		// Initialize created meta-data
		universaljobsubsysPackage.initializePackageContents();
		universalfilesubsysPackage.initializePackageContents();
		universalcmdsubsysPackage.initializePackageContents();

		return universaljobsubsysPackage;
	}

	public EClass getUniversalJobSubSystemFactory()
	{
		return universalJobSubSystemFactoryEClass;
	}

	public EClass getUniversalJobSubSystem()
	{
		return universalJobSubSystemEClass;
	}

	public UniversaljobsubsysFactory getUniversaljobsubsysFactory()
	{
		return (UniversaljobsubsysFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is 
	 *     guarded to have no affect on any invocation but it's first.
	 */
	public void createPackageContents()
	{
		// Guarded because init() may reach this package through more than one dependent package.
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		universalJobSubSystemFactoryEClass = createEClass(0);

		universalJobSubSystemEClass = createEClass(1);
	}

	private boolean isInitialized = false;

	// cached interface classes, loaded lazily by name
	static Class universalJobSubSystemFactoryClass;
	static Class universalJobSubSystemClass;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 *     method is guarded to have no affect on any invocation but it's first.
	 */
	public void initializePackageContents()
	{
		// Must run after createPackageContents, since the EClass fields are null until then.
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("universaljobsubsys");
		setNsPrefix("universaljobsubsys");
		setNsURI("http:///universaljobsubsys.ecore");

		// The subsystems package must already be registered, which init() ensures before this
		// call.
		SubsystemsPackageImpl thePackage =
			(SubsystemsPackageImpl)EPackage.Registry.INSTANCE.getEPackage(
				"http:///subsystems.ecore");

		// Add supertypes to classes
		universalJobSubSystemFactoryEClass.getESuperTypes().add(thePackage.getRemoteJobSubSystemFactory());
		universalJobSubSystemEClass.getESuperTypes().add(thePackage.getRemoteJobSubSystem());

		// Initialize classes and features; add operations and parameters
		initEClass(
			universalJobSubSystemFactoryEClass,
			universalJobSubSystemFactoryClass == null
				? universalJobSubSystemFactoryClass = loadClass("com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory")
				: universalJobSubSystemFactoryClass,
			"UniversalJobSubSystemFactory",
			false, // isAbstract
			false);

		initEClass(
			universalJobSubSystemEClass,
			universalJobSubSystemClass == null
				? universalJobSubSystemClass = loadClass("com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem")
				: universalJobSubSystemClass,
			"UniversalJobSubSystem",
			false, // isAbstract
			false);

		// Create resource
		createResource("http:///universaljobsubsys.ecore");
	}

	/**
	 * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException exception)
		{
			// A missing model interface is a build or deployment fault, so it is turned into an
			// error instead of a checked exception.
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
}
