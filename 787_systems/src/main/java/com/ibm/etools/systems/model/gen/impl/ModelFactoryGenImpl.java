/*
 * Builds the system model objects (connections, connection pools, profiles and profile managers)
 * by name or by direct call, and answers descriptor lookups for them. Every lookup and instance
 * request goes to one lazily created ModelInstanceCollectionImpl. create(String) uses that
 * collection to turn a name into a class constant, then picks a typed create method. Each typed
 * method loads its implementation class once, gets an instance from the collection, initializes it
 * and adapts it before returning it. The static helpers reach the package registered under
 * "model.xmi" and that package's factory.
 */
package com.ibm.etools.systems.model.gen.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.model.ModelFactory;
import com.ibm.etools.systems.model.ModelPackage;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemConnectionPool;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.SystemProfileManager;
import com.ibm.etools.systems.model.gen.ModelFactoryGen;
import com.ibm.etools.systems.model.gen.ModelPackageGen;
import com.ibm.etools.systems.model.impl.ModelInstanceCollectionImpl;

/**
 * ModelFactory implementation
 * The <b>factory</b> creates instances of the concrete classes.
 */
public abstract class ModelFactoryGenImpl extends EFactoryImpl implements ModelFactoryGen, EFactory,
        InstantiatorCollection {

     /**
      * Backs every lookup, getSize, addDescriptor and getInstance call. It is created on first use
      * by getInstantiatorCollection, not in the constructor.
      */
     private InstantiatorCollection instantiatorCollection;

     /**
      * Gives the factory the Ecore EFactory meta object when the Ecore package is registered under
      * "ecore.xmi". Construction still succeeds when it is not registered.
      */
     protected ModelFactoryGenImpl()
     {
    super();
		EcorePackage ePkg = null;
    try {
        ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        refSetMetaObject(((EcorePackageGen)ePkg).metaEFactory());
    }
    catch (PackageNotRegisteredException e) {
     // Ecore package not registered: the meta object stays unset
     }
     }

     /**
      * Maps a name to its class constant through the descriptor collection, with 0 standing for an
      * unknown name. create relies on 0 matching no case, so such names fall through to the
      * inherited create.
      */
     public int lookupClassConstant(String objectName)
     {
    InstantiatorDescriptor descriptor = lookup(objectName);
    if (descriptor != null) return descriptor.getId();
    return 0;
     }

     /**
      * All delegating methods come through here, so they share a single collection per factory
      * instance.
      */
     private InstantiatorCollection getInstantiatorCollection()
     {
    if(this.instantiatorCollection == null)
       this.instantiatorCollection = new ModelInstanceCollectionImpl();
    return this.instantiatorCollection;
     }

     public InstantiatorDescriptor lookup(int classConstant)
     {
    return this.getInstantiatorCollection().lookup(classConstant);
     }

     public InstantiatorDescriptor lookup(Object objectFromFactory)
     {
    return this.getInstantiatorCollection().lookup(objectFromFactory);
     }

     public InstantiatorDescriptor lookup(String objectName)
     {
    return this.getInstantiatorCollection().lookup(objectName);
     }

     public int getSize() {
        return this.getInstantiatorCollection().getSize();
     }

     public void addDescriptor(InstantiatorDescriptor descriptor)
     {
    this.getInstantiatorCollection().addDescriptor(descriptor);
     }

     public RefObject getInstance(Class instanceClass)
        {
        return this.getInstantiatorCollection().getInstance(instanceClass);
        }

     public Object create(String objectName) {
    // These constants must agree with the ids the descriptor collection assigns. For example, a
    // name whose descriptor id is 3 leads to createSystemProfile, while an unregistered name
    // yields 0 and goes to super.create.
    switch (lookupClassConstant(objectName) ) {
        case 1: return createSystemConnection();
        case 2: return createSystemConnectionPool();
        case 3: return createSystemProfile();
        case 4: return createSystemProfileManager();
    default:
            return super.create(objectName);
    }
     }

     //////////////////////// CLASSES ///////////////////////////////////

     static Class systemConnectionImplClass;
     public SystemConnection createSystemConnection()
     {
    // The implementation class is loaded by name once and cached in a static field shared by all
    // factory instances, so later calls skip the reflective load.
    Class cls = systemConnectionImplClass;
    if (cls == null)
    {
         try
        {
       cls = Class.forName("com.ibm.etools.systems.model.impl.SystemConnectionImpl");
        }
         catch (ClassNotFoundException e)
        {
       // A missing implementation class is reported as an Error, not as a checked exception, so
       // the create methods declare no throws clause.
       throw new NoClassDefFoundError(e.getMessage());
         }
       systemConnectionImplClass = cls;
    }
       // The collection supplies an object for the loaded class and initInstance prepares it. The
       // cast succeeds only if that class implements SystemConnection.
       SystemConnection object = (SystemConnection) getInstance(cls).initInstance();
       // Every create method calls adapt on the new object before returning it, so callers receive
       // it already adapted.
       adapt((RefObject) object);
       return object;
     }

     static Class systemConnectionPoolImplClass;
     public SystemConnectionPool createSystemConnectionPool()
     {
    Class cls = systemConnectionPoolImplClass;
    if (cls == null)
    {
         try
        {
       cls = Class.forName("com.ibm.etools.systems.model.impl.SystemConnectionPoolImpl");
        }
         catch (ClassNotFoundException e)
        {
       throw new NoClassDefFoundError(e.getMessage());
         }
       systemConnectionPoolImplClass = cls;
    }
       SystemConnectionPool object = (SystemConnectionPool) getInstance(cls).initInstance();
       adapt(object);
       return object;
     }

     static Class systemProfileImplClass;
     public SystemProfile createSystemProfile()
     {
    Class cls = systemProfileImplClass;
    if (cls == null)
    {
         try
        {
       cls = Class.forName("com.ibm.etools.systems.model.impl.SystemProfileImpl");
        }
         catch (ClassNotFoundException e)
        {
       throw new NoClassDefFoundError(e.getMessage());
         }
       systemProfileImplClass = cls;
    }
       SystemProfile object = (SystemProfile) getInstance(cls).initInstance();
       adapt(object);
       return object;
     }

     static Class systemProfileManagerImplClass;
     public SystemProfileManager createSystemProfileManager()
     {
    Class cls = systemProfileManagerImplClass;
    if (cls == null)
    {
         try
        {
       cls = Class.forName("com.ibm.etools.systems.model.impl.SystemProfileManagerImpl");
        }
         catch (ClassNotFoundException e)
        {
       throw new NoClassDefFoundError(e.getMessage());
         }
       systemProfileManagerImplClass = cls;
    }
       SystemProfileManager object = (SystemProfileManager) getInstance(cls).initInstance();
       adapt(object);
       return object;
     }

     ///////////////////// OTHER /////////////////////////

     /**
      * Returns the package associated with this factory
      */
     public ModelPackage getModelPackage() {
    return (ModelPackage) refPackage();
     }

     /**
      * Returns the factory of the registered package, or null
      */
     public static ModelFactory getActiveFactory() {
    // Returns null when getPackage yields null. Otherwise the package's getModelFactory supplies
    // the factory.
    ModelPackage pkg = getPackage();
    if (pkg != null) {
        return (ModelFactory) ((ModelPackageGen)pkg).getModelFactory();
    }
    return null;
     }

    public static ModelPackage getPackage() {
        // Looks the package up by "model.xmi", the namespace URI that ModelPackageGenImpl sets for
        // itself.
        ModelPackage pkg = (ModelPackage) RefRegister.getPackage("model.xmi");
        return pkg;
     }

    public static final String copyright = "(c) Copyright Sample Vendor 2002.";

}
