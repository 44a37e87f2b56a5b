/*
 * Groups data references: besides the model package and metaclass lookups, it exposes one EList of
 * these references through getDataReferences.
 */
package com.ibm.etools.rad.model.core.gen;

public interface DataInterfaceGen extends com.ibm.etools.rad.model.core.RADBase{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassDataInterface();
    /**
     * @return the value of the 'dataReferences' containment reference
     */
    public com.ibm.etools.emf.ref.EList getDataReferences();

 }
