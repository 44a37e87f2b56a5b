package com.ibm.etools.systems.localfilesubsys.gen.impl;

import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EPackageGen;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.systems.filters.gen.impl.FiltersPackageGenImpl;
import com.ibm.etools.systems.localfilesubsys.LocalfilesubsysFactory;
import com.ibm.etools.systems.localfilesubsys.LocalfilesubsysPackage;
import com.ibm.etools.systems.localfilesubsys.gen.LocalfilesubsysPackageGen;
import com.ibm.etools.systems.localfilesubsys.impl.LocalfilesubsysFactoryImpl;
import com.ibm.etools.systems.localfilesubsys.impl.LocalfilesubsysPackageImpl;
import com.ibm.etools.systems.localfilesubsys.meta.MetaLocalFileSubSystem;
import com.ibm.etools.systems.localfilesubsys.meta.MetaLocalFileSubSystemFactory;
import com.ibm.etools.systems.localfilesubsys.meta.impl.LocalfilesubsysMetaObjectCollection;
import com.ibm.etools.systems.subsystems.gen.impl.SubsystemsPackageGenImpl;

import java.util.List;

public abstract class LocalfilesubsysPackageGenImpl extends EPackageImpl implements LocalfilesubsysPackageGen, EPackage, InstantiatorCollection {

	// constructor
	/**
	 * Constructor for LocalfilesubsysPackageGenImpl
	 */
	protected LocalfilesubsysPackageGenImpl() {
		// Uses the fixed packageURI and runs full initialization with no anchor factory.
		super(LocalfilesubsysPackage.packageURI);

		// call default initialization
		initializePackage(null);
	}

	// constructor that provides an anchor for factory
	/**
	 * Constructor for LocalfilesubsysPackageGenImpl
	 */
	protected LocalfilesubsysPackageGenImpl(LocalfilesubsysFactory anchor) {
		// The anchor becomes this package's factory and gets the EFactory meta object.
		super(LocalfilesubsysPackage.packageURI);

		// call default initialization
		initializePackage(anchor);
	}

	// constructor that provides a packageURI
	/**
	 * Constructor for LocalfilesubsysPackageGenImpl
	 */
	protected LocalfilesubsysPackageGenImpl(String packageUri) {
		// Skips initializePackage, so namespace, IDs and meta object are left to the caller.
		super(packageUri);
	}

	//--------------------------------
	// Package instances
	//--------------------------------
	// initialize the instance of this package
	protected void initializePackage(LocalfilesubsysFactory anchor) {

		//  set namespace name and namespace uri
		setNsName("localfilesubsys");
		// The namespace URI and the reference ID both use packageURI, so lookups by either give
		// this package.
		setNsURI(LocalfilesubsysPackage.packageURI);
		refSetUUID("com.ibm.etools.systems.localfilesubsys");

		refSetID(LocalfilesubsysPackage.packageURI);

		// initialize meta-object for this package
		EcorePackage p = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		// Needs the ecore package already registered; this call is not guarded.
		refSetMetaObject(((EcorePackageGen) p).metaEPackage());
		// set this resource factory as the factory for instances of the model
		if (anchor != null) {
			setEFactory(anchor);
			((RefBaseObject) anchor).refSetMetaObject(((EcorePackageGen) p).metaEFactory());
		}
	}

	/**
	 * Returns the extent for this package
	 */
	public Extent refExtent() {
		// The extent is made lazily: on first use a proxy resource is created for packageURI and
		// this package is added to it.
		Extent e = super.refExtent();
		if (e == null) {
			e = new ExtentAutoKeyImpl();
			// create and store proxy into extent
			ResourceFactoryRegister.getFactory(LocalfilesubsysPackage.packageURI).makeResource(LocalfilesubsysPackage.packageURI, e);
			((List) e).add(this);
		}
		return e;
	}

	/**
	 * Retrieve the resource for this package instance
	 */
	public Resource refResource() {
		// Without its own resource, the package reuses the resource of its extent, which
		// refExtent() creates when missing.
		Resource r = super.refResource();
		if (r == null) {
			// no resource assigned, get one from the extent
			Extent e = refExtent();
			r = e.getResource();
		}
		return r;
	}

	public RefFactory getFactory() {
		// A factory is created on first demand, so this method never returns null.
		RefFactory returnFactory = (RefFactory) getEFactory();
		if (returnFactory != null)
			return returnFactory;
		LocalfilesubsysFactory aFactory = new LocalfilesubsysFactoryImpl();
		setEFactory(aFactory);
		return aFactory;
	}

	//--------------------------------
	// Init Handling
	//--------------------------------
	private static boolean isPackageInitialized = false;

	protected static boolean isPackageInitialized() {
		return isPackageInitialized;
	}

	protected static void markPackageInitialized() {
		LocalfilesubsysPackageGenImpl.isPackageInitialized = true;
	}

	/**
	 * Initializes the package as well as all related packages.
	 */
	public static void init() {
		// The flag is set before the work below, so calls made again while related packages
		// initialize return at once.
		if (isPackageInitialized())
			return;

		LocalfilesubsysPackage p = null;
		// mark that init has been called
		LocalfilesubsysPackageGenImpl.markPackageInitialized();
		// An already registered package is reused; otherwise a new package is created and gets a
		// default factory if none is set.
		try {
			// see if it exists already
			p = (LocalfilesubsysPackage) RefRegister.getPackage(LocalfilesubsysPackage.packageURI);
		} catch (PackageNotRegisteredException e) {
			// create this instance of package
			p = new LocalfilesubsysPackageImpl();
			// set the factory if its not already set
			if (((EPackageGen) p).getEFactory() == null)
				((EPackageGen) p).setEFactory(new LocalfilesubsysFactoryImpl());
		}
		// init all related packages
		FiltersPackageGenImpl.init();
		// Related packages are initialized after this one, whether it was found or newly created.
		SubsystemsPackageGenImpl.init();
	}

	//------------------------------------------------------
	// Access to MetaClasses in this package
	//------------------------------------------------------
	public MetaLocalFileSubSystemFactory metaLocalFileSubSystemFactory() {
		// Throws NullPointerException if the meta object collection has no entry for this id.
		return (MetaLocalFileSubSystemFactory) lookup(LocalfilesubsysPackageGen.CLASS_LOCALFILESUBSYSTEMFACTORY).getMetaData();
	}

	public MetaLocalFileSubSystem metaLocalFileSubSystem() {
		return (MetaLocalFileSubSystem) lookup(LocalfilesubsysPackageGen.CLASS_LOCALFILESUBSYSTEM).getMetaData();
	}

	//--------------------------------
	// Access to the Factory for this package instance
	//--------------------------------
	public LocalfilesubsysFactory getLocalfilesubsysFactory() {
		return (LocalfilesubsysFactory) getFactory();
	}

	//---------------------------------------
	// RefBaseObject Related methods
	//---------------------------------------
	/**
	 * Default metaObject support for package
	 */
	public RefObject metaObject(String path) {

		// the format is (<metaclassName>.(<attributeprop>
		// e.g. ecore.EPackage to get a reference to the metaobject
		// or ecore.EClass.name to get a reference to the name attribute of EClass

		String clsName;
		String propName = null;
		// The last dot splits the path: "a.B.name" gives class "a.B" and property "name"; a path
		// without a dot is a class name alone.
		int pIndex = path.lastIndexOf(".");
		if (pIndex < 0)
			clsName = path;
		else {
			clsName = path.substring(0, pIndex);
			propName = path.substring(pIndex + 1);
		}
		// lookup must return a descriptor for every class name, since a null descriptor would
		// throw here before the fall-through below.
		RefObject theClass = (RefObject) lookup(clsName).getMetaData();
		if (theClass != null) {
			if (propName == null)
				return theClass;
			return ((RefBaseObject) theClass).metaObject(propName);
		} else {
			return super.metaObject(path);
		}
	}

	//------------------------------------------------------
	// EPackage Related methods
	//------------------------------------------------------
	private boolean isEMetaObjectListInitialized;

	/*
	 * Override to make sure all package classes are loaded.
	 */
	public EList getEMetaObjects() {
		// first init list if required
		if (!isEMetaObjectListInitialized) {
			// The flag is set first so that calls made again while the meta classes load do not
			// repeat the loading.
			isEMetaObjectListInitialized = true;
			// activate/create all classes
			metaLocalFileSubSystemFactory();
			// Touching each meta class makes sure it is loaded before the inherited list is
			// returned.
			metaLocalFileSubSystem();
		}
		return super.getEMetaObjects();
	}
	//------------------------------------------------------
	// InstantiatorList related methods
	//------------------------------------------------------
	// reference to the instantiator collection
	private InstantiatorCollection metaObjectCollection;

	private InstantiatorCollection getMetaObjectCollection() {
		if (metaObjectCollection == null) {
			// Built lazily; the lookups below all go to this one collection.
			metaObjectCollection = new LocalfilesubsysMetaObjectCollection();
		}
		return metaObjectCollection;
	}

	public InstantiatorDescriptor lookup(Object instance) {
		return getMetaObjectCollection().lookup(instance);
	}

	public InstantiatorDescriptor lookup(String name) {
		return getMetaObjectCollection().lookup(name);
	}

	public int getSize() {
		return getMetaObjectCollection().getSize();
	}

	public void addDescriptor(InstantiatorDescriptor id) {
		getMetaObjectCollection().addDescriptor(id);
	}

	public RefObject getInstance(Class c) {
		return getMetaObjectCollection().getInstance(c);
	}

	public InstantiatorDescriptor lookup(int id) {
		InstantiatorDescriptor desc = getMetaObjectCollection().lookup(id);
		return desc;
	}
}
