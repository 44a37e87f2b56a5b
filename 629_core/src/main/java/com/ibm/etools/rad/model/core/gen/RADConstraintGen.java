package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;

/**
 * Constraint attached to a RADBase through the container reference getRADBase. This matches the
 * constraints list that RADBase contains.
 */
public interface RADConstraintGen extends RADBase {

    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Return the associated package.
     */
    ModelPackage ePackageModel();

    /**
     * Return the meta object.
     */
    EClass eClassRADConstraint();


    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADConstraint#getRADBase <em>RAD Base</em>}' container reference.
     * 
     * @return the value of the '<em>RAD Base</em>' container reference.
     * @see #isSetRADBase()
     * @see #unsetRADBase()
     * @see #setRADBase(RADBase)
     */
    RADBase getRADBase();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.RADConstraint#getRADBase <em>RAD Base</em>}' container reference.
     * 
     * @param radBase the new value of the '<em>RAD Base</em>' container reference.
     * @see #isSetRADBase()
     * @see #unsetRADBase()
     * @see #getRADBase()
     */
    void setRADBase(RADBase radBase);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.RADConstraint#getRADBase <em>RAD Base</em>}' container reference. 
     * @see #isSetRADBase()
     * @see #getRADBase()
     * @see #setRADBase(RADBase)
     */
    void unsetRADBase();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.RADConstraint#getRADBase <em>RAD Base</em>}' container reference is set.
     * @return whether the value of the '<em>RAD Base</em>' container reference is set.
     * @see #unsetRADBase()
     * @see #getRADBase()
     * @see #setRADBase(RADBase)
     */
    boolean isSetRADBase();

    /**
     * Does the given model element obey this constraint?
     * @param radBase the model element to be checked.
     * @return true if the model element obeys this constraint.
     */
    boolean doesObey(RADBase radBase);

    /**
     * Does the "context" object for the constraint obey this constraint?
     * @return true if the context object obeys this constraint.
     */
    boolean doesObey();

}
