package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.CoreTypeVariable;
import com.ibm.etools.rad.model.core.DataReference;

/**
 * Generated model interface for a data reference linking a core type variable to another data
 * reference.
 */
public interface DataReferenceGen extends com.ibm.etools.rad.model.core.RADBase{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassDataReference();
    /**
     * @return the value of the 'coreTypeVariable' reference
     */
    public com.ibm.etools.rad.model.core.CoreTypeVariable getCoreTypeVariable();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.DataReference#getCoreTypeVariable coreTypeVariable}' reference
     * @param newCoreTypeVariable the new value of the reference
     */
    public void setCoreTypeVariable(CoreTypeVariable newCoreTypeVariable);

    /**
     * Unsetting the variable link is separate from setting it, so isSetCoreTypeVariable can tell
     * the two apart.
     */
    public void unsetCoreTypeVariable();

    public boolean isSetCoreTypeVariable();

    /**
     * @return the value of the 'dataReference' reference
     */
    public com.ibm.etools.rad.model.core.DataReference getDataReference();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.DataReference#getDataReference dataReference}' reference
     * @param newDataReference the new value of the reference
     */
    public void setDataReference(DataReference newDataReference);

    /**
     * Unsetting the data reference link is separate from setting it, so isSetDataReference can
     * tell the two apart.
     */
    public void unsetDataReference();

    public boolean isSetDataReference();

 }
