/*
 * A store for caption parameters: besides the model package and metaclass lookups, it exposes one
 * EList holding them, returned by getCaptionParameter.
 */
package com.ibm.etools.rad.model.core.gen;

public interface CaptionParameterStoreGen extends com.ibm.etools.rad.model.core.RADBase{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassCaptionParameterStore();
    /**
     * @return the value of the 'captionParameter' containment reference
     */
    public com.ibm.etools.emf.ref.EList getCaptionParameter();

 }
