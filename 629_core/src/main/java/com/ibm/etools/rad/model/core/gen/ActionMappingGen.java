/*
 * Adds nothing to the base model type except lookups for the model package and its own metaclass.
 */
package com.ibm.etools.rad.model.core.gen;

public interface ActionMappingGen extends com.ibm.etools.rad.model.core.RADBase{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassActionMapping();
 }
