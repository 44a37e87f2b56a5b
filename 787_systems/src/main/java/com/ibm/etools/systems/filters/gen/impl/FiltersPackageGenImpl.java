/*
 * Defines the "filters.xmi" metamodel package: its namespace, identity and ecore meta object, the
 * factory paired with it, and the meta objects for the seven filter classes. The static init runs
 * its body once per loaded class. It tries to fetch the registered package, constructs a
 * FiltersPackageImpl with a FiltersFactoryImpl if that lookup throws, and then initializes the
 * references package. Meta objects are resolved by id through a lazily built
 * FiltersMetaObjectCollection, with ids 1 to 7 naming the same classes as the factory's create
 * switch. refExtent and refResource build an extent and its resource on demand when the superclass
 * has none.
 */
package com.ibm.etools.systems.filters.gen.impl;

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
import com.ibm.etools.systems.filters.FiltersFactory;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.gen.FiltersPackageGen;
import com.ibm.etools.systems.filters.impl.FiltersFactoryImpl;
import com.ibm.etools.systems.filters.impl.FiltersPackageImpl;
import com.ibm.etools.systems.filters.meta.MetaSystemFilter;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPool;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolManager;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolReference;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolReferenceManager;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterReference;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterString;
import com.ibm.etools.systems.filters.meta.impl.FiltersMetaObjectCollection;
import com.ibm.etools.systems.references.gen.impl.ReferencesPackageGenImpl;

import java.util.List;

public abstract class FiltersPackageGenImpl extends EPackageImpl implements FiltersPackageGen, EPackage, InstantiatorCollection
{
  public static final String copyright = "(c) Copyright IBM Corporation 2001.";

  protected FiltersPackageGenImpl()
  {
    super("filters.xmi");
  	initializePackage(null);
  }
  protected FiltersPackageGenImpl(FiltersFactory factory)
  {
    super("filters.xmi");
  	initializePackage(factory);
  }
  /**
   * Unlike the other two constructors, this one does not call initializePackage, so the namespace,
   * UUID, meta object and factory are left unset here.
   */
  protected FiltersPackageGenImpl(String uri)
  {
  	super(uri);
  }
	protected void initializePackage(FiltersFactory factory)
    {
		setNsName("filters");
		setNsURI("filters.xmi");

		refSetUUID("com.ibm.etools.systems.filters");
		refSetID("filters.xmi");
        // The ecore package must already be registered. Unlike the factory constructor, this code
        // does not catch a failed lookup.
        EcorePackage epkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		refSetMetaObject(((EcorePackageGen)epkg).metaEPackage() );
			
		// A factory passed in is attached to this package and gets the ecore metaEFactory as its
		// meta object. With null, getFactory later creates a default factory.
		if (factory != null)
		{
			setEFactory(factory);
			((RefBaseObject)factory).refSetMetaObject(((EcorePackageGen)epkg).metaEFactory());
		}
    }
  
  public Extent refExtent()
  {
    Extent ext = super.refExtent();
    // With no extent from the superclass, this builds an ExtentAutoKeyImpl. It has the resource
    // factory for "filters.xmi" wrap that extent in a resource and adds this package to it.
    if (ext == null)
    {
      ext = new ExtentAutoKeyImpl();
      ResourceFactoryRegister.getFactory("filters.xmi").makeResource("filters.xmi",ext);
      ((List)ext).add(this);
    }
    return ext;
  }
  public Resource refResource()
  {
    Resource  res = super.refResource();
      
    // When the superclass reports no resource, this falls back to the resource of refExtent, which
    // builds the extent and resource if needed.
    if (res == null)
    {
      Extent ext = refExtent();
      res = ext.getResource();
    }
    return res;  
  }  
  /**
   * Override of the Factory getter to create the default Factory as
   * required.
   */
  public RefFactory getFactory()
  {
    RefFactory aFactory = getEFactory();
    if( aFactory != null )
      return aFactory;

    // On the first call with no factory set, a FiltersFactoryImpl is created and stored, so later
    // calls return the same one.
    FiltersFactory newFactory = new FiltersFactoryImpl();
    setEFactory(newFactory);
    return newFactory;
  }
  /**
   * Static flag shared by all instances. init sets it before doing any work, so a nested call to
   * init during that work returns at once.
   */
  private static boolean isPackageInitialized = false;
  protected static boolean isPackageInitialized()
  {
    return isPackageInitialized;
  }
  protected static void markPackageInitialized()
  {
    isPackageInitialized = true;
  }  
  /**
   * Perform package initialization.
   */
	public static void init()
  {                    
    if (isPackageInitialized())
      return;                

    //initialize the package
    FiltersPackage p =  null;
    markPackageInitialized();

    try {
    	  // If the package is already registered it is only fetched. Only the exception path
    	  // constructs a new package and gives it a factory when it has none.
    	  p = (FiltersPackage)RefRegister.getPackage( "filters.xmi" );
      } catch (PackageNotRegisteredException e) {
        p = new FiltersPackageImpl();
        if ((((EPackageGen)p).getEFactory() == null))
            ((EPackageGen)p).setEFactory( new FiltersFactoryImpl() );
      }


    // Runs whether the package was found or newly built, and only on the first init call.
    ReferencesPackageGenImpl.init();
  }
  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaSystemFilter metaSystemFilter()
  {
    // Ids 1 to 7 map in order to SystemFilter, PoolReferenceManager, PoolReference, Reference,
    // Pool, PoolManager and String, matching the factory's create switch. If lookup returns no
    // descriptor, getMetaData is called on null.
    return (MetaSystemFilter)  ((RefObject)lookup(1).getMetaData());
  }
  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaSystemFilterPoolReferenceManager metaSystemFilterPoolReferenceManager()
  {
    return (MetaSystemFilterPoolReferenceManager)  ((RefObject)lookup(2).getMetaData());
  }
  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaSystemFilterPoolReference metaSystemFilterPoolReference()
  {
    return (MetaSystemFilterPoolReference)  ((RefObject)lookup(3).getMetaData());
  }
  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaSystemFilterReference metaSystemFilterReference()
  {
    return (MetaSystemFilterReference)  ((RefObject)lookup(4).getMetaData());
  }
  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaSystemFilterPool metaSystemFilterPool()
  {
    return (MetaSystemFilterPool)  ((RefObject)lookup(5).getMetaData());
  }
  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaSystemFilterPoolManager metaSystemFilterPoolManager()
  {
    return (MetaSystemFilterPoolManager)  ((RefObject)lookup(6).getMetaData());
  }
  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaSystemFilterString metaSystemFilterString()
  {
    return (MetaSystemFilterString)  ((RefObject)lookup(7).getMetaData());
  }    
  /**
   * Return the Factory for this Package.
   */
  public FiltersFactory getFiltersFactory()
  {
    return (FiltersFactory)getFactory();
  }   
  /**
   * Find a meta object by name. 
   * Overrides metaObject in the superclass.
   */
  public RefObject metaObject(String name) 
  { 
     String prefix = null;
     String suffix = null;
     // Splits the name at the last dot. For example, "SystemFilter.name" gives prefix
     // "SystemFilter" and suffix "name", and "a.b.c" gives "a.b" and "c". A name with no dot is
     // used whole as the prefix.
     int i = name.lastIndexOf(".");
     if (i < 0)
       {
         prefix = name;
         suffix = null;
       }
       else
       {
         prefix = name.substring(0, i);
         suffix = name.substring(i+1);
       }  

    // first look for classes, features of interest,  
    // and result types that are nested directly
    RefObject result = (RefObject)lookup(prefix).getMetaData();
    if (result != null)
      {
        // With no suffix, the class meta object itself is returned. Otherwise that meta object
        // resolves the suffix as a feature name.
        return suffix==null?result:((RefBaseObject)result).metaObject(suffix);
      }

    // defer to the super class for processing
    return super.metaObject(name);
  }
   
  /**
   * Set true before the seven meta calls in getEMetaObjects, so those calls run at most once per
   * package instance.
   */
  private boolean isEMetaObjectListInitialized = false;
   
  private InstantiatorCollection metaObjectCollection;

  public EList getEMetaObjects() 
  {
	  // Resolves each of the seven class meta objects once before the superclass list is read.
	  if (!isEMetaObjectListInitialized)
      {
        isEMetaObjectListInitialized = true;
        // class initialization
        metaSystemFilter();
        metaSystemFilterPoolReferenceManager();
        metaSystemFilterPoolReference();
        metaSystemFilterReference();
        metaSystemFilterPool();
        metaSystemFilterPoolManager();
        metaSystemFilterString();
    	}  
       
	  EList list = super.getEMetaObjects(); 
      return list; 
   
  }      
	/**
	 * Created on first use and then shared by every lookup, getSize, addDescriptor and getInstance
	 * call on this package instance.
	 */
	private InstantiatorCollection getMetaObjectCollection()
	{
		if (metaObjectCollection == null)
			metaObjectCollection = new FiltersMetaObjectCollection();

		return metaObjectCollection;
	}
	public InstantiatorDescriptor lookup(Object o)
	{
		return getMetaObjectCollection().lookup(o);
	}
	public InstantiatorDescriptor lookup(String name)
	{
		return getMetaObjectCollection().lookup(name);
	}
	public int getSize()
	{
		return getMetaObjectCollection().getSize();
	}
	public void addDescriptor(InstantiatorDescriptor descriptor)
	{
		getMetaObjectCollection().addDescriptor(descriptor);
	}    
	public RefObject getInstance(Class c)
	{
		return getMetaObjectCollection().getInstance(c);
	}                      
    public InstantiatorDescriptor lookup(int id) 
    {
        InstantiatorDescriptor desc = getMetaObjectCollection().lookup(id);
        return desc;
    }

}
