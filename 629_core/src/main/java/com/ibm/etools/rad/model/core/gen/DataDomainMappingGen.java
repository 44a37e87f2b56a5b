/*
 * Groups data-source mappings: besides the model package and metaclass lookups, it exposes one
 * EList of these mappings through getDataSourceMappings.
 */
package com.ibm.etools.rad.model.core.gen;

public interface DataDomainMappingGen extends com.ibm.etools.rad.model.core.RADBase{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassDataDomainMapping();
    /**
     * @return the value of the 'dataSourceMappings' containment reference
     */
    public com.ibm.etools.emf.ref.EList getDataSourceMappings();

 }
