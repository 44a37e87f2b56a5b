/*
 * Builds and serves the metadata for the SystemProfile model class, which has one string
 * attribute, name, and no references. initInstance sets the class's identity, instance class, UUID
 * and owning package, then adds the attribute produced by metaName. metaName fetches the attribute
 * through the private metaObjects collection, which on the first lookup of id 1 creates it from
 * the ecore.xmi factory, registers it and calls its initInstance. metaName then fills in the
 * attribute's properties once, guarded by its initialized flag. metaObject resolves names locally
 * first and falls back to the EModelElement metaobject for the rest.
 */
package com.ibm.etools.systems.model.meta.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EMultiplicity;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.ENamedElementGen;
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
import com.ibm.etools.systems.model.meta.MetaSystemProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Java class for the static objects associated with the SystemProfile metaobject
 */
public class MetaSystemProfileImpl extends EClassImpl implements MetaSystemProfile, EClass, InstantiatorCollection, InternalXMI11
{
  public static final String copyright = "(c) Copyright IBM Corporation 2002.";

  /**
   * Returns the id of the descriptor registered for the given feature
   */
  public int lookupFeature(RefObject feature)
  {
    // Looks the feature up in metaObjects and returns the id it was registered under; the name
    // attribute maps to 1.
    return lookup(feature).getId();
  }

  /**
   * Initialisation to be done on the instance and any delegates
   */
  public RefObject initInstance()
  {
    // initialise delegates

    ((EClassGenImpl)this).initInstanceDelegates();
    ((RefBaseObjectImpl)this).refSetID("SystemProfile");

    // initialise non-inheriting attribute data, populate static properties
    ((ENamespaceGenImpl)this).setName("SystemProfile");    

    // Set the EPackage
    ModelPackage pkg = (ModelPackage)RefRegister.getPackage("model.xmi");

    // Set the metaClass
    RefPackage metaPkg = RefRegister.getPackage("ecore.xmi");
    ((RefBaseObjectImpl)this).refSetMetaObject(((EcorePackageGen)metaPkg).metaEClass());                  

    // Set the workbenchInstanceClass       
    Class clazz = systemProfileClass;
    // The model class is resolved by name only while the static cache is empty; every later call
    // reuses the cached Class.
    if (clazz == null)
    {
      try
      {
        clazz = Class.forName("com.ibm.etools.systems.model.SystemProfile");
      }
      catch (ClassNotFoundException e)
      {
        // ClassNotFoundException becomes the unchecked NoClassDefFoundError, so no checked
        // exception escapes.
        throw new NoClassDefFoundError(e.getMessage());
      }
      systemProfileClass = clazz;
    }
    ((ETypeGenImpl)this).setInstanceClass(clazz); 

    // setup uuid 
    // = packageName/qualifiedName
    ((RefBaseObjectImpl)this).refSetUUID("com.ibm.etools.systems.model/SystemProfile");         

    // set owner
    ((ETypeGenImpl)this).setEPackage(pkg);    
    
    // populate attribute metadata

    List localAttribs = ((EClassGenImpl)this).getEAttributes();
    // If the class has no attribute list, the name attribute is neither added nor built here.
    if (localAttribs != null)
    {
      localAttribs.add(metaName());

    }

    // no local references; the reference list is still fetched

    ((EClassGenImpl)this).getEReferences(); 
    return this;
  }

  /**
   * Looks up, initialises and returns the SystemProfile::name metaobject
   */
  public EAttribute metaName()
  {
    // lookup(1) yields the descriptor for the name attribute, creating and initialising the
    // EAttributeImpl on first use.
    EAttribute attribute = (EAttribute)lookup(1).getMetaData();
    // Because the flag is set first, a nested call during this setup returns the attribute
    // unchanged, and later calls skip the block entirely.
    if (!((EStructuralFeatureGen)attribute).isFeatureInitialized())
    {
      ((EStructuralFeatureGen)attribute).setFeatureInitialized(true);
      ((RefBaseObject)attribute).refSetID("SystemProfile.name");
      ((ENamedElementGen)attribute).setName("name");
      ((RefBaseObject)attribute).refSetUUID("com.ibm.etools.systems.model/SystemProfile/name");
      ((RefStructuralFeature)attribute).refSetIsTransient(false);
      ((RefStructuralFeature)attribute).refSetIsVolatile(false);
      ((RefStructuralFeature)attribute).refSetIsChangeable(true);
      // multiplicity
      EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      EcoreFactory eFct = (EcoreFactory)ePkg.getFactory();
      // A new multiplicity object is created for the attribute; only its ID is set, so its bounds
      // are whatever the factory gives.
      EMultiplicity eMult = ((EcoreFactoryGen)eFct).createEMultiplicity();
      ((RefBaseObject)eMult).refSetID("SystemProfile.name.multiplicity");
    
      ((EStructuralFeatureGen)attribute).setEMultiplicity(eMult);
    
      ((RefStructuralFeature)attribute).refSetType(((EcorePackageGen)ePkg).metaEString());
    }
    return attribute;
  }

  /**
   * refSetValue is not supported on this metaobject
   */
  public void refSetValue(RefObject feature, Object newValue)
  {
    // Fails on every call, whatever the feature or value.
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
    // Local names are tried first; for example "name" finds the attribute registered under id 1.
    RefObject result = (RefObject)lookup(name).getMetaData();
    if (result != null)
    {
      return result;
    }
    else
    {
      // look in the superclass
      RefPackage ecorePkg = RefRegister.getPackage("ecore.xmi");
      // Names unknown here are resolved against the EModelElement metaobject of ecore.xmi, and
      // null comes back when neither knows the name.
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
   * Backing store for every lookup, getSize and addDescriptor call made on this class.
   */
  private InstantiatorCollection metaObjects =
    new InstantiatorArrayImpl(2)
    {
      // creates and registers the feature metaobject for the given id on first lookup
      public InstantiatorDescriptor lookup(int id)
      {
        // A descriptor already registered for the id is returned unchanged, so the attribute
        // object is created once per collection.
        InstantiatorDescriptor desc = getDescriptor(id);
        if (desc == null)
        {
          RefObject obj = null;
          Collection names = new ArrayList();
          
          // get the Factory
          InstantiatorCollection factory = (InstantiatorCollection)RefRegister.getPackage("ecore.xmi").getFactory();
          // Only id 1 is handled; any other id gets a registered descriptor with null metadata and
          // no names.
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
              obj = factory.getInstance(clazz);
              names.add("name");
              break;
            }      
          }
          desc = new InstantiatorDescriptorImpl(id, obj, names);
          // The descriptor is registered before initInstance runs, so a lookup of the same id
          // during that call returns it instead of building a second attribute.
          addDescriptor(desc);
          if (obj != null)
          {
            obj.initInstance();
          }
        }
        return desc;
      }

      public int getSize()
      {
        // Reports one entry regardless of the constructor argument, matching the single id the
        // switch handles.
        return 1;
      }
    }; 
  /**
   * Lazily filled class caches, shared by all instances of this class.
   */
  static Class eAttributeImplClass;
  static Class systemProfileClass;
  
  /**
   * The InstantiatorCollection methods all forward to metaObjects.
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
    // Creates a new SystemProfile through the factory of the package registered as model.xmi.
    return ((ModelFactoryGen)factory).createSystemProfile();
  }
  
  public String getXMI11Name()
  {
    // Matches the ID and name set in initInstance.
    return "SystemProfile";
  }
}
