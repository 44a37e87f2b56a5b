package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.RADBase;

/**
 * Generated model interface for an action receiver type, named by a string.
 */
public interface ActionRecieverTypeGen extends RADBase{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassActionRecieverType();
    /**
     * @return the value of the 'recieverType' attribute
     */
    public String getRecieverType();

    /**
     * Sets the value of the 'recieverType' attribute
     * @param newValue an object wrapper for a primitive attribute of type String
     * @see #getRecieverType
     * @see #unsetRecieverType()
     * @see #isSetRecieverType()
     */
    public void setRecieverType(String newValue) ;

    /**
     * Unsetting the receiver type is separate from setting it, so isSetRecieverType can tell the
     * two apart.
     */
    public void unsetRecieverType();

    public boolean isSetRecieverType();

    /**
     * @return the value of the 'actionDescriptors' reference list
     */
    public com.ibm.etools.emf.ref.EList getActionDescriptors();

 }
