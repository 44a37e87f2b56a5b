/*
 * Specialises the action descriptor type with no new attributes, adding just the package lookup
 * and its own metaclass.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.ActionDescriptor;

public interface CoreActionDescriptorGen extends ActionDescriptor
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();

	public com.ibm.etools.emf.ecore.EClass eClassCoreActionDescriptor();
 }
