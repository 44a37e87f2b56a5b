/*
 * Builds instances of the universalfilesubsys model. A class name is resolved to a class constant
 * through a lazily built instantiator collection, and create switches on that constant. Each
 * create method loads its implementation class by name once and caches it in a static field. It
 * then gets an instance from the collection, initialises it with its meta object and adapts it.
 * Static helpers reach the active factory through the package registered under packageURI.
 */
package com.ibm.etools.systems.universalfilesubsys.gen.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystem;
import com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage;
import com.ibm.etools.systems.universalfilesubsys.gen.UniversalfilesubsysFactoryGen;
import com.ibm.etools.systems.universalfilesubsys.gen.UniversalfilesubsysPackageGen;
import com.ibm.etools.systems.universalfilesubsys.impl.UniversalfilesubsysInstanceCollectionImpl;

/**
 * Factory Instance class.
 * This is the java implementation of the UniversalfilesubsysFactoryGen interface.
 **/
public abstract class UniversalfilesubsysFactoryGenImpl
       extends
         EFactoryImpl
       implements 
        UniversalfilesubsysFactoryGen,
        EFactory
        ,
         InstantiatorCollection
        {
  public static final String copyright = "(c) Copyright IBM Corporation 2002."; 
	protected UniversalfilesubsysFactoryGenImpl() {
		super();
		try {
			// If the ecore package is not yet registered, the exception is swallowed and the
			// factory is left without a meta object.
			EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
			refSetMetaObject(((EcorePackageGen)ePkg).metaEFactory());
		}
		catch (PackageNotRegisteredException e) {
			/* ignore this exception */
		}
	}
public int lookupClassConstant(String className) {
	// An unknown name yields CLASS_UNKNOWN (0), which create() hands on to the superclass.
	InstantiatorDescriptor i = lookup(className);
	if (i != null) {
		return i.getId();
	}
	return CLASS_UNKNOWN;
}
private InstantiatorCollection instantiatorCollection;
/**
 * Built on first use and reused by every lookup, size, descriptor and getInstance call on this
 * factory.
 */
private InstantiatorCollection getInstantiatorCollection() {
	if (instantiatorCollection == null) {
		instantiatorCollection = (InstantiatorCollection)new UniversalfilesubsysInstanceCollectionImpl();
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
public void addDescriptor(InstantiatorDescriptor c) {
	getInstantiatorCollection().addDescriptor(c);
}
public RefObject getInstance(Class c) {
	return getInstantiatorCollection().getInstance(c);
}
  /**
   * This overrides EFactoryImpl.create to handle instance creation.
   * @return Object
   * @param ObjectName String name of class
   */
  public Object create(String ObjectName)
  {
    // For example, a name whose descriptor id is 2 yields a UniversalFileSubSystem; any id other
    // than 1 or 2 falls through to EFactoryImpl.create.
    switch (lookupClassConstant(ObjectName)) {
    case CLASS_UNIVERSALFILESUBSYSTEMFACTORY : {
      return createUniversalFileSubSystemFactory();
    }
    case CLASS_UNIVERSALFILESUBSYSTEM : {
      return createUniversalFileSubSystem();
    }
    default: {
      return super.create(ObjectName);
    }
    }
  }
  public UniversalFileSubSystemFactory createUniversalFileSubSystemFactory () {
	// The static cache is shared by all factory instances, so Class.forName runs only until one
	// load succeeds.
	Class c = universalFileSubSystemFactoryImplClass;
	if (c == null) {
		try {
			c = Class.forName("com.ibm.etools.systems.universalfilesubsys.impl.UniversalFileSubSystemFactoryImpl");
		}
		catch(ClassNotFoundException e) {
			// A missing implementation class is rethrown as the Error NoClassDefFoundError rather
			// than as a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
		universalFileSubSystemFactoryImplClass = c;
	}
	// initInstance attaches the meta object and delegates; the object is then passed to adapt
	// before it is returned.
	UniversalFileSubSystemFactory o = (UniversalFileSubSystemFactory)getInstance(c).initInstance();
	adapt(o);
	return o;
  }

  public UniversalFileSubSystem createUniversalFileSubSystem () {
	// Same pattern as createUniversalFileSubSystemFactory, with its own cached class field.
	Class c = universalFileSubSystemImplClass;
	if (c == null) {
		try {
			c = Class.forName("com.ibm.etools.systems.universalfilesubsys.impl.UniversalFileSubSystemImpl");
		}
		catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		universalFileSubSystemImplClass = c;
	}
	UniversalFileSubSystem o = (UniversalFileSubSystem)getInstance(c).initInstance();
	adapt(o);
	return o;
  }

  /**
   * This returns the package this factory is defined in.
   * @return UniversalfilesubsysPackage
   */
  public UniversalfilesubsysPackage getUniversalfilesubsysPackage()
  {
    // Casts refPackage(); a package of any other type raises ClassCastException here.
    return (UniversalfilesubsysPackage)refPackage();
  }
  /**
   * This method returns the active factory.
   * @return UniversalfilesubsysFactory
   */
  static public UniversalfilesubsysFactory getActiveFactory() {
	// Returns null only when the registry lookup gives null; otherwise it returns the package's
	// factory, which getFactory() creates on demand.
	UniversalfilesubsysPackage pkg = getPackage();
	if (pkg != null) {
		return ((UniversalfilesubsysPackageGen)pkg).getUniversalfilesubsysFactory();
		}
	else
		{
		return null;
		}
}
  static public UniversalfilesubsysPackage getPackage() {
	// Unlike init(), this does not catch PackageNotRegisteredException, so an unregistered package
	// reaches the caller as that exception.
	UniversalfilesubsysPackage pkg = (UniversalfilesubsysPackage)RefRegister.getPackage(UniversalfilesubsysPackageGen.packageURI);
	return pkg;
}

  /**
   * Cached implementation classes of the created instances
   */
static Class universalFileSubSystemFactoryImplClass = null;
/**
 * Stays null until the first createUniversalFileSubSystem call loads the class.
 */
static Class universalFileSubSystemImplClass = null;

}
