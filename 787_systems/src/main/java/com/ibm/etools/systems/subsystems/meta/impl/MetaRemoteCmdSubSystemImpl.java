/*
 * Builds and serves the EClass metadata object for the remote command subsystem. initInstance sets
 * its id, name, meta class, instance class and UUID, links the shared subsystem meta class as its
 * superclass, and sets its package last. Each of the six feature accessors forwards to that
 * subsystem metadata, which is fetched lazily from the subsystems.xmi package. Descriptor lookups
 * go to a private InstantiatorCollection, and eCreateInstance creates model objects through the
 * package's SubsystemsFactory. The interface and implementation Class objects are loaded by name
 * once and cached in static fields shared by every instance.
 */
package com.ibm.etools.systems.subsystems.meta.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;
import com.ibm.etools.systems.subsystems.SubsystemsFactory;
import com.ibm.etools.systems.subsystems.SubsystemsPackage;
import com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen;
import com.ibm.etools.systems.subsystems.meta.MetaRemoteCmdSubSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MetaRemoteCmdSubSystemImpl extends EClassImpl implements MetaRemoteCmdSubSystem,
 EClass, InstantiatorCollection, InternalXMI11
{
    public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

 // Delegate for the features inherited from SubSystem:
    private MetaSubSystemImpl SubSystemDelegate = null;



    /**
     * The delegate is looked up in the registered subsystems.xmi package on the first call and
     * reused afterwards, so the package must already be registered when any inherited feature
     * accessor is first called.
     */
    protected MetaSubSystemImpl getMetaSubSystemDelegate()
    {
        if (SubSystemDelegate == null)
        {
            SubsystemsPackage pkg = (SubsystemsPackage) RefRegister.getPackage("subsystems.xmi"); //$NON-NLS-1$
            SubSystemDelegate = (MetaSubSystemImpl) ((SubsystemsPackageGen)pkg).metaSubSystem();
        }
        return SubSystemDelegate;
    }

    /**
     * Returns the id of the descriptor that lookup(Object) finds for the feature; there is no null
     * check, so an unregistered feature throws NullPointerException.
     */
    public int lookupFeature(RefObject feature)
    {
        return lookup(feature).getId();
    }

  /**
   * Setup runs in a fixed order: delegates first, then id, name, meta class, instance class and
   * UUID; the subsystem meta class is appended to getSuper() and setEPackage comes last. Returning
   * this lets callers chain creation and setup.
   */
  public RefObject initInstance()
  {
    initInstanceDelegates();
    refSetID("RemoteCmdSubSystem"); //$NON-NLS-1$
    setName("RemoteCmdSubSystem"); //$NON-NLS-1$

    SubsystemsPackage pkg = (SubsystemsPackage)RefRegister.getPackage("subsystems.xmi"); //$NON-NLS-1$
    EcorePackage metaPkg = (EcorePackage)RefRegister.getPackage("ecore.xmi"); // get the MetaObject for EClass //$NON-NLS-1$
    // Describes this object as an instance of the ecore EClass meta class, obtained from the
    // ecore.xmi package.
    refSetMetaObject(((EcorePackageGen)metaPkg).metaEClass());

    // The static cache is read first; Class.forName runs only while it is null, and its result
    // serves every later call.
    Class instanceClass = remoteCmdSubSystemClass;
    if (instanceClass == null)
    {
      try
      {
        instanceClass = Class.forName("com.ibm.etools.systems.subsystems.RemoteCmdSubSystem"); //$NON-NLS-1$
      }
      catch (ClassNotFoundException e)
      {
        // ClassNotFoundException is turned into an Error that keeps the original message, so no
        // checked exception leaves this method.
        throw new NoClassDefFoundError(e.getMessage());
      }
      remoteCmdSubSystemClass = instanceClass;
    }
    setInstanceClass(instanceClass);

    // UUID format is package name, a slash, then the class name.
    refSetUUID("com.ibm.etools.systems.subsystems/RemoteCmdSubSystem"); //$NON-NLS-1$

    
    // add SubSystem as the super class
    
    SubsystemsPackage pkgSubSystem = (SubsystemsPackage)RefRegister.getPackage("subsystems.xmi"); //$NON-NLS-1$
	((List) this.getSuper()).add(((SubsystemsPackageGen) pkgSubSystem).metaSubSystem());

    setEPackage(pkg);
    return this;
  }

    /**
     * This accessor and the five below hold no state of their own; each forwards to the subsystem
     * metadata delegate, which the first call creates.
     */
    public EAttribute metaName()
    {
        // Current class implementation:
        // Feature from superclass MetaSubSystem
        return getMetaSubSystemDelegate().metaName();
    }

    public EAttribute metaUserId()
    {
        // Current class implementation:
        // Feature from superclass MetaSubSystem
        return getMetaSubSystemDelegate().metaUserId();
    }

    public EAttribute metaPort()
    {
        // Current class implementation:
        // Feature from superclass MetaSubSystem
        return getMetaSubSystemDelegate().metaPort();
    }

    public EAttribute metaFactoryId()
    {
        // Current class implementation:
        // Feature from superclass MetaSubSystem
        return getMetaSubSystemDelegate().metaFactoryId();
    }

    /**
     * Returns the delegate's hidden attribute, the same way as the accessors above.
     */
    public EAttribute metaHidden()
    {
        // Current class implementation:
        // Feature from superclass MetaSubSystem
        return getMetaSubSystemDelegate().metaHidden();
    }

    public EReference metaFilterPoolReferenceManager()
    {
        // Current class implementation:
        // Feature from superclass MetaSubSystem
        return getMetaSubSystemDelegate().metaFilterPoolReferenceManager();
    }

    /**
     * Reflective setting and unsetting are both refused, so this metadata object's feature values
     * cannot be changed through these calls.
     */
    public void refSetValue(RefObject feature, Object newValue)
    {
        throw new UnsupportedOperationException();
    }

    public void refUnsetValue(RefObject feature)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Local descriptors are searched before the delegate, so a local name shadows the same name in
     * the subsystem metadata; null when neither knows it. The local lookup result is used without
     * a null check.
     */
    public RefObject metaObject(String name)
    {
        RefObject sf = (RefObject) lookup(name).getMetaData();
        if (sf != null) return sf;
        
        sf = getMetaSubSystemDelegate().metaObject(name);
        if (sf != null) return sf;
        
          return null;
    }
	
  /**
   * Descriptor table that creates and registers a descriptor when an id lookup misses, instead of
   * returning null.
   */
  static class InternalMetaObjectArray extends InstantiatorArrayImpl
  {
    InternalMetaObjectArray(int size)
    {
      super(size);
    }

    /**
     * @see com.ibm.etools.emf.ref.InstantiatorCollection
     */
    public InstantiatorDescriptor lookup(int id)
    {
      InstantiatorDescriptor desc = (InstantiatorDescriptor)getDescriptor(id);
      // On a miss the descriptor is built from the requested id, a null object and an empty name
      // list, then added so that a repeat lookup of the same id returns it.
      if (desc == null)
      {
          RefObject obj = null;
          Collection names = new ArrayList();
          InstantiatorCollection factory = (InstantiatorCollection)RefRegister.getPackage("ecore.xmi").getFactory(); //$NON-NLS-1$
          desc = new InstantiatorDescriptorImpl(id, obj, names);
          addDescriptor(desc);
          if (obj != null) obj.initInstance();
      }

      return desc;
    }
  
  }; // InternalMetaObjectArray
  
    /**
     * Created empty, with size zero; it grows through addDescriptor and through id lookups that
     * miss.
     */
    private InstantiatorCollection metaObjects = new InternalMetaObjectArray(0);

    /**
     * @see com.ibm.etools.emf.ref.InstantiatorCollection
     */
    public InstantiatorDescriptor lookup(int id)
    {
          // This overload alone reaches the creating lookup in InternalMetaObjectArray; lookups by
          // object or name use the inherited behaviour.
          return (InstantiatorDescriptor) metaObjects.lookup(id);
    }

    /**
     * @see com.ibm.etools.emf.ref.InstantiatorCollection
     */
    public InstantiatorDescriptor lookup(Object metaData)
    {
          return (InstantiatorDescriptor) metaObjects.lookup(metaData);
    }

    /**
     * @see com.ibm.etools.emf.ref.InstantiatorCollection
     */
    public InstantiatorDescriptor lookup(String name)
    {
          return (InstantiatorDescriptor) metaObjects.lookup(name);
    }

    /**
     * @see com.ibm.etools.emf.ref.InstantiatorCollection
     */
    public int getSize()
    {
        return metaObjects.getSize();
    }

    /**
      * Add descriptor to MetaObjects collection.
      */
    public void addDescriptor(InstantiatorDescriptor c)
    {
        metaObjects.addDescriptor(c);
    }

    public RefObject eCreateInstance()
  {
      // Produces a model instance rather than metadata: the subsystems package's factory, treated
      // as an InstantiatorCollection, hands back an instance of the implementation class, which is
      // then initialised.
      SubsystemsPackage p = (SubsystemsPackage)RefRegister.getPackage("subsystems.xmi"); //$NON-NLS-1$
      SubsystemsFactory f = ((SubsystemsPackageGen)p).getSubsystemsFactory();
      InstantiatorCollection collection = (InstantiatorCollection)f;

	  // Load-once caching as in initInstance, using its own static field.
	  Class factoryClass = remoteCmdSubSystemImplClass;
	  if (factoryClass == null)
	  {
	    try
	    {
	      factoryClass = Class.forName("com.ibm.etools.systems.subsystems.impl.RemoteCmdSubSystemImpl"); //$NON-NLS-1$
	    }
	    catch (ClassNotFoundException e)
	    {
	      throw new NoClassDefFoundError(e.getMessage());
	    }
	    remoteCmdSubSystemImplClass = factoryClass;
	  }
	  // The returned value is whatever initInstance on the created object returns.
	  RefObject ref = collection.getInstance(factoryClass);
    return ref.initInstance();
  }

    /**
     * @see com.ibm.etools.emf.ref.InternalXMI11
     */
    public String getXMI11Name()
    {
        // Same string as the id and name set in initInstance.
        return "RemoteCmdSubSystem"; //$NON-NLS-1$
    }

  // Cached Class objects:
    static Class remoteCmdSubSystemClass;
    /**
     * Set by eCreateInstance on first use; the field above is set by initInstance, and both stay
     * null until then.
     */
    static Class remoteCmdSubSystemImplClass;
}
