/*
 * Creates instances of the references model classes by class name or through typed create methods.
 * create(String) turns a name into an int constant through lookupClassConstant, which asks a
 * lazily built ReferencesInstanceCollectionImpl for a descriptor, then switches on that constant
 * to one of five typed create methods, passing any other constant to the superclass. Each typed
 * method resolves its implementation class by name once, caches it in a static field shared by
 * every factory instance, and has the instantiator collection supply and initialize the object
 * before adapting it. The static getPackage and getActiveFactory reach the package and factory
 * registered under the references package URI.
 */
package com.ibm.etools.systems.references.gen.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.references.SystemPersistableReferenceManager;
import com.ibm.etools.systems.references.SystemPersistableReferencedObject;
import com.ibm.etools.systems.references.SystemPersistableReferencingObject;
import com.ibm.etools.systems.references.SystemReferencedObject;
import com.ibm.etools.systems.references.SystemReferencingObject;
import com.ibm.etools.systems.references.gen.ReferencesFactoryGen;
import com.ibm.etools.systems.references.impl.ReferencesInstanceCollectionImpl;

public abstract class ReferencesFactoryGenImpl extends com.ibm.etools.emf.ecore.impl.EFactoryImpl implements ReferencesFactoryGen, com.ibm.etools.emf.ecore.EFactory, InstantiatorCollection
{
  public static final String copyright = "(c) Copyright IBM Corporation 2002.";    
  /**
   * Internal delegate for instantiator collection 
   */
  private InstantiatorCollection instantiatorCollection;

  /**
   * These five static fields start null and are filled on the first call of the matching create
   * method. Later calls, from this or any other factory instance, reuse the cached Class and skip
   * Class.forName.
   */
  static Class managerClass;

  static Class persistableReferencingClass;

  static Class referencingClass;

  static Class persistableReferencedClass;

  static Class referencedClass;

  /**
   * Sets this factory's meta object to the Ecore package's EFactory meta object, looking that
   * package up in the registry under the name ecore.xmi.
   */
  protected ReferencesFactoryGenImpl() {
    super();
    // set meta object for factory object
    try 
    {
      // If no package is registered under ecore.xmi, the exception is caught and ignored, so
      // construction still completes but no meta object is set.
      com.ibm.etools.emf.ecore.EcorePackage ePkg = (com.ibm.etools.emf.ecore.EcorePackage) RefRegister.getPackage("ecore.xmi");
      refSetMetaObject(ePkg.metaEFactory()); 
    }
    catch (PackageNotRegisteredException e)
    {
    } 
  }
  
  /**
   * Looks up class constants.
   */
  public int lookupClassConstant(String className) {
    // A name with no descriptor yields 0, which equals CLASS_UNKNOWN. create then routes that 0 to
    // the superclass.
    InstantiatorDescriptor descriptor = lookup(className);
    return descriptor != null
           ? descriptor.getId()
           : 0;
  }
  
  /**
   * Returns the current instance collection.
   */
  private InstantiatorCollection getInstantiatorCollection() {
    // The collection is built on first use, so every lookup and delegating method below works
    // against one shared collection per factory instance.
    if (instantiatorCollection == null)
    {
      instantiatorCollection = new ReferencesInstanceCollectionImpl(); 
    }
    return instantiatorCollection;
  }   
  
  /**
   * Delegates to the instantiator collection.
   */
  public InstantiatorDescriptor lookup(int classConstant)
  {
    return getInstantiatorCollection().lookup(classConstant); 
  }   
  
  /**
   * Delegates to the instantiator collection.
   */
  public InstantiatorDescriptor lookup(Object instance)
  {
    return getInstantiatorCollection().lookup(instance); 
  } 
  
  /**
   * Delegates to the instantiator collection.
   */
  public InstantiatorDescriptor lookup(String className)
  {
    return getInstantiatorCollection().lookup(className); 
  } 
      
  /**
   * Delegates to the instantiator collection.
   */
  public int getSize()
  {
    return getInstantiatorCollection().getSize(); 
  }   
   
  /**
   * Delegates to the instantiator collection.
   */
  public void addDescriptor(InstantiatorDescriptor descriptor)
  {
    getInstantiatorCollection().addDescriptor(descriptor); 
  }
    
  /**
   * Delegates to the instantiator collection.
   */
  public com.ibm.etools.emf.ref.RefObject getInstance(Class clazz)
  {
    return getInstantiatorCollection().getInstance(clazz); 
  }     
    
  /**
   * Factory internal object creation.
   */
  public Object create(String className) {
    // If the descriptor's id is 2, for example, this returns a new
    // SystemPersistableReferencingObject. An id of 0, or any value outside 1 to 5, falls to
    // EFactoryImpl.create.
    switch (lookupClassConstant(className)) {
    case CLASS_SYSTEMPERSISTABLEREFERENCEMANAGER :
      return createSystemPersistableReferenceManager();
    case CLASS_SYSTEMPERSISTABLEREFERENCINGOBJECT :
      return createSystemPersistableReferencingObject();
    case CLASS_SYSTEMREFERENCINGOBJECT :
      return createSystemReferencingObject();
    case CLASS_SYSTEMPERSISTABLEREFERENCEDOBJECT :
      return createSystemPersistableReferencedObject();
    case CLASS_SYSTEMREFERENCEDOBJECT :
      return createSystemReferencedObject();
    default :
      return super.create(className);
    }
  }
   
   /* (non-Javadoc)
    * @see com.ibm.etools.systems.references.ReferencesFactory#createSystemPersistableReferenceManager()
    */
  public SystemPersistableReferenceManager createSystemPersistableReferenceManager() {
    // On the first call the field is null, so the implementation class is loaded by its fully
    // qualified name and cached. Later calls take it straight from the field.
    Class clazz = managerClass;  
    if (clazz == null)
    {
      try
      {
        clazz = Class.forName("com.ibm.etools.systems.references.impl.SystemPersistableReferenceManagerImpl");  
      }
      catch (ClassNotFoundException e) 
      {
        // A missing implementation class is rethrown as NoClassDefFoundError, which is an Error,
        // so a caller catching only Exception will not catch it.
        throw new NoClassDefFoundError(e.getMessage()); 
      }    
      managerClass = clazz;    
    };
    // The collection hands back a RefObject for the class, and initInstance prepares it. If that
    // result does not implement SystemPersistableReferenceManager, this cast throws
    // ClassCastException; otherwise adapt is applied before the instance is returned.
    SystemPersistableReferenceManager instance = (SystemPersistableReferenceManager) getInstance(clazz)
        .initInstance();
    adapt(instance);
    return instance;
  }

   /* (non-Javadoc)
    * @see com.ibm.etools.systems.references.ReferencesFactory#createSystemPersistableReferencingObject()
    */
  public SystemPersistableReferencingObject createSystemPersistableReferencingObject() {
    // Follows the same load-once, instantiate, initialize and adapt sequence as the manager, using
    // the persistable referencing implementation class.
    Class clazz = persistableReferencingClass;  
    if (clazz == null)
    {
      try
      {
        clazz = Class.forName("com.ibm.etools.systems.references.impl.SystemPersistableReferencingObjectImpl");  
      }
      catch (ClassNotFoundException e) 
      {
        throw new NoClassDefFoundError(e.getMessage()); 
      }    
      persistableReferencingClass = clazz;    
    };
    SystemPersistableReferencingObject instance = (SystemPersistableReferencingObject) getInstance(clazz)
        .initInstance();
    adapt(instance);
    return instance;
  }

   /* (non-Javadoc)
    * @see com.ibm.etools.systems.references.ReferencesFactory#createSystemReferencingObject()
    */
  public SystemReferencingObject createSystemReferencingObject() {
    // Follows the same sequence, using the plain referencing implementation class and its own
    // cache field.
    Class clazz = referencingClass;  
    if (clazz == null)
    {
      try
      {
        clazz = Class.forName("com.ibm.etools.systems.references.impl.SystemReferencingObjectImpl");  
      }
      catch (ClassNotFoundException e) 
      {
        throw new NoClassDefFoundError(e.getMessage()); 
      }    
      referencingClass = clazz;    
    };
    SystemReferencingObject instance = (SystemReferencingObject) getInstance(clazz)
        .initInstance();
    adapt(instance);
    return instance;
  }

   /* (non-Javadoc)
    * @see com.ibm.etools.systems.references.ReferencesFactory#createSystemPersistableReferencedObject()
    */
  public SystemPersistableReferencedObject createSystemPersistableReferencedObject() {
    // Follows the same sequence, using the persistable referenced implementation class.
    Class clazz = persistableReferencedClass;  
    if (clazz == null)
    {
      try
      {
        clazz = Class.forName("com.ibm.etools.systems.references.impl.SystemPersistableReferencedObjectImpl");  
      }
      catch (ClassNotFoundException e) 
      {
        throw new NoClassDefFoundError(e.getMessage()); 
      }    
      persistableReferencedClass = clazz;    
    };
    SystemPersistableReferencedObject instance = (SystemPersistableReferencedObject) getInstance(clazz)
        .initInstance();
    adapt(instance);
    return instance;
  }

   /* (non-Javadoc)
    * @see com.ibm.etools.systems.references.ReferencesFactory#createSystemReferencedObject()
    */
  public SystemReferencedObject createSystemReferencedObject() {
    // Follows the same sequence, using the plain referenced implementation class.
    Class clazz = referencedClass;  
    if (clazz == null)
    {
      try
      {
        clazz = Class.forName("com.ibm.etools.systems.references.impl.SystemReferencedObjectImpl");  
      }
      catch (ClassNotFoundException e) 
      {
        throw new NoClassDefFoundError(e.getMessage()); 
      }    
      referencedClass = clazz;    
    };
    SystemReferencedObject instance = (SystemReferencedObject) getInstance(clazz)
        .initInstance();
    adapt(instance);
    return instance;
  }

  /**
   * Returns the Package associated with this factory.
   * @return The associated package.
   */
  public com.ibm.etools.systems.references.ReferencesPackage getReferencesPackage() {
    // The package comes from the inherited refPackage and is cast to ReferencesPackage, so a
    // factory bound to another kind of package fails here with ClassCastException.
    return (com.ibm.etools.systems.references.ReferencesPackage)refPackage();
  }

  /**
   * Returns the factory of the registered package, or null if there is none.
   * @return The active factory.
   */
  public static com.ibm.etools.systems.references.ReferencesFactory getActiveFactory() {
    // The factory is reached through the registered package rather than through any instance. If
    // getPackage yields null, this method returns null, so callers must check the result before
    // using it.
    com.ibm.etools.systems.references.ReferencesPackage pkg = getPackage();
    if (pkg != null) {
      return pkg.getReferencesFactory();
    }
    return null; 
  }

  /**
   * Returns the registered <code>ReferencesPackage</code>.
   * @return The package.
   */
  public static com.ibm.etools.systems.references.ReferencesPackage getPackage() {
    // Queries the registry with packageURI, the value references.xmi. The cast assumes that
    // whatever is registered under that key is a ReferencesPackage.
    com.ibm.etools.systems.references.ReferencesPackage pkg = (com.ibm.etools.systems.references.ReferencesPackage) RefRegister.getPackage(com.ibm.etools.systems.references.ReferencesPackage.packageURI);
    return pkg;
  }

}
