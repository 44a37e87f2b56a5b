/*
 * Defines the meta object for the SystemFilterString model class. initInstance gives it its ID and
 * name, links it to the filters and ecore packages, and attaches three attributes: string, type
 * and default. Each attribute object is created lazily by the anonymous instantiator collection
 * under ids 1 to 3, then set up once by its metaX method, guarded by the feature-initialized flag.
 * Lookups by id, object or name all go to that collection, and metaObject falls back to the ecore
 * EModelElement meta object for names it cannot resolve. New instances come from the filters
 * factory, while setting values directly on this meta object is rejected.
 */
package com.ibm.etools.systems.filters.meta.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterString;

public class MetaSystemFilterStringImpl extends EClassImpl implements MetaSystemFilterString, EClass, InstantiatorCollection, InternalXMI11
{

  public static final String copyright = "(c) Copyright Sample Vendor 2001.";

  /** 
  * Returns the descriptor id of the given meta feature.
  */
  public int lookupFeature(RefObject aMofFeature) {
    // Goes through lookup(Object) to find the descriptor, then returns the id that descriptor was
    // built with in metaObjects.lookup(int).
    return lookup(aMofFeature).getId();
  }


  /** 
  * Initialise internal meta object references.
  */
  public RefObject initInstance() {
                                  
    initInstanceDelegates();                      

    refSetID(("SystemFilterString")); 	                          
    setName(("SystemFilterString")); 	                          
                           
                                  
    // Both packages are fetched from the registry by their XMI names; each cast throws
    // ClassCastException if a package of another type is registered under that name.
    FiltersPackage pkg = (FiltersPackage)RefRegister.getPackage("filters.xmi");
    EcorePackage metaPkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");	
                                  
    // The meta object is Ecore's EClass, so this class description is itself treated as an
    // instance of EClass.
    refSetMetaObject(metaPkg.metaEClass());	                                  
    // The interface class is resolved once and cached in the static field; classForName turns a
    // missing class into NoClassDefFoundError.
    setInstanceClass((systemFilterStringClass != null) ? systemFilterStringClass : (systemFilterStringClass = classForName("com.ibm.etools.systems.filters.SystemFilterString"))); 	                          
                                                
    refSetUUID("com.ibm.etools.systems.filters/SystemFilterString"); 	                          
    setEPackage(pkg);     	                              
          
    // Each metaX call creates its attribute on first use, so adding them here also forces their
    // creation in the order string, type, default. If the list is null, no attribute is attached,
    // but none is created either.
    java.util.List localAttribs = getEAttributes();   
    if (localAttribs!=null){		                              
      localAttribs.add(metaString());   	
      localAttribs.add(metaType());   	
      localAttribs.add(metaDefault());   	
    }
                                  
    getEReferences();  	
	
    return this;
  
  }

//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
// Attributes
//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&


/////////////////////////////////
// metaString 
/////////////////////////////////

  // return the metaobject if it exists. Otherwise, create it.  
  public EAttribute metaString(){                               
                                  
    // Descriptor 1 holds the EAttributeImpl built in metaObjects.lookup, which is why the cast to
    // EAttribute holds.
    com.ibm.etools.emf.ecore.EAttribute sf = (com.ibm.etools.emf.ecore.EAttribute)lookup(1).getMetaData(); 
                                    
    // The flag is set before the setup steps, so later calls return the same object without
    // repeating them, and a call that re-enters during setup sees the feature as already done.
    if (!sf.isFeatureInitialized()){                             
      sf.setFeatureInitialized(true);                            
                                  
      sf.refSetID("SystemFilterString.string"); 	                          
      sf.setName("string"); 	                          
                                                
      sf.refSetUUID("com.ibm.etools.systems.filters/SystemFilterString/string"); 	                          
      sf.refSetIsTransient(false);                              
      sf.refSetIsVolatile(false);                   
      sf.refSetIsChangeable(true);                            
      EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      com.ibm.etools.emf.ecore.EcoreFactory eFct = (com.ibm.etools.emf.ecore.EcoreFactory)ePkg.getFactory();
      // Each attribute gets its own new multiplicity object from the ecore factory; only its ID is
      // set here.
      com.ibm.etools.emf.ecore.EMultiplicity eMult = eFct.createEMultiplicity();   
      eMult.refSetID("SystemFilterString.string.multiplicity");                              
      sf.setEMultiplicity(eMult);   
      sf.refSetType(ePkg.metaEString());                            
    }        
    
    return sf;        
  
  }                                                               
                                            
                                  
/////////////////////////////////
// metaType 
/////////////////////////////////

  // return the metaobject if it exists. Otherwise, create it.  
  public EAttribute metaType(){                               
                                  
    // Same steps as metaString, using descriptor 2 and the name type.
    com.ibm.etools.emf.ecore.EAttribute sf = (com.ibm.etools.emf.ecore.EAttribute)lookup(2).getMetaData(); 
                                    
    if (!sf.isFeatureInitialized()){                             
      sf.setFeatureInitialized(true);                            
                                  
      sf.refSetID("SystemFilterString.type"); 	                          
      sf.setName("type"); 	                          
                                                
      sf.refSetUUID("com.ibm.etools.systems.filters/SystemFilterString/type"); 	                          
      sf.refSetIsTransient(false);                              
      sf.refSetIsVolatile(false);                   
      sf.refSetIsChangeable(true);                            
      EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      com.ibm.etools.emf.ecore.EcoreFactory eFct = (com.ibm.etools.emf.ecore.EcoreFactory)ePkg.getFactory();
      com.ibm.etools.emf.ecore.EMultiplicity eMult = eFct.createEMultiplicity();   
      eMult.refSetID("SystemFilterString.type.multiplicity");                              
      sf.setEMultiplicity(eMult);   
      sf.refSetType(ePkg.metaEString());                            
    }        
    
    return sf;        
  
  }                                                               
                                            
                                  
/////////////////////////////////
// metaDefault 
/////////////////////////////////

  // return the metaobject if it exists. Otherwise, create it.  
  public EAttribute metaDefault(){                               
                                  
    // Uses descriptor 3. Unlike string and type, this attribute is typed as EBoolean below.
    com.ibm.etools.emf.ecore.EAttribute sf = (com.ibm.etools.emf.ecore.EAttribute)lookup(3).getMetaData(); 
                                    
    if (!sf.isFeatureInitialized()){                             
      sf.setFeatureInitialized(true);                            
                                  
      sf.refSetID("SystemFilterString.default"); 	                          
      sf.setName("default"); 	                          
                                                
      sf.refSetUUID("com.ibm.etools.systems.filters/SystemFilterString/default"); 	                          
      sf.refSetIsTransient(false);                              
      sf.refSetIsVolatile(false);                   
      sf.refSetIsChangeable(true);                            
      EcorePackage ePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      com.ibm.etools.emf.ecore.EcoreFactory eFct = (com.ibm.etools.emf.ecore.EcoreFactory)ePkg.getFactory();
      com.ibm.etools.emf.ecore.EMultiplicity eMult = eFct.createEMultiplicity();   
      eMult.refSetID("SystemFilterString.default.multiplicity");                              
      sf.setEMultiplicity(eMult);   
      sf.refSetType(ePkg.metaEBoolean());                            
    }        
    
    return sf;        
  
  }                                                               
                                            
  
  // always unsupported on the meta object
  public void refSetValue(com.ibm.etools.emf.ref.RefObject aMofFeature,Object value){
    throw new UnsupportedOperationException();
  }
  
  // always unsupported on the meta object
  public void refUnsetValue(com.ibm.etools.emf.ref.RefObject aMofFeature){
    throw new UnsupportedOperationException();
  }
  
  /** 
  * Called from an instance to obtain a meta feature by name.
  */
  public RefObject metaObject(String aName){ 
    // is the meta feature here?                  
    com.ibm.etools.emf.ref.RefObject sf = (com.ibm.etools.emf.ref.RefObject)lookup(aName).getMetaData(); 
    if (sf!= null) {   
      return  (RefObject) sf;
    } // is the meta feature from the super class EModelElement?  

      // first get the superclass package (EcorePackage)
    EcorePackage ecorePkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");	
    // Names this class cannot resolve, such as features inherited from EModelElement, are looked
    // up in the ecore package's EModelElement meta object.
    sf = ecorePkg.metaEModelElement().metaObject(aName); 

    if (sf!= null) { 
      return  (RefObject) sf;
    }
     
    // Null means the name is known neither here nor in EModelElement.
    return null; 
  }    

  // One per object
  private InstantiatorCollection metaObjects = new InstantiatorArrayImpl(4){
    // return the instantiator for these objects
    public InstantiatorDescriptor lookup(int id){
      // A null result means no descriptor for this id has been added yet, so one is built and
      // registered below.
      InstantiatorDescriptor desc = getDescriptor(id);
      if (desc == null) {
        com.ibm.etools.emf.ref.RefObject obj = null; // instantiator object

        java.util.Collection names = new java.util.ArrayList();
        // Attribute objects come from the ecore package factory, used through its
        // InstantiatorCollection interface.
        InstantiatorCollection factory = (InstantiatorCollection)RefRegister.getPackage("ecore.xmi").getFactory();

        // Ids 1, 2 and 3 each yield an EAttributeImpl named string, type and default. Any other
        // id, for example 4, gets a descriptor with a null object and an empty name list.
        switch (id) {
          case 1: {
            obj =  factory.getInstance(eAttributeImplClass != null ? eAttributeImplClass : (eAttributeImplClass = classForName("com.ibm.etools.emf.ecore.impl.EAttributeImpl")));
            names.add("string");
            break;
          }
          case 2: {
            obj =  factory.getInstance(eAttributeImplClass != null ? eAttributeImplClass : (eAttributeImplClass = classForName("com.ibm.etools.emf.ecore.impl.EAttributeImpl")));
            names.add("type");
            break;
          }
          case 3: {
            obj =  factory.getInstance(eAttributeImplClass != null ? eAttributeImplClass : (eAttributeImplClass = classForName("com.ibm.etools.emf.ecore.impl.EAttributeImpl")));
            names.add("default");
            break;
          }
          default : {
            break;
          }
        }

        // The name list lets lookup(String) calls such as metaObject("type") find this descriptor
        // as well as lookups by id.
        desc = new InstantiatorDescriptorImpl(id,obj,names);

        // The descriptor is registered before initInstance runs, so a lookup of the same id during
        // that initialization finds it instead of building a second one.
        addDescriptor(desc);
 
        // Only a created attribute is initialized; for an unknown id the empty descriptor is
        // returned as it is.
        if (obj != null) obj.initInstance();
      }
      return desc;
    };

    public int getSize(){                   
      // Counts the three attributes handled by the switch: string, type and default.
      return 3;
    }
  };

  /**
   * Every lookup and registration on this meta object goes to metaObjects, so the ids 1 to 3 used
   * by metaString, metaType and metaDefault are served by its lookup override.
   */
  public InstantiatorDescriptor lookup(int id){
    return metaObjects.lookup(id);
  }
  public InstantiatorDescriptor lookup(Object obj){
    return metaObjects.lookup(obj);
  }
  public InstantiatorDescriptor lookup(String s){
    return metaObjects.lookup(s);
  }
  public int getSize(){
    return metaObjects.getSize();
  }
  public void addDescriptor(InstantiatorDescriptor descriptor){
    metaObjects.addDescriptor(descriptor);
  }

  // cached class lookups
  static Class eAttributeImplClass ; 
  /**
   * Filled on first use by initInstance; eAttributeImplClass is filled the same way by the
   * instantiator switch.
   */
  static Class systemFilterStringClass; 

  // resolves a class by name, failing with NoClassDefFoundError when it is missing
  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // The checked exception is rethrown as an Error, so the cached-class expressions need no try
      // blocks; only the message text is carried over.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public RefObject eCreateInstance()
  {
    FiltersPackage pkg = (FiltersPackage)RefRegister.getPackage("filters.xmi");
    // New SystemFilterString objects are made by the filters package factory, not by reflection on
    // the instance class set in initInstance.
    return pkg.getFiltersFactory().createSystemFilterString();

  }

 /**
  * Name of this class in XMI 1.1 documents
  */
  public String getXMI11Name()
  {
    // Matches the ID and name set in initInstance.
    return "SystemFilterString";
  }

}
