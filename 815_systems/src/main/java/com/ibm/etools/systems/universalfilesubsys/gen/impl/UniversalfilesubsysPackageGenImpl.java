/*
 * Defines the universalfilesubsys model package. Construction names the package and ties it to the
 * ecore EPackage meta object, and also to a factory when one is passed. The static init() guards
 * itself with a flag, builds the package if the registry has none and gives it a factory. Meta
 * objects for the two classes come from a lazily built meta object collection, keyed by class
 * constant or by name. The extent, resource and factory are each created on first request when the
 * superclass has none.
 */
package com.ibm.etools.systems.universalfilesubsys.gen.impl;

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
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage;
import com.ibm.etools.systems.universalfilesubsys.gen.UniversalfilesubsysPackageGen;
import com.ibm.etools.systems.universalfilesubsys.impl.UniversalfilesubsysFactoryImpl;
import com.ibm.etools.systems.universalfilesubsys.impl.UniversalfilesubsysPackageImpl;
import com.ibm.etools.systems.universalfilesubsys.meta.MetaUniversalFileSubSystem;
import com.ibm.etools.systems.universalfilesubsys.meta.MetaUniversalFileSubSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.meta.impl.UniversalfilesubsysMetaObjectCollection;

import java.util.List;

/**
 * the universalfilesubsys.xmi package
 **/
public abstract class UniversalfilesubsysPackageGenImpl
       extends
         EPackageImpl
       implements 
        UniversalfilesubsysPackageGen,
        EPackage
        ,
         InstantiatorCollection
        {
  public static final String copyright = "(c) Copyright IBM Corporation 2002."; 
	protected UniversalfilesubsysPackageGenImpl() {
		super(UniversalfilesubsysPackage.packageURI);
		initializePackage(null);
	}

	protected UniversalfilesubsysPackageGenImpl(UniversalfilesubsysFactory f) {
		super(UniversalfilesubsysPackage.packageURI);
		initializePackage(f);
	}
	/**
	 * Skips initializePackage, so a subclass using another URI must set the names, ids and meta
	 * object itself.
	 */
	protected UniversalfilesubsysPackageGenImpl(String uri) { // for subclasses using alternate URI
		super(uri);
	}
	protected void initializePackage(UniversalfilesubsysFactory f) { // subclasses can make their own call and change uri, etc.
		setNsName( "universalfilesubsys");
		setNsURI(UniversalfilesubsysPackage.packageURI);
		// Set UUID and refID
		refSetUUID("com.ibm.etools.systems.universalfilesubsys");
		refSetID(UniversalfilesubsysPackage.packageURI);
		// Unlike the factory constructor, this lookup has no catch, so the ecore package must
		// already be registered before this package is built.
		EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		refSetMetaObject(((EcorePackageGen)ePkg).metaEPackage());
		if (f != null) {
			// The passed factory also gets the ecore EFactory meta object here; when null is
			// passed, getFactory() creates a factory later.
			setEFactory(f);
			((RefBaseObject)f).refSetMetaObject(((EcorePackageGen)ePkg).metaEFactory());
		}
	}
	/**
	 * This method returns a default extent for this package
	 * @return com.ibm.etools.emf.ref.Extent
	 */
	public Extent refExtent() {
		Extent ext = super.refExtent();

		// Only when the superclass has no extent: a new auto-key extent gets a resource from the
		// factory registered for packageURI, and this package is added to it.
		if (ext == null) {
			ext = new ExtentAutoKeyImpl();
			ResourceFactoryRegister.getFactory(UniversalfilesubsysPackageGen.packageURI).makeResource(UniversalfilesubsysPackageGen.packageURI,ext);
			((List)ext).add(this);
		}

		return ext;
	}
	/**
	 * This method returns a default resource for this package
	 * @return com.ibm.etools.emf.resource.Resource
	 */
	public Resource refResource() {
		Resource res = super.refResource();
		if (res == null) {
			// Falls back to the resource of the extent, which refExtent creates if needed.
			Extent ext = refExtent();
			res = ext.getResource();
		}
		return res;
	}
	/**
	 * Returns the factory of this package, creating and setting one if none exists.
	 * @return RefFactory
	 */
	public RefFactory getFactory() {
		// A factory set earlier, by a constructor or by init(), is returned as is; otherwise one
		// is created and stored, so later calls return the same instance.
		RefFactory existingFactory = getEFactory();
		if (existingFactory != null) {
			return existingFactory;
		}
		else {
			UniversalfilesubsysFactory f = new UniversalfilesubsysFactoryImpl();
			setEFactory(f);
			return f;
		}
	}

	 /**
	  * Static, so it is shared by every instance of this class; once set, nothing here resets it.
	  */
	 private static boolean isPackageInitialized = false;

	 protected static boolean isPackageInitialized() {
		  return isPackageInitialized;
	 }

	protected static void markPackageInitialized() {
	 	  isPackageInitialized = true;
	}
	/**
	 * This method inializes the package
	 */
	public static void init() {
		 if (isPackageInitialized()) { return; }
  	    UniversalfilesubsysPackage p = null;
	    // The flag is set before the lookup and the construction, so any init() call made while
	    // the package is being built returns at once instead of recursing.
	    markPackageInitialized();
	    try {
	       p = (UniversalfilesubsysPackage)RefRegister.getPackage(UniversalfilesubsysPackageGen.packageURI);
	    } catch (PackageNotRegisteredException e) {
	       // An unregistered package is built here; a factory is added only if construction did
	       // not already provide one.
	       p = (UniversalfilesubsysPackage)new UniversalfilesubsysPackageImpl();
	       if (((EPackageGen)p).getEFactory() == null) {
				((EPackageGen)p).setEFactory(new UniversalfilesubsysFactoryImpl());
				}
	    }

	}
  /**
   * Returns the class meta object for the UniversalFileSubSystemFactory class.
   * @return metaUniversalFileSubSystemFactory
   */

  public MetaUniversalFileSubSystemFactory metaUniversalFileSubSystemFactory () {
    // Takes the descriptor for id 1 from the meta object collection and returns its meta data.
    return ((MetaUniversalFileSubSystemFactory)((RefObject)
      (lookup(CLASS_UNIVERSALFILESUBSYSTEMFACTORY)).getMetaData()));
  }
  /**
   * Returns the class meta object for the UniversalFileSubSystem class.
   * @return metaUniversalFileSubSystem
   */

  public MetaUniversalFileSubSystem metaUniversalFileSubSystem () {
    return ((MetaUniversalFileSubSystem)((RefObject)
      (lookup(CLASS_UNIVERSALFILESUBSYSTEM)).getMetaData()));
  }

  public UniversalfilesubsysFactory getUniversalfilesubsysFactory () {
    return ((UniversalfilesubsysFactory)getFactory() );
  }
  /**
   * This method returns a meta object for the global name.
   * @return RefObject
   * @param name java.lang.String global name
   */
  public RefObject metaObject (String name) {
    String className;
    String attribName;
    // The name is split at its last dot: for "a.b.c", className is "a.b" and attribName is "c";
    // with no dot, the whole name is the class name.
    int pos = name.lastIndexOf(".");
    if (pos < 0) {
      className = name;
      attribName = null;
    } else {
      className = name.substring(0, pos);
      attribName = name.substring(pos+1);
    }
    RefObject metaClass = (RefObject)((RefObject)(lookup(className).getMetaData()));
    // With an attribute part, the class meta object resolves it; a null meta class sends the whole
    // name to the superclass.
    if (metaClass != null)
      return attribName == null ? metaClass : ((RefBaseObject)metaClass).metaObject(attribName);
    else
      return super.metaObject(name);
  }
private boolean isEMetaObjectListInitialized = false;
/**
 * This overrides the emf method; the meta objects are looked up once before the list is returned.
 * @return EList - eMetaObjects
 */
public EList getEMetaObjects() {
	if (!isEMetaObjectListInitialized) {
		// The flag is set before the two lookups, so only the first call on each instance runs
		// them, and a call made during them goes straight to the superclass list.
		isEMetaObjectListInitialized = true;
		metaUniversalFileSubSystemFactory();
		metaUniversalFileSubSystem();
	}
	EList list = super.getEMetaObjects();
	return list;
}
private InstantiatorCollection metaObjectCollection;
/**
 * Created on first use; every lookup, size, descriptor and getInstance call on this package goes
 * through this one collection.
 */
private InstantiatorCollection getMetaObjectCollection() {
	if (metaObjectCollection == null) {
		metaObjectCollection = (InstantiatorCollection)new UniversalfilesubsysMetaObjectCollection();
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
public void addDescriptor(InstantiatorDescriptor c) {
	getMetaObjectCollection().addDescriptor(c);
}
public RefObject getInstance(Class c) {
	return getMetaObjectCollection().getInstance(c);
}
public InstantiatorDescriptor lookup(int id) {
	// Ids here are the CLASS_ constants, 1 and 2, the same values the factory's create switch
	// uses.
	InstantiatorDescriptor desc = getMetaObjectCollection().lookup(id);
	return desc;
}
}
