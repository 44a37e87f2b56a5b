package com.ibm.etools.systems.subsystems.gen.impl;

/**
 * This is an implementation of an ecore Factory.
 */
public abstract class SubsystemsFactoryGenImpl extends com.ibm.etools.emf.ecore.impl.EFactoryImpl
    implements com.ibm.etools.systems.subsystems.gen.SubsystemsFactoryGen, com.ibm.etools.emf.ecore.EFactory, com.ibm.etools.emf.ref.InstantiatorCollection { 

  /**
   * Copyright string.
   */               
    public static final String copyright =                                    
      "(c) Copyright Sample Vendor 2002.";

    private com.ibm.etools.emf.ref.InstantiatorCollection instantiatorCollection;

    /**
     * Constructor
     */
    protected SubsystemsFactoryGenImpl(){
        super();
        try {
            // If the ecore package is not registered, the meta object is left unset instead of
            // failing the constructor.
            com.ibm.etools.emf.ecore.EcorePackage ePkg = (com.ibm.etools.emf.ecore.EcorePackage)
                                  com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi");
            refSetMetaObject(((com.ibm.etools.emf.ecore.gen.EcorePackageGen) ePkg).metaEFactory());
        } catch(com.ibm.etools.emf.ref.PackageNotRegisteredException exc) {
            // leave metaObject unset
        }   
    }            
 
    /**
     * This helper method maps a named class to an integer value to be
     * used by create(String).
     * 
     * @param     className  the name of the class to be looked up.
     * 
     * @return    the int constant associated with the named class, or 0.
     */
     public int lookupClassConstant(String className) {
         com.ibm.etools.emf.ref.InstantiatorDescriptor descriptor = lookup(className);
         // A class name that is not known gives 0, so 0 must never be used as a real class id.
         return ((descriptor) != null) ? descriptor.getId() : 0;
     }                                               
                      
  /**
     * @return InstantiatorCollection The collection that returns
     *         information about each InstantiatorDescriptor List.
     */                                                    
    private com.ibm.etools.emf.ref.InstantiatorCollection getInstantiatorCollection(){
        // The collection is created on first use and shared by all the lookup methods below.
        if (instantiatorCollection == null)
            instantiatorCollection = new com.ibm.etools.systems.subsystems.impl.SubsystemsInstanceCollectionImpl();
        return instantiatorCollection;
    }  

    /**
     * @see com.ibm.etools.emf.ref.InstantiatorCollection#lookup(int)
     */
    public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(int id) {
        return getInstantiatorCollection().lookup(id);
    }
    
    /**
     * @see com.ibm.etools.emf.ref.InstantiatorCollection#lookup(Object)
     */
    public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(Object instance) {
        return getInstantiatorCollection().lookup(instance);
    }
    
    /**
     * @see com.ibm.etools.emf.ref.InstantiatorCollection#lookup(String)
     */
    public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(String name) {
        return getInstantiatorCollection().lookup(name);
    }
    
    /**
     * @see com.ibm.etools.emf.ref.InstantiatorCollection#getSize()
     */
    public int getSize() {
        return getInstantiatorCollection().getSize();
    }
    
    /**
     * @see com.ibm.etools.emf.ref.InstantiatorCollection#addDescriptor(
     * com.ibm.etools.emf.ref.InstantiatorDescriptor)
     */
    public void addDescriptor(
        com.ibm.etools.emf.ref.InstantiatorDescriptor instantiatorDescriptor) {
        getInstantiatorCollection().addDescriptor(instantiatorDescriptor);
    }
    
    /**
     * @see com.ibm.etools.emf.ref.InstantiatorCollection#getInstance(Class)
     */
    public com.ibm.etools.emf.ref.RefObject getInstance(Class genClass) {
        return getInstantiatorCollection().getInstance(genClass);
    }
    
    public Object create(String ObjectName){                        
        // The looked-up constant is discarded; creation is left to the superclass.
        lookupClassConstant(ObjectName);
        return super.create(ObjectName);                                    
    }                                                                              
        
/**
 * Answers the value of the receiver's <code>pkg</code> feature.
 * @return com.ibm.etools.systems.subsystems.SubsystemsPackage
 */
public com.ibm.etools.systems.subsystems.SubsystemsPackage getSubsystemsPackage(){
    return (com.ibm.etools.systems.subsystems.SubsystemsPackage)refPackage();
}
/**
 * The active factory instance
 * @return com.ibm.etools.systems.subsystems.SubsystemsFactory
 */
public static com.ibm.etools.systems.subsystems.SubsystemsFactory getActiveFactory(){
    com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = getPackage();
    // Returns null while the subsystems package is not registered.
    if (pkg != null)
        return ((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen)pkg).getSubsystemsFactory();
    return null;
}
/**
 * The active package instance
 * @return com.ibm.etools.systems.subsystems.SubsystemsPackage
 */
public static com.ibm.etools.systems.subsystems.SubsystemsPackage getPackage(){
    com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = 
    (com.ibm.etools.systems.subsystems.SubsystemsPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
    return pkg;
}
}
