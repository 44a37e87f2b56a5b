/*
 * Marks a field descriptor as an image field. It adds no attributes, only accessors for its model
 * package and metaclass.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface ImageFieldDescriptorGen extends FieldDescriptor
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public ModelPackage ePackageModel();

	public EClass eClassImageFieldDescriptor();

}
