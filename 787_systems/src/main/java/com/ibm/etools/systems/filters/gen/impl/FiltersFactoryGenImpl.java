/*
 * Creates instances of the seven filter model classes for a reflective factory. A class name given
 * to create is turned into an integer id by lookupClassConstant, which asks a lazily built
 * instantiator collection. Ids 1 to 7 are then sent to typed create methods, and any other id,
 * including the 0 used for unknown names, goes to the superclass. Each typed create method loads
 * its implementation class by name once into a static field, asks the same collection for an
 * instance of it, calls initInstance and then adapt, and returns the object. Static helpers fetch
 * the package registered as "filters.xmi" and that package's factory.
 */
package com.ibm.etools.systems.filters.gen.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.systems.filters.FiltersFactory;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.SystemFilterPoolReference;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager;
import com.ibm.etools.systems.filters.SystemFilterReference;
import com.ibm.etools.systems.filters.SystemFilterString;
import com.ibm.etools.systems.filters.gen.FiltersFactoryGen;
import com.ibm.etools.systems.filters.gen.FiltersPackageGen;
import com.ibm.etools.systems.filters.impl.FiltersInstanceCollectionImpl;

public abstract class FiltersFactoryGenImpl extends EFactoryImpl implements FiltersFactoryGen, EFactory, InstantiatorCollection
{
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

  protected FiltersFactoryGenImpl()
  {
    super();
    // Gives the factory the ecore package's metaEFactory as its meta object. If the ecore package
    // is not registered, the exception is swallowed and the factory is built without that meta
    // object.
    try
      {        
        EcorePackage epkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((RefBaseObjectImpl)this).refSetMetaObject( ((EcorePackageGen)epkg).metaEFactory() );      
      } catch (PackageNotRegisteredException e) {};
  }

  /**
   * Returns the id of the descriptor registered under className, or 0 when there is none. Since
   * create has no case 0, an unknown name such as "Foo" falls to super.create.
   */
  public int lookupClassConstant(String className)
  {
    InstantiatorDescriptor id = lookup(className);
    if (id != null)
      return id.getId();
    else                     
      return 0;
  }
  /**
   * Built on first use by getInstantiatorCollection and then shared by every lookup, getSize,
   * addDescriptor and getInstance call on this factory instance.
   */
  private InstantiatorCollection filtersInstanceCollection;
	/**
	 * Creates the FiltersInstanceCollectionImpl on the first call, and later calls return that
	 * same object.
	 */
	private InstantiatorCollection getInstantiatorCollection()
    {
      if (filtersInstanceCollection == null)
        filtersInstanceCollection = new FiltersInstanceCollectionImpl();

      return filtersInstanceCollection;
	}
	/**
	 * These InstantiatorCollection methods hold no logic of their own; each passes straight to the
	 * lazily created collection.
	 */
	public InstantiatorDescriptor lookup(int id)
	{
		return getInstantiatorCollection().lookup(id);
	}
	public InstantiatorDescriptor lookup(Object o)
	{
		return getInstantiatorCollection().lookup(o);  
	}
	public InstantiatorDescriptor lookup(String name)
	{
		return getInstantiatorCollection().lookup(name);
	}
	public int getSize()
	{
		return getInstantiatorCollection().getSize();
	}
	public void addDescriptor(InstantiatorDescriptor descriptor)
	{
		getInstantiatorCollection().addDescriptor(descriptor);
	}
	public RefObject getInstance(Class c)
	{
		return getInstantiatorCollection().getInstance(c);
	}                      
  /**
   * Creates an instance of the class with the given name. Names not known
   * to this factory are passed on to the superclass.
   * @param   ObjectName  The name of the class for which an instance is 
   *                      to be created. 
   * @return  The new instance.
  */
  public Object create( String ObjectName ) 
  {
    // For example, a name whose descriptor has id 5 returns createSystemFilterPool(). A name with
    // id 0 or any id above 7 is handled by the superclass.
    switch ( lookupClassConstant(ObjectName) )
     {
        case 1 : return createSystemFilter();
        case 2 : return createSystemFilterPoolReferenceManager();
        case 3 : return createSystemFilterPoolReference();
        case 4 : return createSystemFilterReference();
        case 5 : return createSystemFilterPool();
        case 6 : return createSystemFilterPoolManager();
        case 7 : return createSystemFilterString();
        default : 
          return super.create(ObjectName);
     }
  }    
  /**
   * Static, so the loaded implementation class is cached once for all factory instances. It stays
   * null until the first createSystemFilter call.
   */
  static Class systemFilterClass;
public SystemFilter createSystemFilter()
  {     
      if (systemFilterClass==null) {
        try {
          // A failed class load is rethrown as NoClassDefFoundError. That is an Error, so callers
          // of the create methods do not handle a checked exception.
          systemFilterClass = Class.forName("com.ibm.etools.systems.filters.impl.SystemFilterImpl");
        } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError( e.getMessage());
        };
      }                   

    SystemFilter result;
      // The collection supplies the instantiator for the implementation class, and initInstance
      // produces the initialized object. The cast expects that object to implement SystemFilter.
      result = (SystemFilter) getInstance(systemFilterClass).initInstance();

    // Every object made by the typed create methods passes through the inherited adapt before it
    // is returned.
    adapt(result);
  
    return result;
  }

  static Class systemFilterPoolReferenceManagerClass;
/**
 * Uses the same load-once, instantiate, initInstance and adapt steps as createSystemFilter, here
 * with SystemFilterPoolReferenceManagerImpl.
 */
public SystemFilterPoolReferenceManager createSystemFilterPoolReferenceManager()
  {     
      if (systemFilterPoolReferenceManagerClass==null) {
        try {
          systemFilterPoolReferenceManagerClass = Class.forName("com.ibm.etools.systems.filters.impl.SystemFilterPoolReferenceManagerImpl");
        } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError( e.getMessage());
        };
      }                   

    SystemFilterPoolReferenceManager result;
      result = (SystemFilterPoolReferenceManager) getInstance(systemFilterPoolReferenceManagerClass).initInstance();

    adapt(result);
  
    return result;
  }

  static Class systemFilterPoolReferenceClass;
/**
 * Uses the same steps as createSystemFilter, with SystemFilterPoolReferenceImpl as the cached
 * class.
 */
public SystemFilterPoolReference createSystemFilterPoolReference()
  {     
      if (systemFilterPoolReferenceClass==null) {
        try {
          systemFilterPoolReferenceClass = Class.forName("com.ibm.etools.systems.filters.impl.SystemFilterPoolReferenceImpl");
        } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError( e.getMessage());
        };
      }                   

    SystemFilterPoolReference result;
      result = (SystemFilterPoolReference) getInstance(systemFilterPoolReferenceClass).initInstance();

    adapt(result);
  
    return result;
  }

  static Class systemFilterReferenceClass;
/**
 * Uses the same steps as createSystemFilter, with SystemFilterReferenceImpl as the cached class.
 */
public SystemFilterReference createSystemFilterReference()
  {     
      if (systemFilterReferenceClass==null) {
        try {
          systemFilterReferenceClass = Class.forName("com.ibm.etools.systems.filters.impl.SystemFilterReferenceImpl");
        } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError( e.getMessage());
        };
      }                   

    SystemFilterReference result;
      result = (SystemFilterReference) getInstance(systemFilterReferenceClass).initInstance();

    adapt(result);
  
    return result;
  }

  static Class systemFilterPoolClass;
/**
 * Uses the same steps as createSystemFilter, with SystemFilterPoolImpl as the cached class.
 */
public SystemFilterPool createSystemFilterPool()
  {     
      if (systemFilterPoolClass==null) {
        try {
          systemFilterPoolClass = Class.forName("com.ibm.etools.systems.filters.impl.SystemFilterPoolImpl");
        } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError( e.getMessage());
        };
      }                   

    SystemFilterPool result;
      result = (SystemFilterPool) getInstance(systemFilterPoolClass).initInstance();

    adapt(result);
  
    return result;
  }

  static Class systemFilterPoolManagerClass;
/**
 * Uses the same steps as createSystemFilter, with SystemFilterPoolManagerImpl as the cached class.
 */
public SystemFilterPoolManager createSystemFilterPoolManager()
  {     
      if (systemFilterPoolManagerClass==null) {
        try {
          systemFilterPoolManagerClass = Class.forName("com.ibm.etools.systems.filters.impl.SystemFilterPoolManagerImpl");
        } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError( e.getMessage());
        };
      }                   

    SystemFilterPoolManager result;
      result = (SystemFilterPoolManager) getInstance(systemFilterPoolManagerClass).initInstance();

    adapt(result);
  
    return result;
  }

  static Class systemFilterStringClass;
/**
 * Uses the same steps as createSystemFilter, with SystemFilterStringImpl as the cached class.
 */
public SystemFilterString createSystemFilterString()
  {     
      if (systemFilterStringClass==null) {
        try {
          systemFilterStringClass = Class.forName("com.ibm.etools.systems.filters.impl.SystemFilterStringImpl");
        } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError( e.getMessage());
        };
      }                   

    SystemFilterString result;
      result = (SystemFilterString) getInstance(systemFilterStringClass).initInstance();

    adapt(result);
  
    return result;
  }

  /**
   * Returns the FiltersPackage associated with this factory.
   */
  public FiltersPackage getFiltersPackage()
  {
    // The cast expects the package that owns this factory to be a FiltersPackage.
    return (FiltersPackage)( (EFactoryImpl)this).refPackage();
  }

  /**
   * Returns the active instance of FiltersFactory
   * from the active FiltersPackage. 
   * 
   * @see FiltersPackage
   */
  public static FiltersFactory getActiveFactory()
  {    
    // Returns null when getPackage yields null, so callers must check the result before using it.
    FiltersPackage aPackage = getPackage();
    if(  aPackage != null ) {
      return ((FiltersPackageGen)aPackage).getFiltersFactory();
    }
    return null;
  }
  /**
   * Returns the active instance of FiltersPackage
   */
  public static FiltersPackage getPackage()
  {
    // Any PackageNotRegisteredException from this lookup is not caught here and passes to the
    // caller. A null result is returned as it is.
    FiltersPackage p = (FiltersPackage)RefRegister.getPackage( "filters.xmi" );  
    if (p != null)
      return p;
      return null;
  }
}
