package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.RADBase;

/**
 * Generated model interface for the store that contains action descriptors and receiver types.
 */
public interface ActionDescriptorStoreGen extends RADBase{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassActionDescriptorStore();
    /**
     * @return the value of the 'actionDescriptors' containment reference
     */
    public com.ibm.etools.emf.ref.EList getActionDescriptors();

    /**
     * @return the value of the 'actionRecieverType' containment reference
     */
    public com.ibm.etools.emf.ref.EList getActionRecieverType();

 }
