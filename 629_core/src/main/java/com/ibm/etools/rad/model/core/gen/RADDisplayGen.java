package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.Caption;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;

/**
 * Entity that holds its Caption through a containment reference.
 */
public interface RADDisplayGen extends RADEntity {

    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Return the associated package.
     */
    ModelPackage ePackageModel();

    /**
     * Return the meta object.
     */
    EClass eClassRADDisplay();


    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADDisplay#getCaption <em>Caption</em>}' containment reference.
     * 
     * @return the value of the '<em>Caption</em>' containment reference.
     * @see #isSetCaption()
     * @see #unsetCaption()
     * @see #setCaption(Caption)
     */
    Caption getCaption();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.RADDisplay#getCaption <em>Caption</em>}' containment reference.
     * 
     * @param caption the new value of the '<em>Caption</em>' containment reference.
     * @see #isSetCaption()
     * @see #unsetCaption()
     * @see #getCaption()
     */
    void setCaption(Caption caption);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.RADDisplay#getCaption <em>Caption</em>}' containment reference. 
     * @see #isSetCaption()
     * @see #getCaption()
     * @see #setCaption(Caption)
     */
    void unsetCaption();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.RADDisplay#getCaption <em>Caption</em>}' containment reference is set.
     * @return whether the value of the '<em>Caption</em>' containment reference is set.
     * @see #unsetCaption()
     * @see #getCaption()
     * @see #setCaption(Caption)
     */
    boolean isSetCaption();

}
