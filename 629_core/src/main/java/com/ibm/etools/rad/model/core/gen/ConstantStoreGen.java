/*
 * A store for constant fields: besides the model package and metaclass lookups, it exposes one
 * EList of them through getConstantField.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.RADBase;

public interface ConstantStoreGen extends RADBase
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();

	public com.ibm.etools.emf.ecore.EClass eClassConstantStore();

	/**
	 * @return the value of the 'constantField' containment reference
	 */
	public com.ibm.etools.emf.ref.EList getConstantField();

 }
