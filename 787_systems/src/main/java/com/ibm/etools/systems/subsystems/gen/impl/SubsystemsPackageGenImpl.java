package com.ibm.etools.systems.subsystems.gen.impl;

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
import com.ibm.etools.systems.subsystems.SubsystemsFactory;
import com.ibm.etools.systems.subsystems.SubsystemsPackage;
import com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen;
import com.ibm.etools.systems.subsystems.impl.SubsystemsFactoryImpl;
import com.ibm.etools.systems.subsystems.impl.SubsystemsPackageImpl;
import com.ibm.etools.systems.subsystems.meta.MetaSubSystem;
import com.ibm.etools.systems.subsystems.meta.MetaRemoteCmdSubSystem;
import com.ibm.etools.systems.subsystems.meta.MetaRemoteJobSubSystem;
import com.ibm.etools.systems.subsystems.meta.MetaRemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.meta.MetaSubSystemFactory;
import com.ibm.etools.systems.subsystems.meta.MetaRemoteCmdSubSystemFactory;
import com.ibm.etools.systems.subsystems.meta.MetaRemoteJobSubSystemFactory;
import com.ibm.etools.systems.subsystems.meta.MetaRemoteFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.meta.impl.SubsystemsMetaObjectCollection;
import com.ibm.etools.systems.filters.gen.impl.FiltersPackageGenImpl;

import java.util.List;

/**
 * Base package for the subsystems model (written for this part in the style of the generated
 * FiltersPackageGenImpl; the first commit has no copy), registered under "subsystems.xmi"; meta object lookups go to a
 * lazily built SubsystemsMetaObjectCollection.
 */
public abstract class SubsystemsPackageGenImpl extends EPackageImpl implements SubsystemsPackageGen, EPackage, InstantiatorCollection
{
  public static final String copyright = "(c) Copyright IBM Corporation 2002.";

  protected SubsystemsPackageGenImpl()
  {
    super("subsystems.xmi");
  	initializePackage(null);
  }
  protected SubsystemsPackageGenImpl(SubsystemsFactory factory)
  {
    super("subsystems.xmi");
  	initializePackage(factory);
  }
  /**
   * This constructor skips initializePackage, so namespace, ids and meta object stay unset until a
   * subclass sets them.
   */
  protected SubsystemsPackageGenImpl(String uri)
  {
  	super(uri);
  }
	protected void initializePackage(SubsystemsFactory factory)
    {
		setNsName("subsystems");
		setNsURI("subsystems.xmi");

		refSetUUID("com.ibm.etools.systems.subsystems");
		refSetID("subsystems.xmi");
        // The ecore package must already be registered; if the lookup yields null, the cast in the
        // next line fails with a NullPointerException.
        EcorePackage epkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		refSetMetaObject(((EcorePackageGen)epkg).metaEPackage() );
			
		// A supplied factory is bound to this package and given the EFactory meta object; with
		// null, getFactory creates one later.
		if (factory != null)
		{
			setEFactory(factory);
			((RefBaseObject)factory).refSetMetaObject(((EcorePackageGen)epkg).metaEFactory());
		}
    }
  
  public Extent refExtent()
  {
    Extent ext = super.refExtent();
    if (ext == null)
    {
      // With no extent yet, one is created, wrapped in a new "subsystems.xmi" resource and given this
      // package as its content, so later calls find it through super.refExtent.
      ext = new ExtentAutoKeyImpl();
      ResourceFactoryRegister.getFactory("subsystems.xmi").makeResource("subsystems.xmi",ext);
      ((List)ext).add(this);
    }
    return ext;
  }
  public Resource refResource()
  {
    Resource  res = super.refResource();
      
    if (res == null)
    {
      // Falls back to the resource of the extent, which refExtent creates if needed.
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
    // The default factory is created only on first demand and then kept, so repeated calls return
    // the same instance.
    RefFactory aFactory = getEFactory();
    if( aFactory != null )
      return aFactory;

    SubsystemsFactory newFactory = new SubsystemsFactoryImpl();
    setEFactory(newFactory);
    return newFactory;
  }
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
    // A static guard makes init run at most once per class loader.
    if (isPackageInitialized())
      return;                

    //initialize the package
    SubsystemsPackage p =  null;
    // The flag is set before the work is done, so a re-entrant call made during initialisation
    // returns at once instead of recursing.
    markPackageInitialized();

    try {
    	  p = (SubsystemsPackage)RefRegister.getPackage( "subsystems.xmi" );
      } catch (PackageNotRegisteredException e) {
        // Only when the package is not registered is a new package built, with a default factory
        // if it has none.
        p = new SubsystemsPackageImpl();
        if ((((EPackageGen)p).getEFactory() == null))
            ((EPackageGen)p).setEFactory( new SubsystemsFactoryImpl() );
      }


    // The filters package (and through it the references package) is initialised after this one,
    // whichever branch was taken.
    FiltersPackageGenImpl.init();
  }
  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaSubSystem metaSubSystem()
  {
    return (MetaSubSystem)  ((RefObject)lookup(1).getMetaData());
  }

  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaRemoteCmdSubSystem metaRemoteCmdSubSystem()
  {
    return (MetaRemoteCmdSubSystem)  ((RefObject)lookup(2).getMetaData());
  }

  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaRemoteJobSubSystem metaRemoteJobSubSystem()
  {
    return (MetaRemoteJobSubSystem)  ((RefObject)lookup(3).getMetaData());
  }

  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaRemoteFileSubSystem metaRemoteFileSubSystem()
  {
    return (MetaRemoteFileSubSystem)  ((RefObject)lookup(4).getMetaData());
  }

  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaSubSystemFactory metaSubSystemFactory()
  {
    return (MetaSubSystemFactory)  ((RefObject)lookup(5).getMetaData());
  }

  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaRemoteCmdSubSystemFactory metaRemoteCmdSubSystemFactory()
  {
    return (MetaRemoteCmdSubSystemFactory)  ((RefObject)lookup(6).getMetaData());
  }

  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaRemoteJobSubSystemFactory metaRemoteJobSubSystemFactory()
  {
    return (MetaRemoteJobSubSystemFactory)  ((RefObject)lookup(7).getMetaData());
  }

  /**
   * Returns the MetaObject corresponding to the nth class in the enumeration
   */
  public MetaRemoteFileSubSystemFactory metaRemoteFileSubSystemFactory()
  {
    return (MetaRemoteFileSubSystemFactory)  ((RefObject)lookup(8).getMetaData());
  }

  /**
   * Return the Factory for this Package.
   */
  public SubsystemsFactory getSubsystemsFactory()
  {
    return (SubsystemsFactory)getFactory();
  }   
  /**
   * Find a meta object by name. 
   * Overrides metaObject in the superclass.
   */
  public RefObject metaObject(String name) 
  { 
     String prefix = null;
     String suffix = null;
     // Splits at the last dot, so "A.b.c" gives prefix "A.b" and suffix "c"; a name without a dot
     // is used whole as the prefix.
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
        // With a suffix, the rest of the name is resolved inside the meta object found for the
        // prefix.
        return suffix==null?result:((RefBaseObject)result).metaObject(suffix);
      }

    // defer to the super class for processing
    return super.metaObject(name);
  }
   
  private boolean isEMetaObjectListInitialized = false;
   
  private InstantiatorCollection metaObjectCollection;

  public EList getEMetaObjects() 
  {
	  // The flag is set before the accessors run, so a re-entrant call does not repeat them.
	  if (!isEMetaObjectListInitialized)
      {
        isEMetaObjectListInitialized = true;
        // class initialization
        metaSubSystem();
        metaRemoteCmdSubSystem();
        metaRemoteJobSubSystem();
        metaRemoteFileSubSystem();
        metaSubSystemFactory();
        metaRemoteCmdSubSystemFactory();
        metaRemoteJobSubSystemFactory();
        metaRemoteFileSubSystemFactory();
    	}  
       
	  EList list = super.getEMetaObjects(); 
      return list; 
   
  }      
	private InstantiatorCollection getMetaObjectCollection()
	{
		if (metaObjectCollection == null)
			metaObjectCollection = new SubsystemsMetaObjectCollection();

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
    /**
     * Returns null for an id that is not known rather than throwing; the meta accessors above
     * would then fail on the getMetaData call.
     */
    public InstantiatorDescriptor lookup(int id) 
    {
        InstantiatorDescriptor desc = getMetaObjectCollection().lookup(id);
        return desc;
    }

}
