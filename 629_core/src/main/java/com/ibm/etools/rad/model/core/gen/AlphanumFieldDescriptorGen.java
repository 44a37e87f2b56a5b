package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.FieldDescriptor;

/**
 * Generated model interface for an alphanumeric field descriptor with a length and an initial
 * value.
 */
public interface AlphanumFieldDescriptorGen extends FieldDescriptor{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassAlphanumFieldDescriptor();

    /**
     * @return the primitive value of the 'length' attribute
     */
    public int getValueLength();

    /**
     * @return the value of the 'length' attribute
     */
    public Integer getLength();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.AlphanumFieldDescriptor#getLength length}' attribute
     * @param newValue, an object wrapper for a primitive int
     * @see #getLength
     * @see #setLength(int)
     * @see #unsetLength()
     * @see #isSetLength()
     */
    public void setLength(Integer newValue) ;

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.AlphanumFieldDescriptor#getLength length}' attribute
     * @param newValue, a primitive int
     * @see #getLength
     * @see #setLength(Integer)
     * @see #unsetLength()
     * @see #isSetLength()
     */
    public void setLength(int newValue) ; 
    /**
     * Unsetting the length is separate from setting a number, so isSetLength can tell an explicit
     * value apart from an unset one.
     */
    public void unsetLength();
    public boolean isSetLength();
    /**
     * @return the value of the 'initialValue' attribute
     */
    public String getInitialValue();

    /**
     * Sets the value of the 'initialValue' attribute
     * @param newValue an object wrapper for a primitive attribute of type String
     * @see #getInitialValue
     * @see #unsetInitialValue()
     * @see #isSetInitialValue()
     */
    public void setInitialValue(String newValue) ;

    /**
     * Unsetting the initial value is separate from setting it, so isSetInitialValue can tell the
     * two apart.
     */
    public void unsetInitialValue();

    public boolean isSetInitialValue();

 }
