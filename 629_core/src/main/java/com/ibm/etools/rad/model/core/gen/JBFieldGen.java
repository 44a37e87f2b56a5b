/*
 * A model object with no features of its own; only its package and metaclass accessors are
 * declared.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface JBFieldGen extends RefObject
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public ModelPackage ePackageModel();

	public EClass eClassJBField();

}
