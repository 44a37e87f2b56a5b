/*
 * Marks a constant field as a kind of simple variable, adding only the model package and metaclass
 * lookups.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.SimpleVariable;

public interface ConstantFieldGen extends SimpleVariable
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();

	public com.ibm.etools.emf.ecore.EClass eClassConstantField();
 }
