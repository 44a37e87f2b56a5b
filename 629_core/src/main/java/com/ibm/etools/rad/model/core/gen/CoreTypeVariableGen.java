/*
 * A variable kind that adds nothing to the RAD variable type beyond the package and metaclass
 * lookups.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.RADVariable;

public interface CoreTypeVariableGen extends RADVariable{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassCoreTypeVariable();
 }
