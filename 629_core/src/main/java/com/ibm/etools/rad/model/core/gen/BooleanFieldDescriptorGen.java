package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.FieldDescriptor;

/**
 * Generated model interface for a boolean field descriptor with an initial value.
 */
public interface BooleanFieldDescriptorGen extends FieldDescriptor{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassBooleanFieldDescriptor();

    /**
     * @return the primitive value of the 'initialValue' attribute
     */
    public boolean isInitialValue();

    /**
     * @return the value of the 'initialValue' attribute
     */
    public Boolean getInitialValue();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.BooleanFieldDescriptor#getInitialValue initialValue}' attribute
     * @param newValue, an object wrapper for a primitive boolean
     * @see #getInitialValue
     * @see #setInitialValue(boolean)
     * @see #unsetInitialValue()
     * @see #isSetInitialValue()
     */
    public void setInitialValue(Boolean newValue) ;

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.BooleanFieldDescriptor#getInitialValue initialValue}' attribute
     * @param newValue, a primitive boolean
     * @see #getInitialValue
     * @see #setInitialValue(Boolean)
     * @see #unsetInitialValue()
     * @see #isSetInitialValue()
     */
    public void setInitialValue(boolean newValue) ; 
    /**
     * Unsetting differs from setting false, so isSetInitialValue can tell an explicit false from
     * no value.
     */
    public void unsetInitialValue();
    public boolean isSetInitialValue();
 }
