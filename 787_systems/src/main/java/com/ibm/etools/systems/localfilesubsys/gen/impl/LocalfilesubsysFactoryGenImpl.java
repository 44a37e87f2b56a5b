/*
 * Abstract factory that turns a class name into a new local file subsystem model object. create
 * maps the name to an integer code through an instantiator collection that is built on first use,
 * then dispatches to the matching create method. Unknown names go to EFactoryImpl. Each create
 * method loads its implementation class by name once and caches it in a static field. It then gets
 * an instance from the collection, runs initInstance to bind the meta-class, and adapts the
 * result. Static helpers find the registered package and its factory.
 */
package com.ibm.etools.systems.localfilesubsys.gen.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.localfilesubsys.LocalFileSubSystem;
import com.ibm.etools.systems.localfilesubsys.LocalFileSubSystemFactory;
import com.ibm.etools.systems.localfilesubsys.LocalfilesubsysFactory;
import com.ibm.etools.systems.localfilesubsys.LocalfilesubsysPackage;
import com.ibm.etools.systems.localfilesubsys.gen.LocalfilesubsysFactoryGen;
import com.ibm.etools.systems.localfilesubsys.gen.LocalfilesubsysPackageGen;
import com.ibm.etools.systems.localfilesubsys.impl.LocalfilesubsysInstanceCollectionImpl;

//--------------------------------------------------------------------------------
// Implementation Class for LocalfilesubsysFactoryImpl
//--------------------------------------------------------------------------------

public abstract class LocalfilesubsysFactoryGenImpl extends EFactoryImpl implements LocalfilesubsysFactoryGen, EFactory, InstantiatorCollection {
	// constructor
	/**
	 * Constructor for LocalfilesubsysFactoryGenImpl
	 */
	protected LocalfilesubsysFactoryGenImpl() {
		super();
		// initialize meta-object
		try {
			EcorePackage p = (EcorePackage) RefRegister.getPackage("ecore.xmi");
			refSetMetaObject(((EcorePackageGen) p).metaEFactory());
		} catch (PackageNotRegisteredException e) {
		}
	}

	public static final String copyright = "(c) Copyright Example Corporation 2002.";

	// generated methods
	public int lookupClassConstant(String classType) {
		// If the collection's descriptor for a name reports id 2 (CLASS_LOCALFILESUBSYSTEM),
		// create builds a LocalFileSubSystem; an unknown name gives null and so CLASS_UNKNOWN, 0,
		// which matches no case in create.
		InstantiatorDescriptor id = lookup(classType);
		if (id != null)
			return id.getId();
		else
			return LocalfilesubsysFactory.CLASS_UNKNOWN;
	}

	//------------------------------------------------------
	// InstantiatorList related methods
	//------------------------------------------------------
	// reference to the instantiator collection
	private InstantiatorCollection instantiatorCollection;

	private InstantiatorCollection getInstantiatorCollection() {
		// Built on first use and then reused by every lookup, getSize, addDescriptor and
		// getInstance call below, so descriptors added earlier stay visible.
		if (instantiatorCollection == null) {
			instantiatorCollection = new LocalfilesubsysInstanceCollectionImpl();
		}
		return instantiatorCollection;
	}

	public InstantiatorDescriptor lookup(int id) {
		return getInstantiatorCollection().lookup(id);
	}

	public InstantiatorDescriptor lookup(Object instance) {
		return getInstantiatorCollection().lookup(instance);
	}

	public InstantiatorDescriptor lookup(String name) {
		return getInstantiatorCollection().lookup(name);
	}

	public int getSize() {
		return getInstantiatorCollection().getSize();
	}

	public void addDescriptor(InstantiatorDescriptor id) {
		getInstantiatorCollection().addDescriptor(id);
	}

	public RefObject getInstance(Class c) {
		return getInstantiatorCollection().getInstance(c);
	}

	// -----------------------------------
	// Create methods for all non abstract directly and indirectly refined classes
	// NOTE: create method is an override of the generic RefFactory interface
	// indirect subclasses return specific subclass and NOT the abstract superclass
	// -----------------------------------

	/**
	 * Creates an object of the given class type. Types this factory does not know are passed on to
	 * the super class.
	 * 
	 * @param classType
	 *            The class type to create.
	 * @return The Object.
	 */
	public Object create(String classType) {
		// CLASS_UNKNOWN and any code other than 1 or 2 fall through the switch to the create of
		// EFactoryImpl.
		switch (lookupClassConstant(classType)) {
			case LocalfilesubsysFactory.CLASS_LOCALFILESUBSYSTEMFACTORY :
				return createLocalFileSubSystemFactory();
			case LocalfilesubsysFactory.CLASS_LOCALFILESUBSYSTEM :
				return createLocalFileSubSystem();
		}
		// else search in super class
		return super.create(classType);
	}

	public LocalFileSubSystemFactory createLocalFileSubSystemFactory() {
		// The static cache is null on the first call, so the class is loaded by name and stored
		// for later calls.
		Class newClass = localFileSubSystemFactoryImplClass;
		if (newClass == null) {
			try {
				newClass = Class.forName("com.ibm.etools.systems.localfilesubsys.impl.LocalFileSubSystemFactoryImpl");
			} catch (ClassNotFoundException e) {
				// A missing implementation class is rethrown as NoClassDefFoundError, an Error
				// that ordinary Exception handlers will not catch.
				throw new NoClassDefFoundError(e.getMessage());
			}
			localFileSubSystemFactoryImplClass = newClass;
		}
		// getInstance supplies an object of the cached class and initInstance binds it to its
		// meta-class and returns it; the cast holds only if that class implements
		// LocalFileSubSystemFactory.
		LocalFileSubSystemFactory result = (LocalFileSubSystemFactory) getInstance(newClass).initInstance();
		adapt(result);
		return result;
	}

	public LocalFileSubSystem createLocalFileSubSystem() {
		Class newClass = localFileSubSystemImplClass;
		if (newClass == null) {
			try {
				newClass = Class.forName("com.ibm.etools.systems.localfilesubsys.impl.LocalFileSubSystemImpl");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			localFileSubSystemImplClass = newClass;
		}
		LocalFileSubSystem result = (LocalFileSubSystem) getInstance(newClass).initInstance();
		adapt(result);
		return result;
	}

	//--------------------------------
	// Implementation Class Cache
	//--------------------------------
	static Class localFileSubSystemFactoryImplClass;
	/**
	 * Both caches are static, so once a class is loaded by any factory instance, every instance
	 * reuses it.
	 */
	static Class localFileSubSystemImplClass;
	//--------------------------------
	// End Implementation Class Cache
	//--------------------------------

	public LocalfilesubsysPackage getLocalfilesubsysPackage() {
		// refPackage supplies the owning package; the cast fails if it is not a
		// LocalfilesubsysPackage.
		return (LocalfilesubsysPackage) refPackage();
	}

	public static LocalfilesubsysFactory getActiveFactory() {
		// Null is returned only if getPackage yields null; an unregistered key may instead surface
		// as PackageNotRegisteredException from RefRegister.
		LocalfilesubsysPackage pkg = getPackage();
		if (pkg != null)
			return ((LocalfilesubsysPackageGen) pkg).getLocalfilesubsysFactory();
		else
			return null;
	}

	public static LocalfilesubsysPackage getPackage() {
		LocalfilesubsysPackage p = (LocalfilesubsysPackage) RefRegister.getPackage("localfilesubsys.xmi");
		return p;
	}
}
