package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.FlowEntryReference;
import com.ibm.etools.rad.model.core.FlowExitReference;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;

/**
 * Link running from a FlowExitReference source to a FlowEntryReference target. Both ends are plain
 * references, not containment.
 */
public interface RADLinkGen extends RADEntity {

    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Return the associated package.
     */
    ModelPackage ePackageModel();

    /**
     * Return the meta object.
     */
    EClass eClassRADLink();


    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADLink#getSource <em>Source</em>}' reference.
     * 
     * @return the value of the '<em>Source</em>' reference.
     * @see #isSetSource()
     * @see #unsetSource()
     * @see #setSource(FlowExitReference)
     */
    FlowExitReference getSource();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.RADLink#getSource <em>Source</em>}' reference.
     * 
     * @param source the new value of the '<em>Source</em>' reference.
     * @see #isSetSource()
     * @see #unsetSource()
     * @see #getSource()
     */
    void setSource(FlowExitReference source);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.RADLink#getSource <em>Source</em>}' reference. 
     * @see #isSetSource()
     * @see #getSource()
     * @see #setSource(FlowExitReference)
     */
    void unsetSource();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.RADLink#getSource <em>Source</em>}' reference is set.
     * @return whether the value of the '<em>Source</em>' reference is set.
     * @see #unsetSource()
     * @see #getSource()
     * @see #setSource(FlowExitReference)
     */
    boolean isSetSource();

    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADLink#getTarget <em>Target</em>}' reference.
     * 
     * @return the value of the '<em>Target</em>' reference.
     * @see #isSetTarget()
     * @see #unsetTarget()
     * @see #setTarget(FlowEntryReference)
     */
    FlowEntryReference getTarget();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.RADLink#getTarget <em>Target</em>}' reference.
     * 
     * @param target the new value of the '<em>Target</em>' reference.
     * @see #isSetTarget()
     * @see #unsetTarget()
     * @see #getTarget()
     */
    void setTarget(FlowEntryReference target);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.RADLink#getTarget <em>Target</em>}' reference. 
     * @see #isSetTarget()
     * @see #getTarget()
     * @see #setTarget(FlowEntryReference)
     */
    void unsetTarget();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.RADLink#getTarget <em>Target</em>}' reference is set.
     * @return whether the value of the '<em>Target</em>' reference is set.
     * @see #unsetTarget()
     * @see #getTarget()
     * @see #setTarget(FlowEntryReference)
     */
    boolean isSetTarget();

}
