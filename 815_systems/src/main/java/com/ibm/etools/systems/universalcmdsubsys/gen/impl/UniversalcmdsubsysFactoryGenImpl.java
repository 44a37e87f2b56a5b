/*
 * Generated base implementation of this package's model factory. create(name) maps a class name to
 * an integer constant through an instantiator collection built on first use, then calls the
 * matching typed creator; names it does not know go to the inherited create. Each typed creator
 * loads its implementation class by reflection once and caches it in a static field shared by all
 * factory instances. It then gets an instance from the collection, initialises it and passes it to
 * adapt. Static helpers reach the active factory through the package registered under the package
 * URI.
 */
package com.ibm.etools.systems.universalcmdsubsys.gen.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.universalcmdsubsys.UniversalCmdSubSystem;
import com.ibm.etools.systems.universalcmdsubsys.UniversalCmdSubSystemFactory;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysFactory;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysPackage;
import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalcmdsubsysFactoryGen;
import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalcmdsubsysPackageGen;
import com.ibm.etools.systems.universalcmdsubsys.impl.UniversalcmdsubsysInstanceCollectionImpl;

public abstract class UniversalcmdsubsysFactoryGenImpl extends EFactoryImpl
	implements UniversalcmdsubsysFactoryGen, EFactory, InstantiatorCollection
{
  public static final String copyright = "(c) Copyright Example Vendor 2002.";
  protected UniversalcmdsubsysFactoryGenImpl()
  {
    super();
    try
    {
      // Binds the core factory metaclass if the core package is registered; otherwise the
      // exception is swallowed and the factory is left without a metaclass.
      EcorePackage ePkg =(EcorePackage) RefRegister.getPackage("ecore.xmi");
      refSetMetaObject(((EcorePackageGen)ePkg).metaEFactory());
    }
    catch (PackageNotRegisteredException e){}
  }

  /**
   * Returns the descriptor's id for a known name, or 0, which equals CLASS_UNKNOWN and sends
   * create to its default branch.
   */
  public int lookupClassConstant(String name)
  {
    InstantiatorDescriptor i = lookup(name);
    if (i!= null) 
      return i.getId();
    return 0;
  }

  /**
   * Built on first use and kept for the life of this factory; every lookup, size, registration and
   * instance method below delegates to it.
   */
  private InstantiatorCollection instantiatorCollection;
  private InstantiatorCollection getInstantiatorCollection()
  {
     if(instantiatorCollection == null)
       instantiatorCollection = new UniversalcmdsubsysInstanceCollectionImpl();
     return instantiatorCollection;
  }

  public InstantiatorDescriptor lookup(int id)
  {
    return getInstantiatorCollection().lookup(id);
  }
  public InstantiatorDescriptor lookup(Object instance)
  {
    return getInstantiatorCollection().lookup(instance);
  }
  public InstantiatorDescriptor lookup(String className)
  {
    return getInstantiatorCollection().lookup(className);
  }

  public int getSize()
  {
    return getInstantiatorCollection().getSize();
  }
  public void addDescriptor(InstantiatorDescriptor c)
  {
    getInstantiatorCollection().addDescriptor(c);
  }
  public RefObject getInstance(Class cls)
  {
    return getInstantiatorCollection().getInstance(cls);
  }

  /**
   * Example: a name whose descriptor id is 2 goes to createUniversalCmdSubSystem, while a name
   * with no descriptor yields 0 and is passed to the inherited create.
   */
  public Object create(String className)
  {
    switch(lookupClassConstant(className))
    {
      case CLASS_UNIVERSALCMDSUBSYSTEMFACTORY: return createUniversalCmdSubSystemFactory();
      case CLASS_UNIVERSALCMDSUBSYSTEM: return createUniversalCmdSubSystem();
      default: return super.create(className);
    }
  }

  /**
   * Static, so the loaded class is shared across factory instances; null means it has not been
   * loaded yet.
   */
  static Class cachedUniversalCmdSubSystemFactoryClass;
  public UniversalCmdSubSystemFactory createUniversalCmdSubSystemFactory()
  {
    Class cls = cachedUniversalCmdSubSystemFactoryClass;
    if (cls == null)
    {
      try
      {
        // A missing class is rethrown as NoClassDefFoundError, an unchecked error, so callers of
        // this creator need no checked exception handling.
        cls = Class.forName("com.ibm.etools.systems.universalcmdsubsys.impl.UniversalCmdSubSystemFactoryImpl");
      }
      catch (ClassNotFoundException e)
      { throw new NoClassDefFoundError(e.getMessage()); }
      cachedUniversalCmdSubSystemFactoryClass = cls;
    }
    // The collection supplies the instance for the class, and initInstance sets its metaclass and
    // returns it. The result is handed to adapt before being returned.
    UniversalCmdSubSystemFactory o = (UniversalCmdSubSystemFactory) getInstance(cls).initInstance();
    adapt(o);
    return o;
  }

  static Class cachedUniversalCmdSubSystemClass;
  public UniversalCmdSubSystem createUniversalCmdSubSystem()
  {
    Class cls = cachedUniversalCmdSubSystemClass;
    if (cls == null)
    {
      try
      {
        // Same load-once-and-cache pattern as the factory creator, here for the subsystem
        // implementation class.
        cls = Class.forName("com.ibm.etools.systems.universalcmdsubsys.impl.UniversalCmdSubSystemImpl");
      }
      catch (ClassNotFoundException e)
      { throw new NoClassDefFoundError(e.getMessage()); }
      cachedUniversalCmdSubSystemClass = cls;
    }
    UniversalCmdSubSystem o = (UniversalCmdSubSystem) getInstance(cls).initInstance();
    adapt(o);
    return o;
  }

  public UniversalcmdsubsysPackage getUniversalcmdsubsysPackage()
  {
    // Casts whatever package this factory is attached to; a different package type would fail with
    // ClassCastException.
    return (UniversalcmdsubsysPackage) refPackage();
  }

  static public UniversalcmdsubsysFactory getActiveFactory()
  {
    // Returns null only when the registry gives null for the URI. The not-registered exception
    // that other methods here catch is not caught on this path.
    UniversalcmdsubsysPackage pkg = getPackage();
    return pkg!= null ?
      ((UniversalcmdsubsysPackageGen)pkg).getUniversalcmdsubsysFactory()
      : null;
  }

  static public UniversalcmdsubsysPackage getPackage()
  {
    UniversalcmdsubsysPackage pkg =(UniversalcmdsubsysPackage) RefRegister.getPackage(UniversalcmdsubsysPackage.packageURI);
    return pkg;
  }

}
