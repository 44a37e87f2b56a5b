/*
 * Builds and serves the metaclass for the SystemConnection model type and its six attributes:
 * systemType, aliasName, hostName, description, defaultUserId and promptable. initInstance sets
 * the class's IDs, instance class and package, then calls each attribute accessor to fill the
 * attribute list. Each accessor asks the anonymous metaObjects collection for a descriptor by SF_
 * constant. The first request creates a blank EAttribute through the ecore factory and caches it,
 * and the accessor then fills in its name, IDs, multiplicity and type once. Lookups by id, object
 * and XMI name all go through that one cache. New instances come from the model factory, and
 * reflective set and unset are refused.
 */
package com.ibm.etools.systems.model.meta.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EMultiplicity;
import com.ibm.etools.emf.ecore.EcoreFactory;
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
import com.ibm.etools.systems.model.ModelFactory;
import com.ibm.etools.systems.model.ModelPackage;
import com.ibm.etools.systems.model.gen.ModelFactoryGen;
import com.ibm.etools.systems.model.gen.ModelPackageGen;
import com.ibm.etools.systems.model.meta.MetaSystemConnection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Serves as both the EClass and its own InstantiatorCollection, so feature descriptors live beside
 * the metaclass and callers reach them through the lookup methods below.
 */
public class MetaSystemConnectionImpl
   extends
      EClassImpl
   implements
      MetaSystemConnection, EClass, InstantiatorCollection, InternalXMI11
{
    public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * Returns the id of the descriptor that the object lookup yields, so the result is one of the
     * SF_ constants stored when that descriptor was created.
     */
    public int lookupFeature(RefObject refObject) {
      return lookup(refObject).getId();
    }

    public MetaSystemConnectionImpl() {
         super();
    }

    /**
     * Both the model and ecore packages are fetched from RefRegister by XMI name, so they must be
     * registered before this runs. Each accessor called below builds its attribute on first use,
     * and the attributes are added in the order shown, with systemType first and promptable last.
     */
    public RefObject initInstance() {
        initInstanceDelegates();
        refSetID("SystemConnection");
        setName("SystemConnection");
        ModelPackage pkg = (ModelPackage) RefRegister.getPackage("model.xmi");
        EcorePackage metaPkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        refSetMetaObject(((EcorePackageGen) metaPkg).metaEClass());
        setInstanceClass(getSystemConnectionClass());
        refSetUUID("com.ibm.etools.systems.model/SystemConnection");
        setEPackage(pkg);
        
        List localAttribs = getEAttributes();
        // If getEAttributes yields null, no attribute is added here, but each attribute can still
        // be reached through its accessor.
        if (localAttribs != null) {
            localAttribs.add(metaSystemType());
            localAttribs.add(metaAliasName());
            localAttribs.add(metaHostName());
            localAttribs.add(metaDescription());
            localAttribs.add(metaDefaultUserId());
            localAttribs.add(metaPromptable());
        }
        
        
        // The result is discarded, because this metaclass adds no references of its own.
        getEReferences();
                  
        return this;
     }
    
    /**
     * Shared by all six attribute cases in lookup and filled with the EAttributeImpl class on
     * first need, so later lookups skip the reflective load.
     */
    static Class eAttributeImplClass;
    
    /**
     * Gets the descriptor for SF_SYSTEMTYPE, which holds a blank EAttribute after the first
     * lookup, and fills it in only while its feature-initialized flag is clear. The flag is set
     * before the setup steps, so a call made during setup gets the half-built attribute back
     * instead of starting setup again. The result has string type and a fresh multiplicity.
     */
    public EAttribute metaSystemType() {
        InstantiatorDescriptor descriptor = lookup(SF_SYSTEMTYPE);
        EAttribute feature = (EAttribute)descriptor.getMetaData();
        
        if (!feature.isFeatureInitialized()) {
            feature.setFeatureInitialized(true);
            
            feature.refSetID("SystemConnection.systemType");
            feature.setName("systemType");
            feature.refSetUUID("com.ibm.etools.systems.model/SystemConnection/systemType");    
            feature.refSetIsTransient(false);
            feature.refSetIsVolatile(false);
            feature.refSetIsChangeable(true);            
            EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
            EcoreFactory eFct = (EcoreFactory) ePkg.getFactory();
            EMultiplicity eMult = eFct.createEMultiplicity();                                               
            eMult.refSetID("SystemConnection.systemType.multiplicity");
            feature.setEMultiplicity(eMult);
            feature.refSetType(ePkg.metaEString());
        }
         return (EAttribute)feature;
     }
    
    /**
     * Uses the same one-time setup as metaSystemType, keyed by SF_ALIASNAME and typed as a string.
     */
    public EAttribute metaAliasName() {
        InstantiatorDescriptor descriptor = lookup(SF_ALIASNAME);
        EAttribute feature = (EAttribute)descriptor.getMetaData();
        
        if (!feature.isFeatureInitialized()) {
            feature.setFeatureInitialized(true);
            
            feature.refSetID("SystemConnection.aliasName");
            feature.setName("aliasName");
            feature.refSetUUID("com.ibm.etools.systems.model/SystemConnection/aliasName");    
            feature.refSetIsTransient(false);
            feature.refSetIsVolatile(false);
            feature.refSetIsChangeable(true);            
            EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
            EcoreFactory eFct = (EcoreFactory) ePkg.getFactory();
            EMultiplicity eMult = eFct.createEMultiplicity();                                               
            eMult.refSetID("SystemConnection.aliasName.multiplicity");
            feature.setEMultiplicity(eMult);
            feature.refSetType(ePkg.metaEString());
        }
         return (EAttribute)feature;
     }
    
    /**
     * Uses the same one-time setup, keyed by SF_HOSTNAME and typed as a string.
     */
    public EAttribute metaHostName() {
        InstantiatorDescriptor descriptor = lookup(SF_HOSTNAME);
        EAttribute feature = (EAttribute)descriptor.getMetaData();
        
        if (!feature.isFeatureInitialized()) {
            feature.setFeatureInitialized(true);
            
            feature.refSetID("SystemConnection.hostName");
            feature.setName("hostName");
            feature.refSetUUID("com.ibm.etools.systems.model/SystemConnection/hostName");    
            feature.refSetIsTransient(false);
            feature.refSetIsVolatile(false);
            feature.refSetIsChangeable(true);            
            EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
            EcoreFactory eFct = (EcoreFactory) ePkg.getFactory();
            EMultiplicity eMult = eFct.createEMultiplicity();                                               
            eMult.refSetID("SystemConnection.hostName.multiplicity");
            feature.setEMultiplicity(eMult);
            feature.refSetType(ePkg.metaEString());
        }
         return (EAttribute)feature;
     }
    
    /**
     * Uses the same one-time setup, keyed by SF_DESCRIPTION and typed as a string.
     */
    public EAttribute metaDescription() {
        InstantiatorDescriptor descriptor = lookup(SF_DESCRIPTION);
        EAttribute feature = (EAttribute)descriptor.getMetaData();
        
        if (!feature.isFeatureInitialized()) {
            feature.setFeatureInitialized(true);
            
            feature.refSetID("SystemConnection.description");
            feature.setName("description");
            feature.refSetUUID("com.ibm.etools.systems.model/SystemConnection/description");    
            feature.refSetIsTransient(false);
            feature.refSetIsVolatile(false);
            feature.refSetIsChangeable(true);            
            EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
            EcoreFactory eFct = (EcoreFactory) ePkg.getFactory();
            EMultiplicity eMult = eFct.createEMultiplicity();                                               
            eMult.refSetID("SystemConnection.description.multiplicity");
            feature.setEMultiplicity(eMult);
            feature.refSetType(ePkg.metaEString());
        }
         return (EAttribute)feature;
     }
    
    /**
     * Uses the same one-time setup, keyed by SF_DEFAULTUSERID and typed as a string.
     */
    public EAttribute metaDefaultUserId() {
        InstantiatorDescriptor descriptor = lookup(SF_DEFAULTUSERID);
        EAttribute feature = (EAttribute)descriptor.getMetaData();
        
        if (!feature.isFeatureInitialized()) {
            feature.setFeatureInitialized(true);
            
            feature.refSetID("SystemConnection.defaultUserId");
            feature.setName("defaultUserId");
            feature.refSetUUID("com.ibm.etools.systems.model/SystemConnection/defaultUserId");    
            feature.refSetIsTransient(false);
            feature.refSetIsVolatile(false);
            feature.refSetIsChangeable(true);            
            EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
            EcoreFactory eFct = (EcoreFactory) ePkg.getFactory();
            EMultiplicity eMult = eFct.createEMultiplicity();                                               
            eMult.refSetID("SystemConnection.defaultUserId.multiplicity");
            feature.setEMultiplicity(eMult);
            feature.refSetType(ePkg.metaEString());
        }
         return (EAttribute)feature;
     }
    
    /**
     * Uses the same one-time setup, but typed with metaEBoolean, which makes it the only
     * non-string attribute of this class.
     */
    public EAttribute metaPromptable() {
        InstantiatorDescriptor descriptor = lookup(SF_PROMPTABLE);
        EAttribute feature = (EAttribute)descriptor.getMetaData();
        
        if (!feature.isFeatureInitialized()) {
            feature.setFeatureInitialized(true);
            
            feature.refSetID("SystemConnection.promptable");
            feature.setName("promptable");
            feature.refSetUUID("com.ibm.etools.systems.model/SystemConnection/promptable");    
            feature.refSetIsTransient(false);
            feature.refSetIsVolatile(false);
            feature.refSetIsChangeable(true);            
            EcorePackage ePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
            EcoreFactory eFct = (EcoreFactory) ePkg.getFactory();
            EMultiplicity eMult = eFct.createEMultiplicity();                                               
            eMult.refSetID("SystemConnection.promptable.multiplicity");
            feature.setEMultiplicity(eMult);
            feature.refSetType(ePkg.metaEBoolean());
        }
         return (EAttribute)feature;
     }
    
     /**
      * The metaclass cannot be changed through reflection: setting any feature value throws
      * UnsupportedOperationException.
      */
     public void refSetValue(RefObject feature, Object value) {
         throw new UnsupportedOperationException();
    }

	 /**
	  * Unsetting is refused in the same way for every feature.
	  */
	 public void refUnsetValue(RefObject feature) {
         throw new UnsupportedOperationException();
    }

    /**
     * Checks the local descriptors first, so "hostName" yields the hostName attribute. When there
     * is no local metadata, the name is passed to the ecore EModelElement metaclass, and null is
     * returned when neither one knows it.
     */
    public RefObject metaObject(String xmiName) {

        RefObject metaObject = (RefObject)lookup(xmiName).getMetaData();
        if ( metaObject != null)
          return metaObject;
           
            
       
            EcorePackage ecorePkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
            metaObject = ecorePkg.metaEModelElement().metaObject(xmiName);
            if (metaObject != null)
                return metaObject;

        return null;
    }
    /**
     * Holds one descriptor per feature constant, and the overridden lookup(int) builds each
     * descriptor on first request.
     */
    private InstantiatorCollection metaObjects = new InstantiatorArrayImpl(7) {
      public InstantiatorDescriptor lookup(int feature) {
            // A cached descriptor is returned at once, so each feature's EAttribute is created
            // only once and every later call sees the same object.
            InstantiatorDescriptor descriptor = getDescriptor(feature);
            if (descriptor != null)
                return descriptor;
            RefObject metaData = null;
            Collection names = new ArrayList();
           
            // The ecore package's factory supplies the blank attribute objects that the cases
            // below create.
            InstantiatorCollection factory = (InstantiatorCollection) RefRegister.getPackage("ecore.xmi").getFactory();
            switch(feature){
                // Any id the switch does not match, SF_UNKNOWN included, gets a cached descriptor
                // with null metadata and no names, which metaObject then treats as not local.
                case SF_UNKNOWN:
                break;
           
                case SF_SYSTEMTYPE:
                    if (eAttributeImplClass == null){
                        eAttributeImplClass = getEAttributeImplClass();
                    }
                    metaData = factory.getInstance(eAttributeImplClass);
                    names.add("systemType");
                break;
                case SF_ALIASNAME:
                    if (eAttributeImplClass == null){
                        eAttributeImplClass = getEAttributeImplClass();
                    }
                    metaData = factory.getInstance(eAttributeImplClass);
                    names.add("aliasName");
                break;
                case SF_HOSTNAME:
                    if (eAttributeImplClass == null){
                        eAttributeImplClass = getEAttributeImplClass();
                    }
                    metaData = factory.getInstance(eAttributeImplClass);
                    names.add("hostName");
                break;
                case SF_DESCRIPTION:
                    if (eAttributeImplClass == null){
                        eAttributeImplClass = getEAttributeImplClass();
                    }
                    metaData = factory.getInstance(eAttributeImplClass);
                    names.add("description");
                break;
                case SF_DEFAULTUSERID:
                    if (eAttributeImplClass == null){
                        eAttributeImplClass = getEAttributeImplClass();
                    }
                    metaData = factory.getInstance(eAttributeImplClass);
                    names.add("defaultUserId");
                break;
                case SF_PROMPTABLE:
                    if (eAttributeImplClass == null){
                        eAttributeImplClass = getEAttributeImplClass();
                    }
                    metaData = factory.getInstance(eAttributeImplClass);
                    names.add("promptable");
                break;
            }
            // The descriptor is cached before initInstance runs on its metadata, so a lookup of
            // the same feature during that initialization finds it instead of building a second
            // one.
            descriptor = new InstantiatorDescriptorImpl(feature, metaData, names);
            addDescriptor(descriptor);
            if (metaData != null)
               metaData.initInstance();
      
            return descriptor;        
        }
        // Reports the six SF_ features that carry metadata.
        public int getSize() {
           return 6;
        }
    };
    
    /**
     * This lookup and the other collection methods below delegate to metaObjects, so the accessors
     * and outside callers share one cache.
     */
    public InstantiatorDescriptor lookup(int feature) {
        return metaObjects.lookup(feature);
    }

    public InstantiatorDescriptor lookup(Object instance) {
        return metaObjects.lookup(instance);
    }

    public InstantiatorDescriptor lookup(String xmiName) {
        return metaObjects.lookup(xmiName);
    }

    public int getSize() {
        return metaObjects.getSize();
    }

    public void addDescriptor(InstantiatorDescriptor descriptor) {
        metaObjects.addDescriptor(descriptor);
    }

    /**
     * New SystemConnection objects come from the model package's factory rather than from
     * reflection on the instance class.
     */
    public RefObject eCreateInstance() {
    
        ModelPackage pkg = (ModelPackage) RefRegister.getPackage("model.xmi");
        ModelFactory factory = ((ModelPackageGen) pkg).getModelFactory();
        return (RefObject) ((ModelFactoryGen) factory).createSystemConnection();
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError, which is an Error, so callers need no
     * checked-exception handling.
     */
    private static Class getEAttributeImplClass() {
        try {
             return Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl");
        }
        catch(ClassNotFoundException ex) {
             throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Caches the SystemConnection interface class that initInstance passes to setInstanceClass.
     */
    static Class systemConnectionClass;
    
    /**
     * Once the field is set, the null check makes later calls return it without calling
     * Class.forName.
     */
    private static Class getSystemConnectionClass() {
    
        if (systemConnectionClass != null)
           return systemConnectionClass;
        Class cls;
        try {
             cls = Class.forName("com.ibm.etools.systems.model.SystemConnection");
        }
        catch(ClassNotFoundException ex) {
             throw new NoClassDefFoundError(ex.getMessage());
        }
  
        systemConnectionClass = cls;
        return cls;
    }

   /**
    * This XMI 1.1 name matches the ID and name that initInstance sets on the metaclass.
    */
   public String getXMI11Name() {
      return "SystemConnection";
   }
}
