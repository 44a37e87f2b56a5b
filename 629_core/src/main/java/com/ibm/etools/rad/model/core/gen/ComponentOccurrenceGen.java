package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.RADComponent;

/**
 * Generated model interface for an occurrence of a component inside a flow.
 */
public interface ComponentOccurrenceGen extends FlowOccurrence{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassComponentOccurrence();
    /**
     * @return the value of the 'radComponent' reference
     */
    public com.ibm.etools.rad.model.core.RADComponent getRADComponent();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.ComponentOccurrence#getRADComponent RADComponent}' reference
     * @param newRADComponent the new value of the reference
     */
    public void setRADComponent(RADComponent newRADComponent);

    /**
     * Unsets the values of RADComponent
     */
    public void unsetRADComponent();

    /**
     * Reports false once unsetRADComponent has cleared the link.
     */
    public boolean isSetRADComponent();	

 }
