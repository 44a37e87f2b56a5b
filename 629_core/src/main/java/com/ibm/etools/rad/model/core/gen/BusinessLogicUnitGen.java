package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.BusinessLogic;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.EntryPoint;
import com.ibm.etools.rad.model.core.ErrorState;
import com.ibm.etools.rad.model.core.FlowOccurrence;

/**
 * Generated model interface for a business logic unit; it is at once business logic, an entity
 * type and a flow occurrence.
 */
public interface BusinessLogicUnitGen extends BusinessLogic, EntityType, FlowOccurrence{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassBusinessLogicUnit();
    /**
     * @return the value of the 'entryPoint' reference
     */
    public com.ibm.etools.rad.model.core.EntryPoint getEntryPoint();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.BusinessLogicUnit#getEntryPoint entryPoint}' reference
     * @param newEntryPoint the new value of the reference
     */
    public void setEntryPoint(EntryPoint newEntryPoint);

    /**
     * Unsetting the entry point is separate from setting it, so isSetEntryPoint can tell the two
     * apart.
     */
    public void unsetEntryPoint();

    public boolean isSetEntryPoint();	

    /**
     * @return the value of the 'errorState' containment reference
     */
    public com.ibm.etools.rad.model.core.ErrorState getErrorState();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.BusinessLogicUnit#getErrorState errorState}' containment reference
     * @param newErrorState the new value of the reference
     */
    public void setErrorState(ErrorState newErrorState);

    public void unsetErrorState();

    public boolean isSetErrorState();	

    /**
     * @return the value of the 'exitStates' containment reference
     */
    public com.ibm.etools.emf.ref.EList getExitStates();

 }
