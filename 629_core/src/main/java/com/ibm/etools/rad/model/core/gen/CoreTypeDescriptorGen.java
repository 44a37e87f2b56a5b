/*
 * Specialises the type descriptor with no new attributes, adding just the model package lookup and
 * its own metaclass.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.TypeDescriptor;

public interface CoreTypeDescriptorGen extends TypeDescriptor
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();

	public com.ibm.etools.emf.ecore.EClass eClassCoreTypeDescriptor();
 }
