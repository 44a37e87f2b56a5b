/*
 * Builds the instantiation metamodel package holding three classifiers, for Java object, plain and
 * data-type instances. Construction runs initializePackage: it fetches the Ecore package and
 * factory, creates the classifiers and registers them under ordinals 0 to 2, sets namespace and
 * identity, attaches any supplied factory, makes sure Ecore is initialized, then gives each
 * classifier its meta object, instance interface and name and adds it to the meta-object list. The
 * static init builds the package once when the registry lacks it, and getFactory, refExtent and
 * refResource fill in missing parts lazily.
 */
package com.ibm.etools.java.instantiation.impl;

import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.java.instantiation.EJavaDataTypeInstance;
import com.ibm.etools.java.instantiation.EJavaInstance;
import com.ibm.etools.java.instantiation.EJavaObjectInstance;
import com.ibm.etools.java.instantiation.InstantiationFactory;
import com.ibm.etools.java.instantiation.InstantiationPackage;

import java.util.List;

public class InstantiationPackageImpl extends com.ibm.etools.emf.ecore.impl.EPackageImpl implements InstantiationPackage, com.ibm.etools.emf.ecore.EPackage, com.ibm.etools.emf.ref.InstantiatorCollection {
public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

	// The imported packages
	private EcorePackage ePackage = null;

	// The class factory
	private EcoreFactory eFactory = null;
	// Class and data type instances

	private EJavaInstance classEJavaInstance = null;
	private EJavaDataTypeInstance classEJavaDataTypeInstance = null;
	private EJavaObjectInstance classEJavaObjectInstance = null;
	// Package fields
	private static boolean isPackageInitialized = false;
	// Cached instance classes, loaded on first use
	static Class ejavaInstanceClass;
	/**
	 * These static caches of resolved interfaces are shared by every package object and are
	 * separate fields from those kept in the classifier classes.
	 */
	static Class ejavaDataTypeInstanceClass;
	static Class ejavaObjectInstanceClass;

	/**
	 * Yields a fully set up package with no factory attached; getFactory creates one on first
	 * request.
	 */
	public InstantiationPackageImpl() {
		super("instantiation.xmi"); //$NON-NLS-1$
		initializePackage(null);
	}

	/**
	 * Skips initializePackage, so the classifier fields stay null and the package has no namespace
	 * or classifiers unless a caller runs that setup.
	 */
	protected InstantiationPackageImpl(String uri) {
		super(uri);
	}

	public InstantiationPackageImpl(InstantiationFactory someFactory) {
		super("instantiation.xmi"); //$NON-NLS-1$
		initializePackage(someFactory); 
	}

	/**
	 * Order matters: createAllClasses must run before initializeAllClasses, because the initClass
	 * methods read the classifier fields directly and would otherwise pass null to initClass.
	 */
	protected void initializePackage(InstantiationFactory someFactory ) {
		ePackage = (EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
		eFactory = ePackage.getEcoreFactory(); 
		createAllClasses();
		setNsName("instantiation"); //$NON-NLS-1$
		setNsURI("instantiation.xmi"); //$NON-NLS-1$

		refSetUUID("com.ibm.etools.java.instantiation"); //$NON-NLS-1$
		refSetID("instantiation.xmi"); //$NON-NLS-1$

		refSetMetaObject(((com.ibm.etools.emf.ecore.InternalEPackage)ePackage).getEMetaObject(26));


		// A supplied factory becomes this package's factory and takes Ecore meta object 12; with
		// null the factory stays unset until getFactory makes an InstantiationFactoryImpl.
		if (someFactory != null) {
			setEFactoryInstance(someFactory);
			((com.ibm.etools.emf.ref.RefBaseObject)someFactory).refSetMetaObject(((com.ibm.etools.emf.ecore.InternalEPackage)ePackage).getEMetaObject(12));
		}

		// Initialize the Ecore package
		com.ibm.etools.emf.ecore.impl.EcorePackageImpl.init();

		// The first two steps do nothing; the last two set up each classifier and then append it
		// to the meta-object list, in the object, plain, data-type order used by createAllClasses.
		addAllInheritedFeatures();
		initializeAllFeatures();
		initializeAllClasses();
		initializeAllClassLinks();
	}

	/**
	 * Goes through the lazy getters, whose create methods use the bare constructor and never call
	 * initInstance; identity and meta object come later from initClass instead.
	 */
	private void createAllClasses() {
		addEMetaObject(getEJavaObjectInstance(), "EJavaObjectInstance", 0); //$NON-NLS-1$
		addEMetaObject(getEJavaInstance(), "EJavaInstance", 1); //$NON-NLS-1$
		addEMetaObject(getEJavaDataTypeInstance(), "EJavaDataTypeInstance", 2); //$NON-NLS-1$
	}

	private void addAllInheritedFeatures() {
	}

	private void initializeAllFeatures() {
	}

	protected void initializeAllClasses() {
		initClassEJavaObjectInstance();
		initClassEJavaInstance();
		initClassEJavaDataTypeInstance();
	}

	protected void initializeAllClassLinks() {
		initLinksEJavaObjectInstance();
		initLinksEJavaInstance();
		initLinksEJavaDataTypeInstance();
	}

	/**
	 * Gets the refExtent.
	 * @return Extent
	 */
	public com.ibm.etools.emf.ref.Extent refExtent() {
		// When the superclass has no extent, an auto-keyed extent is made, wrapped in a resource
		// from the factory registered for instantiation.xmi, and given this package as content.
		com.ibm.etools.emf.ref.Extent ext = super.refExtent();
		if (ext == null) {
			ext = new com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl();
			com.ibm.etools.emf.resource.ResourceFactoryRegister.getFactory("instantiation.xmi").makeResource("instantiation.xmi", ext); //$NON-NLS-1$ //$NON-NLS-2$
			// Create a resource and add the package to the extent
			((java.util.List)ext).add(this);
		}
		return ext;
	}

	/**
	 * If the package itself is stored in a resource, return that, else
	 * get the extent and return the resource from that (which will be the resource this
	 * package is in or a resource dynamically created to store it)
	 * @return Resource
	 */
	public com.ibm.etools.emf.resource.Resource refResource() {
		com.ibm.etools.emf.resource.Resource res = super.refResource();
		if (res == null) {
			// The fallback relies on refExtent, which builds an extent and resource when none
			// exists.
			com.ibm.etools.emf.ref.Extent ext = refExtent();
			res = ext.getResource();
		}
		return res;
	}

	/**
	 * Gets the factory.
	 * @return RefFactory
	 */
	public com.ibm.etools.emf.ref.RefFactory getFactory() {
		// Reuses the package's existing factory; otherwise the new one is stored, so later calls
		// and getInstantiationFactory get the same object.
		com.ibm.etools.emf.ref.RefFactory existingFactory = (com.ibm.etools.emf.ref.RefFactory)getEFactoryInstance();
		if (existingFactory != null) {
			return existingFactory;
		}

		InstantiationFactory factory = new InstantiationFactoryImpl();
		setEFactoryInstance(factory);
		return factory;
	}

	protected static boolean isPackageInitialized() {
		return isPackageInitialized;
	}

	protected static void markPackageInitialized() {
		isPackageInitialized = true;
	}

	/**
	 * This method is called to ensure that the package has been initialized.
	 */
	public static void init() {
		// The body runs at most once: the flag is set before the registry lookup, so a nested call
		// to init during construction returns at once.
		if (isPackageInitialized()) {
			return;
		}
		InstantiationPackage pkg = null;
		markPackageInitialized();
		try {
			// A package already registered under instantiation.xmi is kept as is; only
			// PackageNotRegisteredException leads to building a new one.
			pkg = (InstantiationPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("instantiation.xmi"); //$NON-NLS-1$
		} catch (com.ibm.etools.emf.ref.PackageNotRegisteredException exc) {
			// The no-argument constructor attaches no factory itself, so the check below gives the
			// new package an InstantiationFactoryImpl when none is set.
			pkg = new InstantiationPackageImpl();
			// Ensure the new package has a factory instance
			if (((com.ibm.etools.emf.ecore.EPackage)pkg).getEFactoryInstance() == null)
				((com.ibm.etools.emf.ecore.EPackage)pkg).setEFactoryInstance(new InstantiationFactoryImpl());
		}	
	}

	/**
	 * The first call builds the classifier through its create method; later calls return the same
	 * object.
	 */
	public EJavaInstance getEJavaInstance() {
		if (classEJavaInstance == null) {
			classEJavaInstance = createEJavaInstance();
		}
		return classEJavaInstance;
	}

	public EJavaDataTypeInstance getEJavaDataTypeInstance() {
		if (classEJavaDataTypeInstance == null) {
			classEJavaDataTypeInstance = createEJavaDataTypeInstance();
		}
		return classEJavaDataTypeInstance;
	}

	public EJavaObjectInstance getEJavaObjectInstance() {
		if (classEJavaObjectInstance == null) {
			classEJavaObjectInstance = createEJavaObjectInstance();
		}
		return classEJavaObjectInstance;
	}

	public InstantiationFactory getInstantiationFactory() {
		return (InstantiationFactory) getFactory();
	}

	/**
	 * Returns the existing classifier if present, so an object already registered in
	 * createAllClasses is never replaced.
	 */
	protected EJavaInstance createEJavaInstance() {
		if (classEJavaInstance != null) return classEJavaInstance;
		classEJavaInstance = new EJavaInstanceImpl();
		return classEJavaInstance;
	}

	/**
	 * Expects createEJavaInstance to have run; binds the existing classifier to Ecore meta object
	 * 7, the IJavaInstance interface, its name and the package name. The interface is loaded once
	 * into the static cache, and a missing one becomes NoClassDefFoundError.
	 */
	protected EJavaInstance initClassEJavaInstance() {
		EcorePackage metaPkg = (EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
		EJavaInstance classEJavaInstance = (EJavaInstance) this.classEJavaInstance;
		com.ibm.etools.emf.ecore.EClass eMetaObject = (com.ibm.etools.emf.ecore.EClass)((com.ibm.etools.emf.ecore.InternalEPackage)metaPkg).getEMetaObject(7);
		Class rCls = ejavaInstanceClass;
		if (rCls == null) {
			try {
				rCls = Class.forName("com.ibm.etools.java.instantiation.base.IJavaInstance"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ejavaInstanceClass = rCls;
		}
		initClass(classEJavaInstance, eMetaObject, rCls, "EJavaInstance", "com.ibm.etools.java.instantiation"); //$NON-NLS-1$ //$NON-NLS-2$
		return this.classEJavaInstance;
	}

	/**
	 * Called once per initializePackage run, from initializeAllClassLinks.
	 */
	protected EJavaInstance initLinksEJavaInstance() {
		// Gets the package's meta objects
		List extent = (List) getEMetaObjects();

		// Add the class to the model by linking up to the package
		extent.add(classEJavaInstance);

		return classEJavaInstance;
	}

	protected EJavaDataTypeInstance createEJavaDataTypeInstance() {
		if (classEJavaDataTypeInstance != null) return classEJavaDataTypeInstance;
		classEJavaDataTypeInstance = new EJavaDataTypeInstanceImpl();
		return classEJavaDataTypeInstance;
	}

	/**
	 * Same steps as initClassEJavaInstance, binding the data-type classifier to
	 * IJavaDataTypeInstance.
	 */
	protected EJavaDataTypeInstance initClassEJavaDataTypeInstance() {
		EcorePackage metaPkg = (EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
		EJavaDataTypeInstance classEJavaDataTypeInstance = (EJavaDataTypeInstance) this.classEJavaDataTypeInstance;
		com.ibm.etools.emf.ecore.EClass eMetaObject = (com.ibm.etools.emf.ecore.EClass)((com.ibm.etools.emf.ecore.InternalEPackage)metaPkg).getEMetaObject(7);
		Class rCls = ejavaDataTypeInstanceClass;
		if (rCls == null) {
			try {
				rCls = Class.forName("com.ibm.etools.java.instantiation.base.IJavaDataTypeInstance"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ejavaDataTypeInstanceClass = rCls;
		}
		initClass(classEJavaDataTypeInstance, eMetaObject, rCls, "EJavaDataTypeInstance", "com.ibm.etools.java.instantiation"); //$NON-NLS-1$ //$NON-NLS-2$
		return this.classEJavaDataTypeInstance;
	}

	protected EJavaDataTypeInstance initLinksEJavaDataTypeInstance() {
		// Gets the package's meta objects
		List extent = (List) getEMetaObjects();

		// Add the class to the model by linking up to the package
		extent.add(classEJavaDataTypeInstance);

		return classEJavaDataTypeInstance;
	}

	protected EJavaObjectInstance createEJavaObjectInstance() {
		if (classEJavaObjectInstance != null) return classEJavaObjectInstance;
		classEJavaObjectInstance = new EJavaObjectInstanceImpl();
		return classEJavaObjectInstance;
	}

	/**
	 * Same steps again for the object classifier and IJavaObjectInstance.
	 */
	protected EJavaObjectInstance initClassEJavaObjectInstance() {
		EcorePackage metaPkg = (EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
		EJavaObjectInstance classEJavaObjectInstance = (EJavaObjectInstance) this.classEJavaObjectInstance;
		com.ibm.etools.emf.ecore.EClass eMetaObject = (com.ibm.etools.emf.ecore.EClass)((com.ibm.etools.emf.ecore.InternalEPackage)metaPkg).getEMetaObject(7);
		Class rCls = ejavaObjectInstanceClass;
		if (rCls == null) {
			try {
				rCls = Class.forName("com.ibm.etools.java.instantiation.base.IJavaObjectInstance"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ejavaObjectInstanceClass = rCls;
		}
		initClass(classEJavaObjectInstance, eMetaObject, rCls, "EJavaObjectInstance", "com.ibm.etools.java.instantiation"); //$NON-NLS-1$ //$NON-NLS-2$
		return this.classEJavaObjectInstance;
	}

	protected EJavaObjectInstance initLinksEJavaObjectInstance() {
		// Gets the package's meta objects
		List extent = (List) getEMetaObjects();

		// Add the class to the model by linking up to the package
		extent.add(classEJavaObjectInstance);

		return classEJavaObjectInstance;
	}

	/**
	 * Returns null for every ordinal; classifiers here come from the create methods and objects
	 * from the factory.
	 */
	public com.ibm.etools.emf.ref.RefObject eCreateInstance(int ordinal) {

		return null;
	}

}
