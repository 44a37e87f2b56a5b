/*
 * Builds and serves the metadata for the SystemConnectionPool model class: one string attribute,
 * name, and one composite, unordered, unique reference, connections, whose type is the
 * SystemConnection metaclass from the package registered as model.xmi. initInstance first sets the
 * class's own identity, instance class, UUID and owning package, and then pulls both features in
 * through metaName and metaConnections. Those methods get their objects from the private
 * metaObjects collection. On the first lookup of an id (1 for name, 2 for connections), that
 * collection creates the feature object from the ecore.xmi factory, registers it and calls its
 * initInstance. The meta methods then set the feature's properties once, guarded by its
 * initialized flag, and the resolved classes are cached in static fields shared by all instances.
 */
package com.ibm.etools.systems.model.meta.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EMultiplicity;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EMultiplicityGen;
import com.ibm.etools.emf.ecore.gen.ENamedElementGen;
import com.ibm.etools.emf.ecore.gen.EReferenceGen;
import com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen;
import com.ibm.etools.emf.ecore.gen.EcoreFactoryGen;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.gen.impl.EClassGenImpl;
import com.ibm.etools.emf.ecore.gen.impl.ENamespaceGenImpl;
import com.ibm.etools.emf.ecore.gen.impl.ETypeGenImpl;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.systems.model.ModelFactory;
import com.ibm.etools.systems.model.ModelPackage;
import com.ibm.etools.systems.model.gen.ModelFactoryGen;
import com.ibm.etools.systems.model.gen.ModelPackageGen;
import com.ibm.etools.systems.model.meta.MetaSystemConnectionPool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Java class for the static objects associated with the SystemConnectionPool metaobject
 */
public class MetaSystemConnectionPoolImpl extends EClassImpl implements MetaSystemConnectionPool, EClass, InstantiatorCollection, InternalXMI11
{
  public static final String copyright = "(c) Copyright IBM Corporation 2002.";

  /**
   * Returns the id of the descriptor registered for the given feature
   */
  public int lookupFeature(RefObject feature)
  {
    // Resolves the feature to its descriptor in metaObjects and returns the id it was created
    // with; the connections reference was registered under id 2, so it maps to 2.
    return lookup(feature).getId();
  }

  /**
   * Initialisation to be done on the instance and any delegates
   */
  public RefObject initInstance()
  {
    // initialise delegates

    ((EClassGenImpl)this).initInstanceDelegates();
    ((RefBaseObjectImpl)this).refSetID("SystemConnectionPool");

    // initialise non-inheriting attribute data, populate static properties
    ((ENamespaceGenImpl)this).setName("SystemConnectionPool");    

    // Set the EPackage
    ModelPackage pkg = (ModelPackage)RefRegister.getPackage("model.xmi");

    // Set the metaClass
    RefPackage metaPkg = RefRegister.getPackage("ecore.xmi");
    ((RefBaseObjectImpl)this).refSetMetaObject(((EcorePackageGen)metaPkg).metaEClass());                  

    // Set the workbenchInstanceClass       
    Class clazz = systemConnectionPoolClass;
    // The Class is resolved by name only while the static cache is empty; later calls, on this or
    // any other instance, reuse the cached value.
    if (clazz == null)
    {
      try
      {
        clazz = Class.forName("com.ibm.etools.systems.model.SystemConnectionPool");
      }
      catch (ClassNotFoundException e)
      {
        // A missing model class is rethrown as the unchecked NoClassDefFoundError, so initInstance
        // declares no checked exception.
        throw new NoClassDefFoundError(e.getMessage());
      }
      systemConnectionPoolClass = clazz;
    }
    ((ETypeGenImpl)this).setInstanceClass(clazz); 

    // setup uuid 
    // = packageName/qualifiedName
    ((RefBaseObjectImpl)this).refSetUUID("com.ibm.etools.systems.model/SystemConnectionPool");         

    // set owner
    ((ETypeGenImpl)this).setEPackage(pkg);    
    
    // populate attribute metadata

    List localAttribs = ((EClassGenImpl)this).getEAttributes();
    // When the class has no attribute list, nothing is added and metaName is not called here, so
    // the name feature is built only by a later call.
    if (localAttribs != null)
    {
      localAttribs.add(metaName());

    }

    // populate reference metadata

    List localRefs = ((EClassGenImpl)this).getEReferences(); 
    if (localRefs != null)
    {
      // metaConnections builds the reference on its first call, reading its type from the
      // model.xmi package at that moment.
      localRefs.add(metaConnections());
    }
    
    return this;
  }

  /**
   * Looks up, initialises and returns the SystemConnectionPool::name metaobject
   */
  public EAttribute metaName()
  {
    // On the first call, lookup(1) creates the EAttributeImpl, registers it and runs its
    // initInstance; the descriptor's metadata is that object.
    EAttribute attribute = (EAttribute)lookup(1).getMetaData();
    // The flag is set before any other property, so a nested call made while this block runs
    // returns the attribute without repeating the setup, and every later call goes straight to the
    // return.
    if (!((EStructuralFeatureGen)attribute).isFeatureInitialized())
    {
	  ((EStructuralFeatureGen)attribute).setFeatureInitialized(true);
      ((RefBaseObject)attribute).refSetID("SystemConnectionPool.name");
      ((ENamedElementGen)attribute).setName("name");
      ((RefBaseObject)attribute).refSetUUID("com.ibm.etools.systems.model/SystemConnectionPool/name");
      ((RefStructuralFeature)attribute).refSetIsTransient(false);
      ((RefStructuralFeature)attribute).refSetIsVolatile(false);
      ((RefStructuralFeature)attribute).refSetIsChangeable(true);
      // multiplicity
      EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      EcoreFactory eFct = (EcoreFactory)ePkg.getFactory();
      // Each feature gets its own new multiplicity object from the ecore.xmi factory; for the name
      // attribute only its ID is set, so its bounds stay as the factory creates them.
      EMultiplicity eMult = ((EcoreFactoryGen)eFct).createEMultiplicity();
      ((RefBaseObject)eMult).refSetID("SystemConnectionPool.name.multiplicity");
    
      ((EStructuralFeatureGen)attribute).setEMultiplicity(eMult);
    
      ((RefStructuralFeature)attribute).refSetType(((EcorePackageGen)ePkg).metaEString());
    }
    return attribute;
  }

  /**
   * Looks up, initialises and returns the SystemConnectionPool::connections metaobject
   */
  public EReference metaConnections()
  {
    // Id 2 is the connections entry in metaObjects, and on first use it creates an EReferenceImpl.
    EReference reference = (EReference)lookup(2).getMetaData();
    // Same guard as in metaName: the flag is set first, so the setup below runs at most once per
    // reference object.
    if (!((EStructuralFeatureGen)reference).isFeatureInitialized())
    {
      ((EStructuralFeatureGen)reference).setFeatureInitialized(true);
      ((RefBaseObject)reference).refSetID("SystemConnectionPool.connections");
      ((ENamedElementGen)reference).setName("connections");
      ((RefBaseObject)reference).refSetUUID("com.ibm.etools.systems.model/SystemConnectionPool/connections");
      ((RefStructuralFeature)reference).refSetIsTransient(false);
      ((RefStructuralFeature)reference).refSetIsVolatile(false);
      ((RefStructuralFeature)reference).refSetIsChangeable(true);
      ((EReferenceGen)reference).setIsNavigable(true);
      // multiplicity
      EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      EcoreFactory eFct = (EcoreFactory)ePkg.getFactory();
      EMultiplicity eMult = ((EcoreFactoryGen)eFct).createEMultiplicity();
      ((RefBaseObject)eMult).refSetID("SystemConnectionPool.connections.multiplicity");
      ((EMultiplicityGen)eMult).setLower(0);
      ((EMultiplicityGen)eMult).setUpper(-1);
      ((EMultiplicityGen)eMult).setIsOrdered(false);
      ((EMultiplicityGen)eMult).setIsUnique(true);
      ((EStructuralFeatureGen)reference).setEMultiplicity(eMult);
      
	  ((EReferenceGen)reference).setIsComposite(true);      
     
      // The type is read from whatever package RefRegister returns for model.xmi at the time of
      // this first initialisation.
      RefPackage pkg = RefRegister.getPackage("model.xmi");
      ((RefStructuralFeature)reference).refSetType(((ModelPackageGen)pkg).metaSystemConnection());      
	}  
	return reference;
  }

  /**
   * refSetValue is not supported on this metaobject
   */
  public void refSetValue(RefObject feature, Object newValue)
  {
    // Every call fails, whatever the feature or value.
    throw new UnsupportedOperationException();
  }

  /**
   * refUnsetValue is not supported on this metaobject
   */  
  public void refUnsetValue(RefObject feature)
  {
    throw new UnsupportedOperationException();
  }

  /**
   * metaObject lookup
   */
  public RefObject metaObject(String name)
  {
    // Searches this class's own features by name first; for example "connections" finds the
    // reference, because its descriptor was created with that name.
    RefObject result = (RefObject)lookup(name).getMetaData();
    if (result != null)
    {
      return result;
    }
    else
    {
      // look in the superclass
      RefPackage ecorePkg = RefRegister.getPackage("ecore.xmi");
      // A name not found locally is passed to the EModelElement metaobject from ecore.xmi, and
      // null comes back when neither knows it.
      result = ((RefBaseObject)((EcorePackageGen)ecorePkg).metaEModelElement()).metaObject(name);
      if (result != null)
      {
        return result;
      }
      else
      {
        return null;
      }           
    }
  }

  /**
   * Private collection behind every lookup, getSize and addDescriptor call on this class; it is
   * constructed with 2, the number of feature ids its lookup handles.
   */
  private InstantiatorCollection metaObjects =
    new InstantiatorArrayImpl(2)
    {
      // creates and registers the feature metaobject for the given id on first lookup
      public InstantiatorDescriptor lookup(int id)
      {
        // An existing descriptor is returned as is, so each feature object is created at most once
        // per collection.
        InstantiatorDescriptor desc = getDescriptor(id);
        if (desc == null)
        {
          RefObject obj = null;
          Collection names = new ArrayList();
          
          // get the Factory
          InstantiatorCollection factory = (InstantiatorCollection)RefRegister.getPackage("ecore.xmi").getFactory();
          // Ids other than 1 and 2 leave obj null and names empty; a descriptor is still created
          // and registered for them, and no initInstance runs.
          switch (id)
          {
            case 1 : {
              Class clazz = eAttributeImplClass; 
              if (clazz == null)
              {
                try
                {
                  clazz = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl");
                }
                catch (ClassNotFoundException e)
                {
                   throw new NoClassDefFoundError(e.getMessage());
                }
              
                eAttributeImplClass = clazz;
              }
              // The instance is created by the ecore.xmi factory from the implementation class
              // rather than with new.
              obj = factory.getInstance(clazz);
              names.add("name");
              break;
            }
            case 2 : {
              Class clazz = eReferenceImplClass; 
              if (clazz == null)
              {
                try
                {
                  clazz = Class.forName("com.ibm.etools.emf.ecore.impl.EReferenceImpl");
                }
                catch (ClassNotFoundException e)
                {
                   throw new NoClassDefFoundError(e.getMessage());
                }
              
                eReferenceImplClass = clazz;
              }
              obj = factory.getInstance(clazz);
              names.add("connections");
              break;
            }      
          }
          // The descriptor pairs the id, the new object and the feature name that lookup(String)
          // matches against.
          desc = new InstantiatorDescriptorImpl(id, obj, names);
          // Registering before obj.initInstance means any lookup of this id made during that
          // initialisation finds this descriptor instead of creating a second object.
          addDescriptor(desc);
          if (obj != null)
          {
            obj.initInstance();
          }
        }
        return desc;
      }
    }; 
  /**
   * Class caches filled on first need; being static, they are shared by all instances of this
   * metaobject class.
   */
  static Class eAttributeImplClass;
  static Class eReferenceImplClass;
  static Class systemConnectionPoolClass;
  
  /**
   * These methods make this class an InstantiatorCollection by forwarding each call to
   * metaObjects.
   */
  public InstantiatorDescriptor lookup(int id){return metaObjects.lookup(id);}
  public InstantiatorDescriptor lookup(Object metaData){return metaObjects.lookup(metaData);}
  public InstantiatorDescriptor lookup(String name){return metaObjects.lookup(name);}
  public int getSize(){return metaObjects.getSize();}
  public void addDescriptor(InstantiatorDescriptor descriptor){metaObjects.addDescriptor(descriptor);}

  /**
   * Creates an empty workbenchInstance, equivalent to the new operator
   */  
  public RefObject eCreateInstance()
  {
    // get the factory and create a new instance
    RefPackage pkg = RefRegister.getPackage("model.xmi");
	ModelFactory factory = ((ModelPackageGen)pkg).getModelFactory();
    // Creates a new SystemConnectionPool through the model factory of the package registered as
    // model.xmi.
    return ((ModelFactoryGen)factory).createSystemConnectionPool();
  }
  
  public String getXMI11Name()
  {
    // Same string as the ID and name set in initInstance.
    return "SystemConnectionPool";
  }
}
