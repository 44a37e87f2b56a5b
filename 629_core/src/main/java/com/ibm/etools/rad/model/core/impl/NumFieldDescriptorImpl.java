/*
 * Concrete NumFieldDescriptor class that keeps no state of its own; the protected constructor
 * limits creation to this package and subclasses and only calls the generated base.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.NumFieldDescriptor;
import com.ibm.etools.rad.model.core.gen.NumFieldDescriptorGen;
import com.ibm.etools.rad.model.core.gen.impl.NumFieldDescriptorGenImpl;

public class NumFieldDescriptorImpl extends NumFieldDescriptorGenImpl implements NumFieldDescriptor, NumFieldDescriptorGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected NumFieldDescriptorImpl() {
	super();
}
}
