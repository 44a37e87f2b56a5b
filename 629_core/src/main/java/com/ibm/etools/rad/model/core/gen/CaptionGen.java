package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.CaptionParameter;

/**
 * Generated model interface for a caption: its text, a constant flag and an optional parameter
 * reference.
 */
public interface CaptionGen extends com.ibm.etools.rad.model.core.RADBase{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassCaption();
    /**
     * @return the value of the 'caption' attribute
     */
    public String getCaption();

    /**
     * Sets the value of the 'caption' attribute
     * @param newCaption an object wrapper for a primitive attribute of type String
     * @see #getCaption
     * @see #unsetCaption()
     * @see #isSetCaption()
     */
    public void setCaption(String newCaption) ;

    /**
     * Unsetting the caption text is separate from setting it, so isSetCaption can tell the two
     * apart.
     */
    public void unsetCaption();

    public boolean isSetCaption();

    /**
     * Primitive form of the constant flag; getIsConstant returns the same attribute as a Boolean
     * wrapper.
     */
    public boolean isConstant();
    /**
     * @return the value of the 'isConstant' attribute
     */
    public Boolean getIsConstant();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.Caption#getIsConstant isConstant}' attribute
     * @param newValue, an object wrapper for a primitive boolean
     * @see #getIsConstant
     * @see #setIsConstant(boolean)
     * @see #unsetIsConstant()
     * @see #isSetIsConstant()
     */
    public void setIsConstant(Boolean newValue) ;

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.Caption#getIsConstant isConstant}' attribute
     * @param newValue, a primitive boolean
     * @see #getIsConstant
     * @see #setIsConstant(Boolean)
     * @see #unsetIsConstant()
     * @see #isSetIsConstant()
     */
    public void setIsConstant(boolean newValue) ; 
    /**
     * Unsetting differs from setting false, so isSetIsConstant can tell an explicit false from no
     * value.
     */
    public void unsetIsConstant();
    public boolean isSetIsConstant();
    /**
     * @return the value of the 'captionParameter' reference
     */
    public com.ibm.etools.rad.model.core.CaptionParameter getCaptionParameter();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.Caption#getCaptionParameter captionParameter}' reference
     * @param newCaptionParameter the new value of the reference
     */
    public void setCaptionParameter(CaptionParameter newCaptionParameter);

    /**
     * Unsetting the caption parameter clears the link and makes isSetCaptionParameter report
     * false.
     */
    public void unsetCaptionParameter();

    public boolean isSetCaptionParameter();

 }
