package com.ibm.etools.rad.model.core.gen;

/**
 * Generated model interface for one part of an action descriptor, holding only the mandatory flag.
 */
public interface ActionDescriptorPartGen extends com.ibm.etools.rad.model.core.RADEntity{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassActionDescriptorPart();
/**
 * Primitive form of the mandatory flag; getIsMandatory returns the same attribute as a Boolean
 * wrapper.
 */
public boolean isMandatory();
/**
 * @return the value of the 'isMandatory' attribute
 */
public Boolean getIsMandatory();

    /**
     * Sets the value of the 'isMandatory' attribute
     * @param newValue, an object wrapper for a primitive boolean
     * @see #getIsMandatory
     * @see #setIsMandatory(boolean)
     * @see #unsetIsMandatory()
     * @see #isSetIsMandatory()
     */
    public void setIsMandatory(Boolean newValue) ;

    /**
     * Sets the value of the 'isMandatory' attribute
     * @param newValue, a primitive boolean
     * @see #getIsMandatory
     * @see #setIsMandatory(Boolean)
     * @see #unsetIsMandatory()
     * @see #isSetIsMandatory()
     */
    public void setIsMandatory(boolean newValue) ; 
    /**
     * Unsetting is separate from setting false, so isSetIsMandatory can tell the two apart.
     */
    public void unsetIsMandatory();
    public boolean isSetIsMandatory();
 }
