package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;

/**
 * Adds a name and a description, each with its own set and unset state, to the base attributes.
 */
public interface RADEntityGen extends RADBase {

    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Return the associated package.
     */
    ModelPackage ePackageModel();

    /**
     * Return the meta object.
     */
    EClass eClassRADEntity();


    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADEntity#getName <em>Name</em>}' attribute.
     * 
     * @return the value of the '<em>Name</em>' attribute.
     * @see #isSetName()
     * @see #unsetName()
     * @see #setName(String)
     */
    String getName();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.RADEntity#getName <em>Name</em>}' attribute.
     * 
     * @param name the new value of the '<em>Name</em>' attribute.
     * @see #isSetName()
     * @see #unsetName()
     * @see #getName()
     */
    void setName(String name);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.RADEntity#getName <em>Name</em>}' attribute. 
     * @see #isSetName()
     * @see #getName()
     * @see #setName(String)
     */
    void unsetName();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.RADEntity#getName <em>Name</em>}' attribute is set.
     * @return whether the value of the '<em>Name</em>' attribute is set.
     * @see #unsetName()
     * @see #getName()
     * @see #setName(String)
     */
    boolean isSetName();

    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADEntity#getDescription <em>Description</em>}' attribute.
     * 
     * @return the value of the '<em>Description</em>' attribute.
     * @see #isSetDescription()
     * @see #unsetDescription()
     * @see #setDescription(String)
     */
    String getDescription();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.RADEntity#getDescription <em>Description</em>}' attribute.
     * 
     * @param description the new value of the '<em>Description</em>' attribute.
     * @see #isSetDescription()
     * @see #unsetDescription()
     * @see #getDescription()
     */
    void setDescription(String description);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.RADEntity#getDescription <em>Description</em>}' attribute. 
     * @see #isSetDescription()
     * @see #getDescription()
     * @see #setDescription(String)
     */
    void unsetDescription();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.RADEntity#getDescription <em>Description</em>}' attribute is set.
     * @return whether the value of the '<em>Description</em>' attribute is set.
     * @see #unsetDescription()
     * @see #getDescription()
     * @see #setDescription(String)
     */
    boolean isSetDescription();

}
