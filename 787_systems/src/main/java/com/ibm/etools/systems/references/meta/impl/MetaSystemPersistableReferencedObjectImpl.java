/*
 * Builds and serves the meta-description of SystemPersistableReferencedObject, a class with no
 * features of its own that is given SystemReferencedObject as a supertype. initInstance sets its
 * identity, instance class, supertype and package. A lookup by name that finds nothing locally
 * goes to the SystemReferencedObject meta-object, which is fetched from the references package on
 * first use and cached. Reflective setters are refused, and new instances come from the references
 * factory.
 */
package com.ibm.etools.systems.references.meta.impl;

import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.references.ReferencesFactory;
import com.ibm.etools.systems.references.ReferencesPackage;
import com.ibm.etools.systems.references.meta.MetaSystemPersistableReferencedObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Meta-object describing the SystemPersistableReferencedObject class; it has no
 * features of its own and delegates to the SystemReferencedObject meta-object.
 */

public class MetaSystemPersistableReferencedObjectImpl extends EClassImpl
	implements MetaSystemPersistableReferencedObject,
		com.ibm.etools.emf.ref.InstantiatorCollection,
		InternalXMI11 {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
  //Delegates
  private MetaSystemReferencedObjectImpl meta_SystemReferencedObject = null;
  /**
   * Fetched from the references package once and then kept. The cast requires that the package
   * hands back a MetaSystemReferencedObjectImpl.
   */
  protected MetaSystemReferencedObjectImpl getMetaSystemReferencedObjectDelegate() {
    if (meta_SystemReferencedObject == null) {
      ReferencesPackage pkg = (ReferencesPackage)RefRegister.getPackage("references.xmi");
      meta_SystemReferencedObject = 
        (MetaSystemReferencedObjectImpl)pkg.metaSystemReferencedObject();
      
    }
    return meta_SystemReferencedObject;  
  }
	/**
	 * lookupFeature
	 *
	 * @see MetaSystemPersistableReferencedObject#lookupFeature
	 */
	public int lookupFeature(RefObject feature) {
	  // Same id lookup as in the other meta-classes; since this class declares no features,
	  // SF_UNKNOWN (0) is its only declared id.
	  return lookup(feature).getId();
	}
	/**
	 * initInstance
	 */
	public RefObject initInstance() {
	  // Sets up this meta-class: its identity, its meta-object (EClass), the Java class it
	  // describes, its supertype and its package.
	  initInstanceDelegates();
	  refSetID("SystemPersistableReferencedObject");
	  setName("SystemPersistableReferencedObject");
	  ReferencesPackage pkg = (ReferencesPackage)RefRegister.getPackage("references.xmi");
	  EcorePackage metaPkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	  refSetMetaObject(metaPkg.metaEClass());
	  // The described class is resolved by reflection only while the static cache is empty; a
	  // missing class turns into NoClassDefFoundError.
	  Class c = referencedObjectClass;
	  if (c == null) {
	    try {
	      c =
	        Class.forName("com.ibm.etools.systems.references.SystemPersistableReferencedObject");
	    }
	    catch (ClassNotFoundException e) {
	      throw new NoClassDefFoundError(e.getMessage());
	    }
	    referencedObjectClass = c;
	  }
	  setInstanceClass(c);
	  refSetUUID("com.ibm.etools.systems.references/SystemPersistableReferencedObject");
	  // Adding SystemReferencedObject's meta-object to the supertype list is what makes this class
	  // a subtype of it.
	  ReferencesPackage pkgSystemReferencedObject = (ReferencesPackage)RefRegister.getPackage("references.xmi");
	  ((List)getSuper()).add(pkgSystemReferencedObject.metaSystemReferencedObject());
	  setEPackage(pkg);
	  return this;
	}

	/**
	 * refSetValue
	 *
	 * @see com.ibm.etools.emf.ref.RefObject#refSetValue
	 */
	public void refSetValue(RefObject feature, Object newValue) {
	  // Read-only through reflection: refSetValue and refUnsetValue both always throw.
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
	  // Local lookup comes first. A name with no meta-object here goes to the
	  // SystemReferencedObject delegate, and null comes back when neither has it.
	  RefObject sf = (RefObject)lookup(name).getMetaData();
	  if (sf != null) {
	    return sf;
	  }
	  else {
	    sf = (RefObject) getMetaSystemReferencedObjectDelegate().metaObject(name);
	    if (sf != null) {
	      return sf;
	    }
	  }
	  return null;
	}
  /**
   * Sized for zero features, yet descriptors are still made on request, so a lookup by id returns
   * one.
   */
  private com.ibm.etools.emf.ref.InstantiatorCollection metaObjects =
    new com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl(0) {
      public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(int id) {
        com.ibm.etools.emf.ref.InstantiatorDescriptor desc =
          getDescriptor(id);
        // Each new id gets a descriptor with no meta-object and no names. It is registered so that
        // later lookups of that id return the same one; for example, lookup(0) builds the
        // SF_UNKNOWN descriptor on the first call and reuses it afterwards.
        if (desc == null) {
          RefObject obj = null;
          Collection names = new ArrayList();
          InstantiatorCollection factory = (com.ibm.etools.emf.ref.InstantiatorCollection)RefRegister.getPackage("ecore.xmi").getFactory();
          desc =
            new com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl(id, obj, names);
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
   * Cache for the described class, shared by all instances and filled in initInstance.
   */
  static Class referencedObjectClass;
  /**
   * Creates a new SystemPersistableReferencedObject through the references factory.
   */
  public RefObject eCreateInstance() {
    // Creation goes through the references factory, so the factory decides which object is made.
    ReferencesPackage p =
      (ReferencesPackage)RefRegister.getPackage("references.xmi");
    ReferencesFactory f = (ReferencesFactory)p.getReferencesFactory();
	return f.createSystemPersistableReferencedObject();
  }
  /**
   * getXMI11Name
   *
   * @see InternalXMI11#getXMI11Name
   */
  public String getXMI11Name() {
  	// The name this class goes by in XMI 1.1 form, the same as its id.
  	return "SystemPersistableReferencedObject";
  }
}
