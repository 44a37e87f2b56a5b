package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ActionDescriptorPart;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.TypeDescriptor;

/**
 * Parameter type description within an action descriptor: whether the parameter is a list, plus a
 * reference to its TypeDescriptor.
 */
public interface ParameterTypeGen extends ActionDescriptorPart {

    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Return the associated package.
     */
    ModelPackage ePackageModel();

    /**
     * Return the meta object.
     */
    EClass eClassParameterType();


    /**
     * Returns the value of the '<em><b>Is List</b></em>' attribute.
     * @return the value of the '<em>Is List</em>' attribute.
     * @see #isSetIsList
     * @see #setIsList
     */
    boolean isList();
    /**
     * isList gives a primitive answer; getIsList returns a Boolean, and isSetIsList tells whether
     * a value was explicitly stored.
     */
    Boolean getIsList();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.ParameterType#getIsList <em>Is List</em>}' attribute.
     * @see #isSetIsList()
     * @see #getIsList()
     * @see #setIsList(boolean)
     */
    void setIsList(Boolean isList);
    /**
     * The boolean overload always stores a value; clearing the attribute needs unsetIsList.
     */
    void setIsList(boolean isList);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.ParameterType#getIsList <em>Is List</em>}' attribute.
     * @see #isSetIsList()
     * @see #getIsList()
     * @see #setIsList(boolean)
     */
    void unsetIsList();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.ParameterType#getIsList <em>Is List</em>}' attribute is set.
     * @see #unsetIsList()
     * @see #getIsList()
     * @see #setIsList(boolean)
     */
    boolean isSetIsList();

    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.ParameterType#getType <em>Type</em>}' reference.
     * 
     * @return the value of the '<em>Type</em>' reference.
     * @see #isSetType()
     * @see #unsetType()
     * @see #setType(TypeDescriptor)
     */
    TypeDescriptor getType();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.ParameterType#getType <em>Type</em>}' reference.
     * 
     * @param type the new value of the '<em>Type</em>' reference.
     * @see #isSetType()
     * @see #unsetType()
     * @see #getType()
     */
    void setType(TypeDescriptor type);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.ParameterType#getType <em>Type</em>}' reference. 
     * @see #isSetType()
     * @see #getType()
     * @see #setType(TypeDescriptor)
     */
    void unsetType();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.ParameterType#getType <em>Type</em>}' reference is set.
     * @return whether the value of the '<em>Type</em>' reference is set.
     * @see #unsetType()
     * @see #getType()
     * @see #setType(TypeDescriptor)
     */
    boolean isSetType();

}
