/*
 * Generated base implementation of the package metadata object. Construction sets the namespace,
 * identifiers and core metaclass and may attach a factory; the constructor that takes only a URI
 * skips all of that. Metaclass descriptions for the two model classes come from a metaobject
 * collection built on first use and looked up by class name or integer id. metaObject resolves
 * dotted names through that collection. The package creates its own extent, resource and default
 * factory on demand. The static init builds a new package only when the registry lookup fails, and
 * a static flag set before the lookup guards it.
 */
package com.ibm.etools.systems.universalcmdsubsys.gen.impl;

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
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysFactory;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysPackage;
import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalcmdsubsysPackageGen;
import com.ibm.etools.systems.universalcmdsubsys.impl.UniversalcmdsubsysFactoryImpl;
import com.ibm.etools.systems.universalcmdsubsys.impl.UniversalcmdsubsysPackageImpl;
import com.ibm.etools.systems.universalcmdsubsys.meta.MetaUniversalCmdSubSystem;
import com.ibm.etools.systems.universalcmdsubsys.meta.MetaUniversalCmdSubSystemFactory;
import com.ibm.etools.systems.universalcmdsubsys.meta.impl.UniversalcmdsubsysMetaObjectCollection;

import java.util.List;

public abstract class UniversalcmdsubsysPackageGenImpl extends EPackageImpl
	implements UniversalcmdsubsysPackageGen, EPackage, InstantiatorCollection
{
  public static final String copyright = "(c) Copyright Example Vendor 2002.";
  protected UniversalcmdsubsysPackageGenImpl()
  {
    // Fully initialised without a factory; getFactory creates a default one later when first
    // asked.
    super(UniversalcmdsubsysPackage.packageURI);
    initializePackage(null);
  }

  protected UniversalcmdsubsysPackageGenImpl(UniversalcmdsubsysFactory f)
  {
    super(UniversalcmdsubsysPackage.packageURI);
    initializePackage(f);
  }

 /**
  * Only passes the URI up and skips initializePackage, so namespace, ids and metaclass stay unset
  * unless the caller sets them.
  */
 protected UniversalcmdsubsysPackageGenImpl(String packageURI)
  {
    super(packageURI);
  }

  protected void initializePackage(UniversalcmdsubsysFactory f)
  {
    setNsName("universalcmdsubsys");
    setNsURI(UniversalcmdsubsysPackage.packageURI);
    refSetUUID("com.ibm.etools.systems.universalcmdsubsys");
    refSetID(UniversalcmdsubsysPackage.packageURI);
    // Unlike the factory constructor, this does not catch the not-registered exception, so a
    // missing core package aborts initialisation.
    EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
    refSetMetaObject(((EcorePackageGen)ePkg).metaEPackage());
    if (f != null)
    {
      // The supplied factory is attached and given the core factory metaclass, the same binding
      // the factory's own constructor attempts.
      setEFactory(f);
      ((RefBaseObject)f).refSetMetaObject(((EcorePackageGen)ePkg).metaEFactory());
    }
  }

  public Extent refExtent()
  {
    Extent ext = super.refExtent();
    // On the first call with no extent, this creates an auto-keyed extent and gives it a resource
    // from the factory registered for the package URI. It then adds this package to the extent.
    if (ext == null)
    {
      ext = new ExtentAutoKeyImpl();
      ResourceFactoryRegister.getFactory(UniversalcmdsubsysPackage.packageURI).makeResource(UniversalcmdsubsysPackage.packageURI, ext);
      ((List) ext).add(this);
    }
    return ext;
  }

  @Override
  public Resource refResource()
  {
    Resource res =  super.refResource();
    // Falls back to the resource held by the extent from refExtent, which may have just been
    // created.
    if (res == null)
    {
      Extent ext = refExtent();
      res = ext.getResource();
    }
    return res;
  }

  public RefFactory getFactory()
  {
    // Returns any factory already set. Otherwise it creates a default one and stores it, so later
    // calls return the same instance.
    RefFactory existingFactory = getEFactory();
    if (existingFactory != null)
      return existingFactory;
    UniversalcmdsubsysFactory f = new UniversalcmdsubsysFactoryImpl();
    setEFactory(f);
    return f;
  }

  /**
   * Static, so one flag covers every package instance in this class.
   */
  static private boolean isPackageInitialized = false;
  static protected boolean isPackageInitialized() {return isPackageInitialized;}
  static protected void markPackageInitialized() { isPackageInitialized = true;}
  static public void init()
  {
    if (isPackageInitialized()) return;
     UniversalcmdsubsysPackage p = null;
    // The flag is set before the lookup, so a second or re-entrant call returns at once even while
    // this one is still creating the package.
    markPackageInitialized();
    try
    {
      p = (UniversalcmdsubsysPackage) RefRegister.getPackage(UniversalcmdsubsysPackage.packageURI);
    }
    catch(PackageNotRegisteredException e)
    {
      // Runs only when the registry has no package. A new implementation is built and given a
      // default factory if construction left it without one.
      p = new UniversalcmdsubsysPackageImpl();
      if (((EPackageGen)p).getEFactory()==null)
        ((EPackageGen)p).setEFactory(new UniversalcmdsubsysFactoryImpl());
    }
  }

  public MetaUniversalCmdSubSystemFactory metaUniversalCmdSubSystemFactory()
  {
    int i = CLASS_UNIVERSALCMDSUBSYSTEMFACTORY;
        // Resolves the metaclass for id 1 from the descriptor held by the metaobject collection.
        return (MetaUniversalCmdSubSystemFactory) lookup(i).getMetaData();
  }

  public MetaUniversalCmdSubSystem metaUniversalCmdSubSystem()
  {
    int i = CLASS_UNIVERSALCMDSUBSYSTEM;
        // Same as above for id 2, the subsystem metaclass.
        return (MetaUniversalCmdSubSystem) lookup(i).getMetaData();
  }

  public UniversalcmdsubsysFactory getUniversalcmdsubsysFactory()
  {
    return (UniversalcmdsubsysFactory) getFactory();
  }

  public RefObject metaObject(String metaPropName)
  {
    String metaClassName;
    String attribName;
    // Splits at the last dot: "A.b.c" gives class name "A.b" and attribute "c", and a name with no
    // dot returns the metaclass itself.
    int pos = metaPropName.lastIndexOf(".");
    if (pos < 0)
    {
      metaClassName = metaPropName;
      attribName = null;
    }
    else
    {
      metaClassName = metaPropName.substring(0, pos);
      attribName = metaPropName.substring(pos + 1);
    }
    // The metaclass is the metadata of the descriptor found by class name. When that metadata is
    // null, the whole name is passed to the inherited metaObject.
    RefObject metaClass = (RefObject) lookup(metaClassName).getMetaData();
    if (metaClass != null)
    {
      return (attribName == null?
         (RefObject) metaClass :
         (RefObject) (((RefBaseObject)metaClass).metaObject(attribName)));
    }
    else
    {
      return super.metaObject(metaPropName);
    }
  }

  private boolean isEMetaObjectListInitialized = false;
  public EList getEMetaObjects()
  {
    // The first call resolves both metaclasses before the inherited list is returned. The flag is
    // per instance and set first, so this runs once per package.
    if (!isEMetaObjectListInitialized)
    {// check if the metaobjects are resolved!
      isEMetaObjectListInitialized = true;
      metaUniversalCmdSubSystemFactory();
      metaUniversalCmdSubSystem();
    }
    EList list = super.getEMetaObjects();
    return list;
  }

  /**
   * Kept apart from the factory's instantiator collection; this one supplies the metaclass
   * descriptors, and it is built on first use.
   */
  private InstantiatorCollection metaObjectCollection;
  private InstantiatorCollection getMetaObjectCollection()
  {
     if(metaObjectCollection == null)
       metaObjectCollection = new UniversalcmdsubsysMetaObjectCollection();
     return metaObjectCollection;
  }

  public InstantiatorDescriptor lookup(Object instance)
  {
    return getMetaObjectCollection().lookup(instance);
  }
  public InstantiatorDescriptor lookup(String className)
  {
    return getMetaObjectCollection().lookup(className);
  }

  public int getSize()
  {
    return getMetaObjectCollection().getSize();
  }
  public void addDescriptor(InstantiatorDescriptor c)
  {
    getMetaObjectCollection().addDescriptor(c);
  }
  public RefObject getInstance(Class cls)
  {
    return getMetaObjectCollection().getInstance(cls);
  }

  /**
   * The id-based lookup used by both metaclass accessors above.
   */
  public InstantiatorDescriptor lookup(int id)
  {
    InstantiatorDescriptor desc = getMetaObjectCollection().lookup(id);
    return desc;
  }
}
