/*
 * Builds the metadata object that describes the SystemProfileManager model class: its name,
 * identifiers, Java instance class, owning package and one composite, unbounded "profiles"
 * reference whose type is SystemProfile. initInstance fills in this object and adds the reference
 * that metaProfiles configures. Feature lookups go through a private one-slot descriptor table
 * that creates the EReference object lazily by id. metaObject tries that table first and then
 * falls back to the Ecore model element metaclass. The two value setters reject every call, and
 * eCreateInstance asks the registered model factory for a new SystemProfileManager.
 */
package com.ibm.etools.systems.model.meta.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EMultiplicity;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;
import com.ibm.etools.systems.model.ModelFactory;
import com.ibm.etools.systems.model.ModelPackage;
import com.ibm.etools.systems.model.meta.MetaSystemProfileManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MetaSystemProfileManagerImpl extends EClassImpl
       implements MetaSystemProfileManager, EClass, InstantiatorCollection, InternalXMI11
{
 public static final String copyright = "(c) Copyright IBM Corporation 2002.";   

public int lookupFeature(RefObject feature)
{
 // The id comes from the descriptor table; the only id it maps to an object is 1, the profiles
 // reference.
 return lookup(feature).getId();
}



public RefObject initInstance()
{ 
 initInstanceDelegates();
 refSetID("SystemProfileManager");
 setName("SystemProfileManager");
 

 ModelPackage  pkg     = (ModelPackage)RefRegister.getPackage("model.xmi");
 EcorePackage  metaPkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
 
 //- set class of this object --
 refSetMetaObject(metaPkg.metaEClass());
 // The Class object is cached in a static field, so Class.forName normally runs only on the first
 // initialization.
 Class c = systemProfileManagerClass;
 if (c == null)
 {
     // A missing class becomes a NoClassDefFoundError carrying the original message, an Error
     // rather than a checked exception.
     try { c = Class.forName("com.ibm.etools.systems.model.SystemProfileManager"); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); };
     systemProfileManagerClass = c;
 }
 setInstanceClass(c);
 refSetUUID("com.ibm.etools.systems.model/SystemProfileManager");
 setEPackage(pkg);

 // -- set structural features of this object --
 List localRefs = getEReferences();
 // If getEReferences returns null, the profiles reference is simply not attached to this class.
 if (localRefs != null)
  {
    localRefs.add ( metaProfiles() );
  }
 return this;
}

// -- Structural Feature Initializer

public EReference metaProfiles()
{
 // lookup(1) creates the EReference on first use; the initialized flag makes later calls return
 // the same object without repeating the setup below.
 EReference sf = (EReference)lookup(1).getMetaData();
 if (sf.isFeatureInitialized()) return sf;
 sf.setFeatureInitialized(true);
 sf.refSetID("SystemProfileManager.profiles");
 sf.setName("profiles");
 sf.refSetUUID("com.ibm.etools.systems.model/SystemProfileManager/profiles");
 sf.refSetIsTransient(false);
 sf.refSetIsVolatile(false);
 sf.refSetIsChangeable(true);
 sf.setIsNavigable(true);
 
EcorePackage  ePkg  = (EcorePackage)RefRegister.getPackage("ecore.xmi");
EcoreFactory  eFct  = (EcoreFactory)ePkg.getFactory();
 EMultiplicity eMult = eFct.createEMultiplicity();
 eMult.refSetID("SystemProfileManager.profiles.multiplicity");
 eMult.setLower(0);
 // Lower 0 with upper -1 allows a manager to hold any number of profiles, including none.
 eMult.setUpper(-1);
 eMult.setIsOrdered(false);
 eMult.setIsUnique(true);
 sf.setEMultiplicity(eMult); 
 // Composite means the referenced profiles are contained by the manager.
 sf.setIsComposite(true);

ModelPackage  pkg  = (ModelPackage)RefRegister.getPackage("model.xmi");
 sf.refSetType(pkg.metaSystemProfile());
 return sf;
}

/**
* not supported
*/
public void refSetValue(RefObject feature, Object newValue)
{
 /* not supported */
  throw new java.lang.UnsupportedOperationException();
}

/**
* not supported
*/
public void refUnsetValue(RefObject feature)
{
 /* not supported */
 throw new java.lang.UnsupportedOperationException();
}

public RefObject metaObject(String name)
{
 // Names defined by this class resolve through the local descriptor table.
 RefObject sf = (RefObject) lookup(name).getMetaData();
 if (sf != null) return sf;
 
EcorePackage ecorePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
 // Any other name is resolved against the Ecore EModelElement metaclass, and null is returned when
 // neither finds it.
 sf = ((RefBaseObject)ecorePkg.metaEModelElement()).metaObject(name);
 if (sf != null) return sf;
 
 return null; /* not found */
}


  /**
   * Descriptor table with initial size 1; lookup(int) builds and caches a descriptor the first
   * time an id is asked for.
   */
  private InstantiatorCollection metaObjects =new InstantiatorArrayImpl(1) {
  public InstantiatorDescriptor lookup(int id)
  {
   InstantiatorDescriptor desc = getDescriptor(id);
   if (desc!=null) return desc;
   
   RefObject obj = null;
   Collection names = new ArrayList();
   InstantiatorCollection factory  = (InstantiatorCollection)RefRegister.getPackage("ecore.xmi").getFactory();
// Only id 1 is mapped; any other id gets a descriptor with a null object and no names, which is
// cached like the rest.
switch(id)
    {
      case 1: 
       {
         Class c = eReferenceImplClass;
         if (c == null)
         {
             try { c = Class.forName("com.ibm.etools.emf.ecore.impl.EReferenceImpl"); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); };
             eReferenceImplClass = c;
         }
         obj = factory.getInstance(c);
         names.add("profiles");
         break;
      }
     }  
    desc = new InstantiatorDescriptorImpl(id, obj, names);
    addDescriptor(desc);
    // The descriptor is stored before the new EReference is initialized.
    if (obj!=null) obj.initInstance();
    return desc;
  }
  }
  ; // Factory with initSize = 1

static Class eReferenceImplClass;
static Class systemProfileManagerClass;

 /**
  * These methods delegate to metaObjects, so this class serves as its own InstantiatorCollection.
  */
 public InstantiatorDescriptor lookup(int id) { return metaObjects.lookup(id); };
 public InstantiatorDescriptor lookup(Object metaData) { return metaObjects.lookup(metaData); }
 public InstantiatorDescriptor lookup(String name) { return metaObjects.lookup(name); }
 public int getSize() { return metaObjects.getSize(); }
 public void addDescriptor(InstantiatorDescriptor c) { metaObjects.addDescriptor(c); }
 

public RefObject eCreateInstance()
{ 
 ModelPackage  p = (ModelPackage)RefRegister.getPackage("model.xmi");
 ModelFactory  f = (ModelFactory)p.getModelFactory();
 // Instances come from the model factory rather than from reflection on the instance class.
 return f.createSystemProfileManager();
}

public String getXMI11Name()
{
 // Name used for this class in XMI 1.1 form.
 return "SystemProfileManager";
}

}
