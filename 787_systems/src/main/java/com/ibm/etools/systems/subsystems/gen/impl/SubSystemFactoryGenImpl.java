/*
 * Gives a model object two lists that are created only when first asked for, reachable through
 * typed getters or through generic access by structural feature. initInstance attaches the
 * metaobject obtained from the package registered as "subsystems.xmi". refValue and refBasicValue
 * turn a feature into an index with the metaobject's lookupFeature: 1 selects the subsystem list,
 * 2 the filter pool manager list, and anything else goes to the superclass.
 */
package com.ibm.etools.systems.subsystems.gen.impl;

/**
 * Implementation of <code>com.ibm.etools.systems.subsystems.gen.SubSystemFactoryGen</code>
 */
public abstract class SubSystemFactoryGenImpl
    extends com.ibm.etools.emf.ref.impl.RefObjectImpl
    implements com.ibm.etools.systems.subsystems.gen.SubSystemFactoryGen, com.ibm.etools.emf.ref.RefObject { 

      /**
       * Copyright string.
       */               
        public static final String copyright =                                    
          "(c) Copyright Sample Vendor 2002.";

    // attribute link subSystemList
    protected com.ibm.etools.emf.ref.EList subSystemList = null;

    // attribute link filterPoolManagerList
    protected com.ibm.etools.emf.ref.EList filterPoolManagerList = null;

    /**
     * Constructor - should not be used directly.
     */                         
    protected SubSystemFactoryGenImpl(    ){                                     
        super();                                                                    
    }  
    
    /**
     * Sets the meta object and initializes the instance delegates.
     */
    public com.ibm.etools.emf.ref.RefObject initInstance() {
        // The metaobject is attached first, then the inherited delegate setup runs. Returning this
        // lets a caller chain creation and initialization in one expression.
        refSetMetaObject(metaSubSystemFactory());
        initInstanceDelegates();
        return this;
    }                                                                               

    /**
     * This method answers the metaobject for the class this object belongs to.
     */                                                                         
    public com.ibm.etools.systems.subsystems.meta.MetaSubSystemFactory metaSubSystemFactory(){                         
        // The registry is queried on every call and nothing is cached. The casts throw
        // ClassCastException if the package registered under that name is not a SubsystemsPackage
        // that also implements SubsystemsPackageGen.
        com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = (com.ibm.etools.systems.subsystems.SubsystemsPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
        return ((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen)pkg).metaSubSystemFactory();
    }                                        

    

                
    /**
     * Implementation of accessor method for the association "subSystemList".
     */
    public com.ibm.etools.emf.ref.EList getSubSystemList(){  
        if (subSystemList == null) {
            // The list is built only on first access, bound to refDelegateOwner() and the
            // subSystemList metafeature, so the field stays null until someone asks for it. Later
            // calls return that same instance.
            subSystemList = (com.ibm.etools.emf.ref.EList)newCollection(refDelegateOwner(),metaSubSystemFactory().metaSubSystemList());
            return subSystemList;   
        }  
        else  
            return subSystemList;  
    }      
                
    /**
     * Implementation of accessor method for the association "filterPoolManagerList".
     */
    public com.ibm.etools.emf.ref.EList getFilterPoolManagerList(){  
        if (filterPoolManagerList == null) {
            // Same lazy pattern as getSubSystemList, bound to the filterPoolManagerList
            // metafeature.
            filterPoolManagerList = (com.ibm.etools.emf.ref.EList)newCollection(refDelegateOwner(),metaSubSystemFactory().metaFilterPoolManagerList());
            return filterPoolManagerList;   
        }  
        else  
            return filterPoolManagerList;  
    }                                                                      

    /**
     * @see com.ibm.etools.emf.ref.RefObject#refValue(
     * com.ibm.etools.emf.ref.RefStructuralFeature)
     */
    public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature refSF) {
        // Goes through the getters, so asking for either list by feature creates it if it does not
        // exist yet.
        switch (metaSubSystemFactory().lookupFeature(refSF)) {
            case 1: {
                return getSubSystemList();
            }
            case 2: {
                return getFilterPoolManagerList();
            }
            default: {
                return super.refValue(refSF);
            }
        }
    }    
        
    /**                                                                          
     * @see com.ibm.etools.emf.ref.RefObject#refBasicValue(
     * com.ibm.etools.emf.ref.RefStructuralFeature)                           
     */
    public Object refBasicValue(
        com.ibm.etools.emf.ref.RefStructuralFeature refSF) {
        // Unlike refValue, reads the fields directly. A list that has never been requested comes
        // back as null and is not created.
        switch (metaSubSystemFactory().lookupFeature(refSF)) {
            case 1: {
                return subSystemList;
            }
            case 2: {
                return filterPoolManagerList;
            }
            default: {
                return super.refBasicValue(refSF);
            }
        }
    }                      
    
    
}
