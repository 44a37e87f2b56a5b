package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.RADBase;

/**
 * Generated model interface for an action parameter that points at one model object.
 */
public interface ActionParameterGen extends com.ibm.etools.rad.model.core.RADBase{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassActionParameter();
    /**
     * @return the value of the 'parameter' reference
     */
    public com.ibm.etools.rad.model.core.RADBase getParameter();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.ActionParameter#getParameter parameter}' reference
     * @param newParameter the new value of the reference
     */
    public void setParameter(RADBase newParameter);

    /**
     * Unsetting clears the link and makes isSetParameter report false.
     */
    public void unsetParameter();

    public boolean isSetParameter();
 }
