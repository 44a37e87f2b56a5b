/*
 * Extends the single-parameter type with an EList of nested parameters, returned by getParameters,
 * alongside lookups for the model package and this type's own metaclass.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.ActionParameter;

public interface ActionParameterListGen extends ActionParameter{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassActionParameterList();
    /**
     * @return the value of the 'parameters' containment reference list
     */
    public com.ibm.etools.emf.ref.EList getParameters();

 }
