/*
 * Builds and serves the meta-description of SystemPersistableReferenceManager: a string attribute
 * 'name' and a composite, many-valued reference 'referencingObjectList' to
 * SystemPersistableReferencingObject. Each feature meta-object is created the first time its id is
 * looked up in the metaObjects collection. It is then filled in on the first call to metaName or
 * metaReferencingObjectList, both of which initInstance calls to register the features on the
 * class. The described class and the ecore impl classes are resolved by reflection once and cached
 * in static fields shared by all instances. Reflective setters are refused, and new model objects
 * come from the references factory.
 */
package com.ibm.etools.systems.references.meta.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EMultiplicity;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefReference;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.references.ReferencesFactory;
import com.ibm.etools.systems.references.ReferencesPackage;
import com.ibm.etools.systems.references.meta.MetaSystemPersistableReferenceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Meta-object describing the SystemPersistableReferenceManager class and its
 * 'name' and 'referencingObjectList' features.
 */

public class MetaSystemPersistableReferenceManagerImpl extends EClassImpl
	implements MetaSystemPersistableReferenceManager,
		com.ibm.etools.emf.ref.InstantiatorCollection,
		InternalXMI11 {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
  /**
   * lookupFeature
   *
   * @see MetaSystemPersistableReferenceManager#lookupFeature
   */
  public int lookupFeature(RefObject feature) {
    // Finds the descriptor holding this feature meta-object and returns its id, e.g. SF_NAME (1)
    // for the object that metaName returns.
    return lookup(feature).getId();
  }
  /**
   * initInstance
   */
  public RefObject initInstance() {
    // Sets up this meta-class: its identity, its meta-object (EClass), the Java class it
    // describes, its package and its two features.
    initInstanceDelegates();
    refSetID("SystemPersistableReferenceManager");
    setName("SystemPersistableReferenceManager");
    ReferencesPackage pkg = (ReferencesPackage) RefRegister.getPackage("references.xmi");
    EcorePackage metaPkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
    refSetMetaObject(metaPkg.metaEClass());
    // The reflective lookup runs only while the static cache is empty. A missing class becomes
    // NoClassDefFoundError, an Error, so callers need not catch a checked exception.
    Class c = referenceManagerClass;
    if (c == null) {
      try {
        c = 
          Class.forName("com.ibm.etools.systems.references.SystemPersistableReferenceManager");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      referenceManagerClass = c;
  	}
    setInstanceClass(c);
    refSetUUID("com.ibm.etools.systems.references/SystemPersistableReferenceManager");
    setEPackage(pkg);
    // enumerated attributes from this class
    List localAttribs = getEAttributes();
    // Calling metaName here is what creates and fills the attribute meta-object, through
    // lookup(SF_NAME) and the metaObjects collection below.
    if (localAttribs != null) {
      localAttribs.add(metaName());
    }
    // enumerated references from this class
    List localRefs = getEReferences();
    // Likewise, metaReferencingObjectList builds the reference meta-object through
    // lookup(SF_REFERENCINGOBJECTLIST) before it is added.
    if (localRefs != null) {
      localRefs.add(metaReferencingObjectList());
    }
    return this;
  }
	// --- gettable attribute declaration
	
	public EAttribute metaName() {
	  // The descriptor for SF_NAME already holds an EAttributeImpl made by metaObjects, so this
	  // method only fills it in, once.
	  EAttribute sf = (EAttribute)lookup(SF_NAME).getMetaData();
	  if (!sf.isFeatureInitialized()) {
	    // The flag is set before the other settings. A call that comes back here while they run
	    // therefore gets the same object and does not start the setup again.
	    sf.setFeatureInitialized(true);
	    sf.refSetID("SystemPersistableReferenceManager.name");
	    sf.setName("name");
	    sf.refSetUUID("com.ibm.etools.systems.references/SystemPersistableReferenceManager/name");
	    sf.refSetIsTransient(false);
	    sf.refSetIsVolatile(false);
	    sf.refSetIsChangeable(true);
	    EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	    EcoreFactory eFct = (EcoreFactory)ePkg.getFactory();
	    // The attribute gets its own multiplicity object; only its id is set here, with no bounds,
	    // unlike the list reference below.
	    EMultiplicity eMult = eFct.createEMultiplicity();
	    eMult.refSetID("SystemPersistableReferenceManager.name.multiplicity");
	    sf.setEMultiplicity(eMult);
	    // Typed as EString, so the name is held as a plain string value.
	    sf.refSetType(ePkg.metaEString());
	    
	  }
	  return (EAttribute)sf;
	}
	
  
  // --- gettable reference declaration
  
  public EReference metaReferencingObjectList() {
    // Filled in on the first call only, with the flag set first for the same reason as in
    // metaName.
    EReference sf = (EReference)lookup(SF_REFERENCINGOBJECTLIST).getMetaData();
    if (!sf.isFeatureInitialized()) {
      sf.setFeatureInitialized(true);
      sf.refSetID("SystemPersistableReferenceManager.referencingObjectList");
      sf.setName("referencingObjectList");
      sf.refSetUUID("com.ibm.etools.systems.references/SystemPersistableReferenceManager/referencingObjectList");
      sf.refSetIsTransient(false);
      sf.refSetIsVolatile(false);
      sf.refSetIsChangeable(true);
      sf.setIsNavigable(true);
      EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      EcoreFactory eFct = (EcoreFactory)ePkg.getFactory();
      EMultiplicity eMult = eFct.createEMultiplicity();
      eMult.refSetID("SystemPersistableReferenceManager.referencingObjectList.multiplicity");
      // Zero or more referencing objects, unordered and without duplicates; the upper bound is
      // passed as -1.
      eMult.setLower(0);
      eMult.setUpper(-1);
      eMult.setIsOrdered(false);
      eMult.setIsUnique(true);
      sf.setEMultiplicity(eMult);
      // Composite: the manager acts as the container of its referencing objects.
      sf.setIsComposite(true);
      ReferencesPackage pkg = (ReferencesPackage)RefRegister.getPackage("references.xmi");
      sf.refSetType(pkg.metaSystemPersistableReferencingObject());
      ReferencesPackage inversePkg = (ReferencesPackage)RefRegister.getPackage("references.xmi");
      // Pairs this reference with parentReferenceManager on SystemPersistableReferencingObject, so
      // the two ends describe one two-way link.
      sf.refSetOtherEnd((RefReference)inversePkg.metaSystemPersistableReferencingObject().metaParentReferenceManager());
    }
    return (EReference)sf;
  }
  
  /**
   * refSetValue
   *
   * @see com.ibm.etools.emf.ref.RefObject#refSetValue
   */
  public void refSetValue(RefObject feature, Object newValue) {
    // The meta-class cannot be changed through reflection; refSetValue and refUnsetValue both
    // always throw.
    throw new UnsupportedOperationException();
  }
  /**
   * refUnsetValue
   *
   * @see com.ibm.etools.emf.ref.RefObject#refUnsetValue
   */
  public void refUnsetValue(RefObject feature) {
    throw new UnsupportedOperationException();
  }
  /**
   * metaObject
   */
  public RefObject metaObject(String name) {
    // Looks for a local feature by name first. When its descriptor holds no meta-object, the name
    // is tried on ecore's EModelElement meta-class, and null is returned if neither has it.
    RefObject sf = (RefObject)lookup(name).getMetaData();
    if (sf != null) {
      return sf;
    }
    else {
      EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
      sf = (RefObject) ecorePkg.metaEModelElement().metaObject(name);
      if (sf != null) {
        return sf;
      }
    }
    return null;
  }
  /**
   * Holds one descriptor per feature id and is sized for the two features. Descriptors are made on
   * demand, so none exists until its id is first looked up.
   */
  private com.ibm.etools.emf.ref.InstantiatorCollection metaObjects =
    new com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl(2) {
      public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(int id) {
        com.ibm.etools.emf.ref.InstantiatorDescriptor desc =
          getDescriptor(id);
        // A descriptor is built only on the first request for an id. For example, lookup(SF_NAME)
        // with nothing cached loads EAttributeImpl, gets an instance of it from the ecore factory
        // and records it under the name "name".
        if (desc == null) {
          RefObject obj = null;
          Collection names = new ArrayList();
          InstantiatorCollection f = (com.ibm.etools.emf.ref.InstantiatorCollection)RefRegister.getPackage("ecore.xmi").getFactory();
          // Any other id, such as SF_UNKNOWN (0), matches no case and gets a descriptor with no
          // meta-object and no names.
          switch (id) {
            case SF_NAME:
              {
                Class c = eAttributeClass;
                if (c == null) {
                  try {
                    c = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl");
                  }
                  catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                  }
                  eAttributeClass = c;
                }
                obj = f.getInstance(c);
                names.add("name");
              }
              break;
            case SF_REFERENCINGOBJECTLIST:
              {
                Class c = eReferenceClass;
                if (c == null) {
                  try {
                    c = Class.forName("com.ibm.etools.emf.ecore.impl.EReferenceImpl");
                  }
                  catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                  }
                  eReferenceClass = c;
                }
                obj = f.getInstance(c);
                names.add("referencingObjectList");
              }
              break;
          }
          desc =
            new com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl(id, obj, names);
          // The descriptor is registered before initInstance runs, so a lookup of the same id made
          // during that setup finds it instead of building a second one.
          addDescriptor(desc);
          if (obj != null) {
            obj.initInstance();
          }
        }
        return desc;
      }
    };
  /**
   * These overloads pass straight to metaObjects, so the class itself serves as its feature
   * collection.
   */
  public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(int id) {
    return metaObjects.lookup(id);
  }
  public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(Object metaData) {
    return metaObjects.lookup(metaData);
  }
  public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(String name) {
    return metaObjects.lookup(name);
  }
  public int getSize() {
    return metaObjects.getSize();
  }
  public void addDescriptor(com.ibm.etools.emf.ref.InstantiatorDescriptor c) {
    metaObjects.addDescriptor(c);
  }
  /**
   * Cached reflective results shared by all instances and filled on first use inside lookup.
   */
  static Class eAttributeClass;
  static Class eReferenceClass;
  /**
   * Creates a new SystemPersistableReferenceManager through the references factory.
   */
  public RefObject eCreateInstance() {
    // Creation goes through the references factory rather than the instance class, so the factory
    // decides which object is made.
    ReferencesPackage p =
	  (ReferencesPackage)RefRegister.getPackage("references.xmi");
    ReferencesFactory f = (ReferencesFactory)p.getReferencesFactory();
	return f.createSystemPersistableReferenceManager();
  }
  /**
   * getXMI11Name
   *
   * @see InternalXMI11#getXMI11Name
   */
  public String getXMI11Name() {
  	// The name this class goes by in XMI 1.1 form, the same as its id.
  	return "SystemPersistableReferenceManager";
  }
  /**
   * Cache for the described class, filled in initInstance.
   */
  static Class referenceManagerClass;
}
