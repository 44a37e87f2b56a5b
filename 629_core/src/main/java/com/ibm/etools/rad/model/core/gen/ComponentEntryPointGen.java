package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.EntryPoint;
import com.ibm.etools.rad.model.core.FlowEntryReference;
import com.ibm.etools.rad.model.core.RADComponent;

/**
 * Generated model interface for the entry point into a component.
 */
public interface ComponentEntryPointGen extends EntryPoint{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassComponentEntryPoint();
    /**
     * @return the value of the 'radComponent' reference
     */
    public com.ibm.etools.rad.model.core.RADComponent getRADComponent();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.ComponentEntryPoint#getRADComponent RADComponent}' reference
     * @param newRADComponent the new value of the reference
     */
    public void setRADComponent(RADComponent newRADComponent);

    /**
     * Unsetting the component is separate from setting it, so isSetRADComponent can tell the two
     * apart.
     */
    public void unsetRADComponent();

    public boolean isSetRADComponent();

    /**
     * @return the value of the 'firstEntityReference' containment reference
     */
    public com.ibm.etools.rad.model.core.FlowEntryReference getFirstEntityReference();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.ComponentEntryPoint#getFirstEntityReference firstEntityReference}' containment reference
     * @param newFirstEntityReference the new value of the reference
     */
    public void setFirstEntityReference(FlowEntryReference newFirstEntityReference);

    public void unsetFirstEntityReference();

    public boolean isSetFirstEntityReference();

 }
