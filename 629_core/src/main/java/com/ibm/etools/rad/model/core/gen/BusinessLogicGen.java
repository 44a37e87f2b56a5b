package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.Sequence;

/**
 * Generated model interface for business logic: one contained sequence plus its variables.
 */
public interface BusinessLogicGen extends com.ibm.etools.rad.model.core.RADEntity{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassBusinessLogic();
    /**
     * @return the value of the 'sequence' containment reference
     */
    public com.ibm.etools.rad.model.core.Sequence getSequence();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.BusinessLogic#getSequence sequence}' containment reference
     * @param newSequence the new value of the reference
     */
    public void setSequence(Sequence newSequence);

    /**
     * Unsetting the sequence is separate from setting it, so isSetSequence can tell the two apart.
     */
    public void unsetSequence();

    public boolean isSetSequence();

    /**
     * @return the value of the 'variables' containment reference
     */
    public com.ibm.etools.emf.ref.EList getVariables();

 }
