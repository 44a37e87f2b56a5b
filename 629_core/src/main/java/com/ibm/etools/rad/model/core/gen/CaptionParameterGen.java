package com.ibm.etools.rad.model.core.gen;

/**
 * Generated model interface for a caption parameter holding one string value.
 */
public interface CaptionParameterGen extends com.ibm.etools.rad.model.core.RADEntity{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassCaptionParameter();
    /**
     * @return the value of the 'value' attribute
     */
    public String getValue();

    /**
     * Sets the value of the 'value' attribute
     * @param newValue an object wrapper for a primitive attribute of type String
     * @see #getValue
     * @see #unsetValue()
     * @see #isSetValue()
     */
    public void setValue(String newValue) ;

    /**
     * Unsetting the value is separate from setting it, so isSetValue can tell the two apart.
     */
    public void unsetValue();

    public boolean isSetValue();

 }
